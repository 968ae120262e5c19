/*
 * Event tag named "Like Episode Comment" whose parameter list holds serieId, episodeId and
 * commentId entries in that order; equals needs all three ids to match, and hashCode combines them
 * in the same order.
 */
package tracking;

import kotlin.collections.CollectionsKt;

public final class LikeEpisodeCommentTag extends EventTag {

    private final int serieId;

    private final int episodeId;

    private final int commentId;

    public LikeEpisodeCommentTag(int serieId, int episodeId, int commentId) {
        // The list order follows the constructor arguments: SerieIdParams, then EpisodeIdParams,
        // then CommentIdParams.
        super("Like Episode Comment", CollectionsKt.listOf(new TagEntry[]{new SerieIdParams(serieId), new EpisodeIdParams(episodeId), new CommentIdParams(commentId)}));
        this.serieId = serieId;
        this.episodeId = episodeId;
        this.commentId = commentId;
    }

    @Override
    public boolean equals(Object obj)  {
        if (this != obj) {
            if (obj instanceof LikeEpisodeCommentTag) {
                LikeEpisodeCommentTag other = (LikeEpisodeCommentTag) obj;
                if (this.serieId == other.serieId && this.episodeId == other.episodeId && this.commentId == other.commentId) {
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
        // Base-31 fold in field order, and overflow wraps; for example, 2, 0, 5 give (2*31 + 0)*31
        // + 5 = 1927.
        return ((this.serieId * 31 + this.episodeId) * 31 + this.commentId);
    }

    @Override
    public String toString() { 
        return "LikeEpisodeCommentTag(serieId=" + this.serieId + ", episodeId=" + this.episodeId + ", commentId=" + this.commentId + ')';
    }
}
