/*
 * Event tag named "Unfollow Series" whose single parameter is a SerieIdParams; equality and
 * hashing use serieId only.
 */
package tracking;

import kotlin.collections.CollectionsKt;

public final class UnfollowSerieTag extends EventTag {

    private final int serieId;

    public UnfollowSerieTag(int serieId) {
        // Builds the parameter and the field from the same serieId.
        super("Unfollow Series", CollectionsKt.listOf(new SerieIdParams(serieId)));
        this.serieId = serieId;
    }

    @Override
    public boolean equals(Object obj)  {
        if (this != obj) {
            if (obj instanceof UnfollowSerieTag) {
                UnfollowSerieTag other = (UnfollowSerieTag) obj;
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
        // Returns serieId as the hash, which agrees with equals; for example, 5 gives 5.
        return this.serieId;
    }

    @Override
    public String toString() {
        return "UnfollowSerieTag(serieId=" + this.serieId + ')';
    }
}
