/*
 * Records liking a magazine as a "Like Magazine" event with one magazine id entry. The id is
 * stored for equals, hashCode and toString.
 */
package tracking;

public final class LikeMagazineTag extends EventTag {
    private final int magazineId;

    public LikeMagazineTag(int magazineId) {
        super("Like Magazine", kotlin.collections.CollectionsKt.listOf(new MagazineIdParams(magazineId)));
        this.magazineId = magazineId;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            // A matching id is not enough; the other object must also be a tag of this class.
            return other instanceof LikeMagazineTag && this.magazineId == ((LikeMagazineTag) other).magazineId;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // The id itself is the hash.
        return this.magazineId;
    }

    @Override
    public String toString() {
        return "LikeMagazineTag(magazineId=" + this.magazineId + ")";
    }
}
