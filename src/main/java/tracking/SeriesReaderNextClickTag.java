/*
 * Records a "next" click in the series reader as a "Series Reader Next Click" event, with a series
 * id entry followed by an episode id entry. The two stored ids decide equality and the hash.
 */
package tracking;

public final class SeriesReaderNextClickTag extends EventTag {
    private final int serieId;
    private final int episodeId;

    public SeriesReaderNextClickTag(int serieId, int episodeId) {
        super("Series Reader Next Click", kotlin.collections.CollectionsKt.listOf(new TagEntry[]{new SerieIdParams(serieId), new EpisodeIdParams(episodeId)}));
        this.serieId = serieId;
        this.episodeId = episodeId;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            // The class check keeps this tag from equalling the previous-click tag that holds the
            // same ids.
            return other instanceof SeriesReaderNextClickTag && this.serieId == ((SeriesReaderNextClickTag) other).serieId && this.episodeId == ((SeriesReaderNextClickTag) other).episodeId;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // serieId*31+episodeId; series 2 and episode 9 give 71.
        return this.serieId * 31 + this.episodeId;
    }

    @Override
    public String toString() {
        return "SeriesReaderNextClickTag(serieId=" + this.serieId + ", episodeId=" + this.episodeId + ")";
    }
}
