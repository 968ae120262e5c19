/*
 * Records disliking a magazine as a "Dislike Magazine" event with a single magazine id entry, and
 * keeps that id as the value for equality and hashing.
 */
package tracking;

public final class DislikeMagazineTag extends EventTag {
    private final int magazineId;

    public DislikeMagazineTag(int magazineId) {
        // The single-argument listOf builds a one-element list.
        super("Dislike Magazine", kotlin.collections.CollectionsKt.listOf(new MagazineIdParams(magazineId)));
        this.magazineId = magazineId;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            return other instanceof DislikeMagazineTag && this.magazineId == ((DislikeMagazineTag) other).magazineId;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // The id alone is the hash, consistent with equals.
        return this.magazineId;
    }

    @Override
    public String toString() {
        return "DislikeMagazineTag(magazineId=" + this.magazineId + ")";
    }
}
