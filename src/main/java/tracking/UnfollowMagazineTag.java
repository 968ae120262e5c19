/*
 * Event tag named "Unfollow Magazine" that carries one MagazineIdParams; equality and hashing use
 * magazineId alone.
 */
package tracking;

import kotlin.collections.CollectionsKt;

public final class UnfollowMagazineTag extends EventTag {

    private final int magazineId;

    public UnfollowMagazineTag(int magazineId) {
        // The list entry and the field come from the same argument, so they hold the same id.
        super("Unfollow Magazine", CollectionsKt.listOf(new MagazineIdParams(magazineId)));
        this.magazineId = magazineId;
    }

    @Override
    public boolean equals(Object obj)  {
        if (this != obj) {
            if (obj instanceof UnfollowMagazineTag) {
                UnfollowMagazineTag other = (UnfollowMagazineTag) obj;
                if (this.magazineId == other.magazineId) {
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
        // The id is its own hash, consistent with equals; for example, 21 hashes to 21.
        return this.magazineId;
    }

    @Override
    public String toString() {
        return "UnfollowMagazineTag(magazineId=" + this.magazineId + ')';
    }
}
