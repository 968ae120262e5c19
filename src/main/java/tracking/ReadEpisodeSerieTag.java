/*
 * Records reading an episode as a "Read Episode Series" event, with a series id entry followed by
 * an episode id entry. Both ids are stored, and they alone drive equality and hashing.
 */
package tracking;

public final class ReadEpisodeSerieTag extends EventTag {
    private final int serieId;
    private final int episodeId;

    public ReadEpisodeSerieTag(int serieId, int episodeId) {
        super("Read Episode Series", kotlin.collections.CollectionsKt.listOf(new TagEntry[]{new SerieIdParams(serieId), new EpisodeIdParams(episodeId)}));
        this.serieId = serieId;
        this.episodeId = episodeId;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            // Needs the same class and both ids equal.
            return other instanceof ReadEpisodeSerieTag && this.serieId == ((ReadEpisodeSerieTag) other).serieId && this.episodeId == ((ReadEpisodeSerieTag) other).episodeId;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // serieId*31+episodeId; series 4 and episode 6 give 130.
        return this.serieId * 31 + this.episodeId;
    }

    @Override
    public String toString() {
        return "ReadEpisodeSerieTag(serieId=" + this.serieId + ", episodeId=" + this.episodeId + ")";
    }
}
