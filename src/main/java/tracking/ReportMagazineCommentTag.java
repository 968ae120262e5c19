/*
 * Records reporting a magazine comment as a "Report Magazine Comment" event, with the magazine id
 * entry first and the comment id entry second. Both ids are stored for equals, hashCode and
 * toString.
 */
package tracking;

public final class ReportMagazineCommentTag extends EventTag {
    private final int magazineId;
    private final int commentId;

    public ReportMagazineCommentTag(int magazineId, int commentId) {
        super("Report Magazine Comment", kotlin.collections.CollectionsKt.listOf(new TagEntry[]{new MagazineIdParams(magazineId), new CommentIdParams(commentId)}));
        this.magazineId = magazineId;
        this.commentId = commentId;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            // Only a tag of this class with both ids equal matches.
            return other instanceof ReportMagazineCommentTag && this.magazineId == ((ReportMagazineCommentTag) other).magazineId && this.commentId == ((ReportMagazineCommentTag) other).commentId;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // magazineId*31+commentId; magazine 2 and comment 3 give 65.
        return this.magazineId * 31 + this.commentId;
    }

    @Override
    public String toString() {
        return "ReportMagazineCommentTag(magazineId=" + this.magazineId + ", commentId=" + this.commentId + ")";
    }
}
