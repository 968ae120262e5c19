/*
 * Records viewing a series description as a "Series Description" event with one series id entry.
 * The stored id alone drives equals, hashCode and toString.
 */
package tracking;

public final class SeriesDescriptionTag extends EventTag {
    private final int serieId;

    public SeriesDescriptionTag(int serieId) {
        super("Series Description", kotlin.collections.CollectionsKt.listOf(new SerieIdParams(serieId)));
        this.serieId = serieId;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            // Requires the same class and the same series id.
            return other instanceof SeriesDescriptionTag && this.serieId == ((SeriesDescriptionTag) other).serieId;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Returns the id unchanged, so series 20 hashes to 20.
        return this.serieId;
    }

    @Override
    public String toString() {
        return "SeriesDescriptionTag(serieId=" + this.serieId + ")";
    }
}
