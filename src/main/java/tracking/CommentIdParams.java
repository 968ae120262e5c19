/*
 * Turns a comment id into a tag entry keyed "CommentId", passing the id's decimal text to the base
 * class; a negative id such as -3 becomes "-3".
 */
package tracking;

public final class CommentIdParams extends TagEntry {
    private final int commentId;

    public CommentIdParams(int commentId) {
        super("CommentId", String.valueOf(commentId));
        this.commentId = commentId;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            return other instanceof CommentIdParams && this.commentId == ((CommentIdParams) other).commentId;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // The id itself serves as the hash, which matches the single-field equals.
        return this.commentId;
    }

    @Override
    public String toString() {
        return "CommentIdParams(commentId=" + this.commentId + ")";
    }
}
