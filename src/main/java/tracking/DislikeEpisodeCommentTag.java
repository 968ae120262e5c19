/*
 * Records disliking a comment on an episode as a "Dislike Episode Comment" event. Its entries are
 * the series, episode and comment ids, in that order. Equality, hashing and the text form use only
 * the three int fields.
 */
package tracking;

public final class DislikeEpisodeCommentTag extends EventTag {
    private final int serieId;
    private final int episodeId;
    private final int commentId;

    public DislikeEpisodeCommentTag(int serieId, int episodeId, int commentId) {
        super("Dislike Episode Comment", kotlin.collections.CollectionsKt.listOf(new TagEntry[]{new SerieIdParams(serieId), new EpisodeIdParams(episodeId), new CommentIdParams(commentId)}));
        this.serieId = serieId;
        this.episodeId = episodeId;
        this.commentId = commentId;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            // Returns true only for another tag of this exact class whose three ids all match.
            return other instanceof DislikeEpisodeCommentTag && this.serieId == ((DislikeEpisodeCommentTag) other).serieId && this.episodeId == ((DislikeEpisodeCommentTag) other).episodeId && this.commentId == ((DislikeEpisodeCommentTag) other).commentId;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Folds the ids left to right with factor 31; for example, 2, 5 and 7 give (2*31+5)*31+7 =
        // 2084, so swapping ids usually changes the hash.
        return (this.serieId * 31 + this.episodeId) * 31 + this.commentId;
    }

    @Override
    public String toString() {
        return "DislikeEpisodeCommentTag(serieId=" + this.serieId + ", episodeId=" + this.episodeId + ", commentId=" + this.commentId + ")";
    }
}
