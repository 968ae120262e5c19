/*
 * Records a "previous" click in the series reader as a "Series Reader Previous Click" event
 * carrying series and episode id entries, in that order. Only the two int fields matter to equals,
 * hashCode and toString.
 */
package tracking;

public final class SeriesReaderPreviousClickTag extends EventTag {
    private final int serieId;
    private final int episodeId;

    public SeriesReaderPreviousClickTag(int serieId, int episodeId) {
        super("Series Reader Previous Click", kotlin.collections.CollectionsKt.listOf(new TagEntry[]{new SerieIdParams(serieId), new EpisodeIdParams(episodeId)}));
        this.serieId = serieId;
        this.episodeId = episodeId;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            // Needs this exact class plus matching series and episode ids.
            return other instanceof SeriesReaderPreviousClickTag && this.serieId == ((SeriesReaderPreviousClickTag) other).serieId && this.episodeId == ((SeriesReaderPreviousClickTag) other).episodeId;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // This is the same formula the next-click tag uses; series 2 and episode 9 give 71 here
        // too, but equals still tells the two classes apart.
        return this.serieId * 31 + this.episodeId;
    }

    @Override
    public String toString() {
        return "SeriesReaderPreviousClickTag(serieId=" + this.serieId + ", episodeId=" + this.episodeId + ")";
    }
}
