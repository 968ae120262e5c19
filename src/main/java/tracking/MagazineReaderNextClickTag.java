/*
 * Records a "next" click in the magazine reader as a "Magazine Reader Next Click" event. Its
 * entries are the series, episode and magazine ids, in that order. All three are kept as fields,
 * and equality, hashing and the text form use only them.
 */
package tracking;

public final class MagazineReaderNextClickTag extends EventTag {
    private final int serieId;
    private final int episodeId;
    private final int magazineId;

    public MagazineReaderNextClickTag(int serieId, int episodeId, int magazineId) {
        super("Magazine Reader Next Click", kotlin.collections.CollectionsKt.listOf(new TagEntry[]{new SerieIdParams(serieId), new EpisodeIdParams(episodeId), new MagazineIdParams(magazineId)}));
        this.serieId = serieId;
        this.episodeId = episodeId;
        this.magazineId = magazineId;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            // Only a tag of this exact class with all three ids equal matches.
            return other instanceof MagazineReaderNextClickTag && this.serieId == ((MagazineReaderNextClickTag) other).serieId && this.episodeId == ((MagazineReaderNextClickTag) other).episodeId && this.magazineId == ((MagazineReaderNextClickTag) other).magazineId;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // (serieId*31+episodeId)*31+magazineId; for example, 1, 2 and 3 give (31+2)*31+3 = 1026.
        // The previous-click tag uses the same formula, but its instances never equal these
        // because equals checks the class.
        return (this.serieId * 31 + this.episodeId) * 31 + this.magazineId;
    }

    @Override
    public String toString() {
        return "MagazineReaderNextClickTag(serieId=" + this.serieId + ", episodeId=" + this.episodeId + ", magazineId=" + this.magazineId + ")";
    }
}
