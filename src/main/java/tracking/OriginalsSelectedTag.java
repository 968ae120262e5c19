/*
 * Event tag named "Originals Selected" that carries a CategoryNameParams followed by a
 * SerieIdParams; equals compares the category name and serieId, and hashCode combines them with
 * the name first.
 */
package tracking;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class OriginalsSelectedTag extends EventTag {

    private final String categoryName;

    private final int serieId;

    public OriginalsSelectedTag(String categoryName, int serieId) {
        super("Originals Selected", CollectionsKt.listOf(new TagEntry[]{new CategoryNameParams(categoryName), new SerieIdParams(serieId)}));

        // Throws on a null categoryName.
        Intrinsics.checkParameterIsNotNull(categoryName, "categoryName");

        this.categoryName = categoryName;
        this.serieId = serieId;
    }

    @Override
    public boolean equals(Object obj)  {
        if (this != obj) {
            if (obj instanceof OriginalsSelectedTag) {
                OriginalsSelectedTag other = (OriginalsSelectedTag) obj;
                // Names are compared with Intrinsics.areEqual, which treats two nulls as equal,
                // and then the ids are compared by value.
                if (Intrinsics.areEqual(this.categoryName, other.categoryName) && this.serieId == other.serieId) {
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
        String categoryName = this.categoryName;
        // The name hash is multiplied by 31 before serieId is added; for example, "a" with serieId
        // 2 gives 97*31 + 2 = 3009.
        return ((categoryName != null ? categoryName.hashCode() : 0) * 31 + this.serieId);
    }

    @Override
    public String toString() { 
        return "OriginalsSelectedTag(categoryName=" + this.categoryName + ", serieId=" + this.serieId + ')';
    }
}
