/*
 * Records a comment on a magazine as a "Magazine Comment" event, with the magazine id entry first
 * and the comment id entry second. Both ids are kept as fields for equals, hashCode and toString.
 */
package tracking;

public final class MagazineCommentTag extends EventTag {
    private final int magazineId;
    private final int commentId;

    public MagazineCommentTag(int magazineId, int commentId) {
        super("Magazine Comment", kotlin.collections.CollectionsKt.listOf(new TagEntry[]{new MagazineIdParams(magazineId), new CommentIdParams(commentId)}));
        this.magazineId = magazineId;
        this.commentId = commentId;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            // Both ids must match within the same class.
            return other instanceof MagazineCommentTag && this.magazineId == ((MagazineCommentTag) other).magazineId && this.commentId == ((MagazineCommentTag) other).commentId;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // magazineId*31+commentId; magazine 5 and comment 0 give 155, and large ids overflow
        // silently.
        return this.magazineId * 31 + this.commentId;
    }

    @Override
    public String toString() {
        return "MagazineCommentTag(magazineId=" + this.magazineId + ", commentId=" + this.commentId + ")";
    }
}
