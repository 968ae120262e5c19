/*
 * Records a series click inside a magazine block. The event name is "Magazine Block Series Click"
 * and it has a single series id entry, and the stored id alone decides equality and the hash.
 */
package tracking;

public final class MagazineBlockSerieClickTag extends EventTag {
    private final int serieId;

    public MagazineBlockSerieClickTag(int serieId) {
        super("Magazine Block Series Click", kotlin.collections.CollectionsKt.listOf(new SerieIdParams(serieId)));
        this.serieId = serieId;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            // The class check keeps this tag apart from other single-series tags holding the same
            // id.
            return other instanceof MagazineBlockSerieClickTag && this.serieId == ((MagazineBlockSerieClickTag) other).serieId;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // The id serves directly as the hash.
        return this.serieId;
    }

    @Override
    public String toString() {
        return "MagazineBlockSerieClickTag(serieId=" + this.serieId + ")";
    }
}
