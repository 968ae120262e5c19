/*
 * Event tag named "Home Popular Click" that carries one SerieIdParams; equality and hashing use
 * serieId alone.
 */
package tracking;

import kotlin.collections.CollectionsKt;

public final class HomePopularClickTag extends EventTag {

    private final int serieId;

    public HomePopularClickTag(int serieId) {
        // The field and the parameter entry come from the same argument, so both hold the same id.
        super("Home Popular Click", CollectionsKt.listOf(new SerieIdParams(serieId)));
        this.serieId = serieId;
    }

    @Override
    public boolean equals(Object obj)  {
        if (this != obj) {
            if (obj instanceof HomePopularClickTag) {
                HomePopularClickTag other = (HomePopularClickTag) obj;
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
        // The id is its own hash, so tags that are equal by serieId hash alike; for example, 12
        // hashes to 12.
        return this.serieId;
    }

    @Override
    public String toString() { 
        return "HomePopularClickTag(serieId=" + this.serieId + ')';
    }
}
