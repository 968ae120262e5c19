/*
 * Records disliking a magazine comment as a "Dislike Magazine Comment" event whose entries are the
 * magazine id and then the comment id. Equality and hashing depend only on these two int fields.
 */
package tracking;

public final class DislikeMagazineCommentTag extends EventTag {
    private final int magazineId;
    private final int commentId;

    public DislikeMagazineCommentTag(int magazineId, int commentId) {
        super("Dislike Magazine Comment", kotlin.collections.CollectionsKt.listOf(new TagEntry[]{new MagazineIdParams(magazineId), new CommentIdParams(commentId)}));
        this.magazineId = magazineId;
        this.commentId = commentId;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            // Both ids must match, and the other object must be this exact class.
            return other instanceof DislikeMagazineCommentTag && this.magazineId == ((DislikeMagazineCommentTag) other).magazineId && this.commentId == ((DislikeMagazineCommentTag) other).commentId;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // magazineId*31+commentId; magazine 4 and comment 9 give 133.
        return this.magazineId * 31 + this.commentId;
    }

    @Override
    public String toString() {
        return "DislikeMagazineCommentTag(magazineId=" + this.magazineId + ", commentId=" + this.commentId + ")";
    }
}
