/*
 * Records liking a magazine comment as a "Like Magazine Comment" event, with a magazine id entry
 * followed by a comment id entry. The two ids are kept as fields for equality and hashing.
 */
package tracking;

public final class LikeMagazineCommentTag extends EventTag {
    private final int magazineId;
    private final int commentId;

    public LikeMagazineCommentTag(int magazineId, int commentId) {
        super("Like Magazine Comment", kotlin.collections.CollectionsKt.listOf(new TagEntry[]{new MagazineIdParams(magazineId), new CommentIdParams(commentId)}));
        this.magazineId = magazineId;
        this.commentId = commentId;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            // The class check keeps this tag from equalling a dislike or report tag that holds the
            // same ids.
            return other instanceof LikeMagazineCommentTag && this.magazineId == ((LikeMagazineCommentTag) other).magazineId && this.commentId == ((LikeMagazineCommentTag) other).commentId;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // magazineId*31+commentId, so magazine 1 and comment 2 give 33.
        return this.magazineId * 31 + this.commentId;
    }

    @Override
    public String toString() {
        return "LikeMagazineCommentTag(magazineId=" + this.magazineId + ", commentId=" + this.commentId + ")";
    }
}
