/*
 * Event tag named "Home Weekly Mags Click" whose single parameter is a MagazineIdParams; equality
 * and hashing use magazineId alone.
 */
package tracking;

import kotlin.collections.CollectionsKt;

public final class HomeWeeklyMagsClickTag extends EventTag {

    private final int magazineId;

    public HomeWeeklyMagsClickTag(int magazineId) {
        // The parameter entry is built from the same magazineId stored in the field.
        super("Home Weekly Mags Click", CollectionsKt.listOf(new MagazineIdParams(magazineId)));
        this.magazineId = magazineId;
    }

    @Override
    public boolean equals(Object obj)  {
        if (this != obj) {
            if (obj instanceof HomeWeeklyMagsClickTag) {
                HomeWeeklyMagsClickTag other = (HomeWeeklyMagsClickTag) obj;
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
        // The id serves as its own hash, so two tags with equal magazineId land in the same
        // bucket; for example, 8 gives 8.
        return this.magazineId;
    }

    @Override
    public String toString() { 
        return "HomeWeeklyMagsClickTag(magazineId=" + this.magazineId + ')';
    }
}
