/*
 * Event tag named "Answer Magazine Comment" whose parameters are a MagazineIdParams followed by a
 * CommentIdParams; equality and hashing use both ids.
 */
package tracking;

import kotlin.collections.CollectionsKt;

public final class AnswerMagazineCommentTag extends EventTag {

    private final int magazineId;

    private final int commentId;

    public AnswerMagazineCommentTag(int magazineId, int commentId) {
        super("Answer Magazine Comment", CollectionsKt.listOf(new TagEntry[]{new MagazineIdParams(magazineId), new CommentIdParams(commentId)}));
        this.magazineId = magazineId;
        this.commentId = commentId;
    }

    @Override
    public boolean equals(Object obj)  {
        if (this != obj) {
            if (obj instanceof AnswerMagazineCommentTag) {
                AnswerMagazineCommentTag other = (AnswerMagazineCommentTag) obj;
                // Both ids must match, so a tag with the two ids swapped is not equal.
                if (this.magazineId == other.magazineId && this.commentId == other.commentId) {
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
        // magazineId is multiplied by 31 before commentId is added; for example, 5 and 7 give 5*31
        // + 7 = 162, while 7 and 5 give 222.
        return (this.magazineId * 31 + this.commentId);
    }

    @Override
    public String toString() { 
        return "AnswerMagazineCommentTag(magazineId=" + this.magazineId + ", commentId=" + this.commentId + ')';
    }
}
