/*
 * Likable for one magazine, identified by its id alone. SerieFragment reads getMagazineId to send
 * the like through EditionViewModel and calls sendLike only after that request succeeds.
 */
package app.ui.follow;

public final class MagazineLikable extends Likable {
    private final int magazineId;

    @Override
    public void sendLike(boolean liked) {
        getLikeService().likeMagazine(liked, this.magazineId);
    }

    public final int getMagazineId() {
        return this.magazineId;
    }

    public MagazineLikable(int magazineId) {
        super(null);
        this.magazineId = magazineId;
    }

    /**
     * Equal exactly when the magazine ids match; hashCode returns the id itself, so equal
     * instances hash alike.
     */
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof MagazineLikable) {
                MagazineLikable magazineLikable = (MagazineLikable) o;
                if (this.magazineId == magazineLikable.magazineId) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        return this.magazineId;
    }

    public String toString() {
        return "MagazineLikable(magazineId=" + this.magazineId + ")";
    }
}
