/*
 * Event tag named "Author Details" that carries one AuthorIdParams; equality and hashing use
 * authorId alone.
 */
package tracking;

import kotlin.collections.CollectionsKt;

public final class AuthorDetailsTag extends EventTag {

    private final int authorId;

    public AuthorDetailsTag(int authorId) {
        // The parameter entry and the field are built from the same argument, so they hold the
        // same id.
        super("Author Details", CollectionsKt.listOf(new AuthorIdParams(authorId)));
        this.authorId = authorId;
    }

    @Override
    public boolean equals(Object obj)  {
        if (this != obj) {
            if (obj instanceof AuthorDetailsTag) {
                AuthorDetailsTag other = (AuthorDetailsTag) obj;
                if (this.authorId == other.authorId) {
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
        // The id is its own hash, which is consistent with equals.
        return this.authorId;
    }

    @Override
    public String toString() { 
        return "AuthorDetailsTag(authorId=" + this.authorId + ')';
    }
}
