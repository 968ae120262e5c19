/*
 * Records a "previous" click in the magazine reader as a "Magazine Reader Previous Click" event.
 * It carries series, episode and magazine id entries, in that order. The three stored ids are all
 * that equals, hashCode and toString look at.
 */
package tracking;

public final class MagazineReaderPreviousClickTag extends EventTag {
    private final int serieId;
    private final int episodeId;
    private final int magazineId;

    public MagazineReaderPreviousClickTag(int serieId, int episodeId, int magazineId) {
        super("Magazine Reader Previous Click", kotlin.collections.CollectionsKt.listOf(new TagEntry[]{new SerieIdParams(serieId), new EpisodeIdParams(episodeId), new MagazineIdParams(magazineId)}));
        this.serieId = serieId;
        this.episodeId = episodeId;
        this.magazineId = magazineId;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            // Requires this exact class, so a next-click tag with identical ids is not equal.
            return other instanceof MagazineReaderPreviousClickTag && this.serieId == ((MagazineReaderPreviousClickTag) other).serieId && this.episodeId == ((MagazineReaderPreviousClickTag) other).episodeId && this.magazineId == ((MagazineReaderPreviousClickTag) other).magazineId;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Folds the three ids with factor 31; for example, 2, 0 and 4 give (62+0)*31+4 = 1926, the
        // same value a next-click tag with those ids would produce.
        return (this.serieId * 31 + this.episodeId) * 31 + this.magazineId;
    }

    @Override
    public String toString() {
        return "MagazineReaderPreviousClickTag(serieId=" + this.serieId + ", episodeId=" + this.episodeId + ", magazineId=" + this.magazineId + ")";
    }
}
