/*
 * Followable for one magazine, identified by its id alone. SerieFragment reads getMagazineId to
 * send the follow through EditionViewModel and calls sendFollow only after that request succeeds.
 */
package app.ui.follow;

public final class MagazineFollowable extends Followable {
    private final int magazineId;

    @Override
    public void sendFollow(boolean follow) {
        getFollowService().followMagazine(follow, this.magazineId);
    }

    public final int getMagazineId() {
        return this.magazineId;
    }

    public MagazineFollowable(int magazineId) {
        super(null);
        this.magazineId = magazineId;
    }

    /**
     * Equal exactly when the magazine ids match; hashCode returns the id itself, so equal
     * instances hash alike.
     */
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof MagazineFollowable) {
                MagazineFollowable magazineFollowable = (MagazineFollowable) o;
                if (this.magazineId == magazineFollowable.magazineId) {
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
        return "MagazineFollowable(magazineId=" + this.magazineId + ")";
    }
}
