/*
 * Records disliking an episode as a "Dislike Episode" event with a series id entry followed by an
 * episode id entry. The two int fields are the only inputs to equals, hashCode and toString.
 */
package tracking;

public final class DislikeEpisodeTag extends EventTag {
    private final int serieId;
    private final int episodeId;

    public DislikeEpisodeTag(int serieId, int episodeId) {
        super("Dislike Episode", kotlin.collections.CollectionsKt.listOf(new TagEntry[]{new SerieIdParams(serieId), new EpisodeIdParams(episodeId)}));
        this.serieId = serieId;
        this.episodeId = episodeId;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            // Returns false for any other class, even one holding the same two ids.
            return other instanceof DislikeEpisodeTag && this.serieId == ((DislikeEpisodeTag) other).serieId && this.episodeId == ((DislikeEpisodeTag) other).episodeId;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // serieId*31+episodeId; series 3 and episode 1 give 94.
        return this.serieId * 31 + this.episodeId;
    }

    @Override
    public String toString() {
        return "DislikeEpisodeTag(serieId=" + this.serieId + ", episodeId=" + this.episodeId + ")";
    }
}
