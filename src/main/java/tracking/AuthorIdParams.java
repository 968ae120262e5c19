/*
 * Tag parameter keyed "AuthorId" whose value is the decimal text of the id; equality and hashing
 * use the int itself.
 */
package tracking;

public final class AuthorIdParams extends TagEntry {

    private final int authorId;

    public AuthorIdParams(int authorId) {
        // String.valueOf renders 42 as "42" and -3 as "-3".
        super("AuthorId", String.valueOf(authorId));
        this.authorId = authorId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof AuthorIdParams) {
                AuthorIdParams other = (AuthorIdParams) obj;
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
        return this.authorId;
    }

    @Override
    public String toString() { 
        return "AuthorIdParams(authorId=" + authorId + ')';
    }
}
