/*
 * Turns a magazine id into a tag entry keyed "MagazineId", passing its decimal text to the base
 * class; id 42 becomes "42".
 */
package tracking;

public final class MagazineIdParams extends TagEntry {
    private final int magazineId;

    public MagazineIdParams(int magazineId) {
        super("MagazineId", String.valueOf(magazineId));
        this.magazineId = magazineId;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            return other instanceof MagazineIdParams && this.magazineId == ((MagazineIdParams) other).magazineId;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // The id itself is the hash, which matches the single-field equals.
        return this.magazineId;
    }

    @Override
    public String toString() {
        return "MagazineIdParams(magazineId=" + this.magazineId + ")";
    }
}
