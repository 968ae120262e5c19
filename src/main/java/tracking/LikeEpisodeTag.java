package tracking;

import kotlin.collections.CollectionsKt;

/**
 * Event tag named "Like Episode" that carries a SerieIdParams and an EpisodeIdParams, in that
 * order; equality and hashing use both ids.
 */
public final class LikeEpisodeTag extends EventTag {

    private final int serieId;

    private final int episodeId;

    public LikeEpisodeTag(int serieId, int episodeId) {
        super("Like Episode", CollectionsKt.listOf(new TagEntry[]{new SerieIdParams(serieId), new EpisodeIdParams(episodeId)}));
        this.serieId = serieId;
        this.episodeId = episodeId;
    }

    @Override
    public boolean equals(Object obj)  {
        if (this != obj) {
            if (obj instanceof LikeEpisodeTag) {
                LikeEpisodeTag other = (LikeEpisodeTag) obj;
                // Both ids must match, so swapping serieId and episodeId gives a tag that is not
                // equal.
                if (this.serieId == other.serieId && this.episodeId == other.episodeId) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // serieId is multiplied by 31 before episodeId is added; for example, 4 and 9 give 4*31 +
        // 9 = 133.
        return (this.serieId * 31 + this.episodeId);
    }

    @Override
    public String toString() { 
        return "LikeEpisodeTag(serieId=" + this.serieId + ", episodeId=" + this.episodeId + ')';
    }
}
