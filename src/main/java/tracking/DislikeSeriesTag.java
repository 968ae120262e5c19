/*
 * Records disliking a series as a "Dislike Series" event carrying one series id entry. The stored
 * id drives equals, hashCode and toString.
 */
package tracking;

public final class DislikeSeriesTag extends EventTag {
    private final int serieId;

    public DislikeSeriesTag(int serieId) {
        super("Dislike Series", kotlin.collections.CollectionsKt.listOf(new SerieIdParams(serieId)));
        this.serieId = serieId;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            // Equal only to another tag of this exact class with the same series id.
            return other instanceof DislikeSeriesTag && this.serieId == ((DislikeSeriesTag) other).serieId;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Returns the id itself, so series 12 hashes to 12.
        return this.serieId;
    }

    @Override
    public String toString() {
        return "DislikeSeriesTag(serieId=" + this.serieId + ")";
    }
}
