/*
 * Records reporting an episode comment as a "Report Episode Comment" event. Its entries are the
 * series, episode and comment ids, in that order. Only these three int fields take part in
 * equality, hashing and the text form.
 */
package tracking;

public final class ReportEpisodeCommentTag extends EventTag {
    private final int serieId;
    private final int episodeId;
    private final int commentId;

    public ReportEpisodeCommentTag(int serieId, int episodeId, int commentId) {
        super("Report Episode Comment", kotlin.collections.CollectionsKt.listOf(new TagEntry[]{new SerieIdParams(serieId), new EpisodeIdParams(episodeId), new CommentIdParams(commentId)}));
        this.serieId = serieId;
        this.episodeId = episodeId;
        this.commentId = commentId;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            // The class check separates this tag from the dislike tag with the same three ids.
            return other instanceof ReportEpisodeCommentTag && this.serieId == ((ReportEpisodeCommentTag) other).serieId && this.episodeId == ((ReportEpisodeCommentTag) other).episodeId && this.commentId == ((ReportEpisodeCommentTag) other).commentId;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Folds left to right with factor 31; for example, 1, 1 and 1 give (31+1)*31+1 = 993.
        return (this.serieId * 31 + this.episodeId) * 31 + this.commentId;
    }

    @Override
    public String toString() {
        return "ReportEpisodeCommentTag(serieId=" + this.serieId + ", episodeId=" + this.episodeId + ", commentId=" + this.commentId + ")";
    }
}
