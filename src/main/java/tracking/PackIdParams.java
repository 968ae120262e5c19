/*
 * Tag parameter keyed "PackId" whose value is the pack id string exactly as given; equality and
 * hashing use that string.
 */
package tracking;

import kotlin.jvm.internal.Intrinsics;

public final class PackIdParams extends TagEntry {

    private final String packId;

    public PackIdParams(String packId) {
        super("PackId", packId);

        // Throws on a null packId.
        Intrinsics.checkParameterIsNotNull(packId, "packId");

        this.packId = packId;
    }

    @Override
    public boolean equals(Object obj)  {
        if (this != obj) {
            if (obj instanceof PackIdParams) {
                PackIdParams other = (PackIdParams) obj;
                if (Intrinsics.areEqual(this.packId, other.packId)) {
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
        String packId = this.packId;
        // Agrees with equals, because equal strings give equal hashes; the 0 branch only covers
        // null.
        return packId != null ? packId.hashCode() : 0;
    }

    @Override
    public String toString() { 
        return "PackIdParams(packId=" + this.packId + ')';
    }
}
