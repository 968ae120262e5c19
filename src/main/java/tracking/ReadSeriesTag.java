/*
 * Records reading a series as a "Read Series" event with one series id entry, keeping the id for
 * equals, hashCode and toString.
 */
package tracking;

public final class ReadSeriesTag extends EventTag {
    private final int serieId;

    public ReadSeriesTag(int serieId) {
        super("Read Series", kotlin.collections.CollectionsKt.listOf(new SerieIdParams(serieId)));
        this.serieId = serieId;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            // Matches only another tag of this class with the same series id.
            return other instanceof ReadSeriesTag && this.serieId == ((ReadSeriesTag) other).serieId;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // The id itself is the hash.
        return this.serieId;
    }

    @Override
    public String toString() {
        return "ReadSeriesTag(serieId=" + this.serieId + ")";
    }
}
