/*
 * Turns a series id into a tag entry keyed "SeriesId", giving the base class its decimal text; id
 * 7 becomes "7".
 */
package tracking;

public final class SerieIdParams extends TagEntry {
    private final int serieId;

    public SerieIdParams(int serieId) {
        super("SeriesId", String.valueOf(serieId));
        this.serieId = serieId;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            return other instanceof SerieIdParams && this.serieId == ((SerieIdParams) other).serieId;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // The id is used directly as the hash, matching the single-field equals.
        return this.serieId;
    }

    @Override
    public String toString() {
        return "SerieIdParams(serieId=" + this.serieId + ")";
    }
}
