/*
 * Records liking a series as a "Like Series" event with one series id entry, keeping the id for
 * equality and hashing.
 */
package tracking;

public final class LikeSeriesTag extends EventTag {
    private final int serieId;

    public LikeSeriesTag(int serieId) {
        super("Like Series", kotlin.collections.CollectionsKt.listOf(new SerieIdParams(serieId)));
        this.serieId = serieId;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            // Requires the same class and the same series id.
            return other instanceof LikeSeriesTag && this.serieId == ((LikeSeriesTag) other).serieId;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Returns the id unchanged, which is consistent with equals.
        return this.serieId;
    }

    @Override
    public String toString() {
        return "LikeSeriesTag(serieId=" + this.serieId + ")";
    }
}
