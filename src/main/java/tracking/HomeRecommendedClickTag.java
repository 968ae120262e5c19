/*
 * Event tag named "Home Recommended Click" whose one parameter is a SerieIdParams; equality and
 * hashing use serieId only.
 */
package tracking;

import kotlin.collections.CollectionsKt;

public final class HomeRecommendedClickTag extends EventTag {

    private final int serieId;

    public HomeRecommendedClickTag(int serieId) {
        // The list entry and the field are both made from serieId, so they always match.
        super("Home Recommended Click", CollectionsKt.listOf(new SerieIdParams(serieId)));
        this.serieId = serieId;
    }

    @Override
    public boolean equals(Object obj)  {
        if (this != obj) {
            if (obj instanceof HomeRecommendedClickTag) {
                HomeRecommendedClickTag other = (HomeRecommendedClickTag) obj;
                if (this.serieId == other.serieId) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Returns the id unchanged as the hash, which agrees with equals; for example, serieId 3
        // gives 3.
        return this.serieId;
    }

    @Override
    public String toString() { 
        return "HomeRecommendedClickTag(serieId=" + this.serieId + ')';
    }
}
