/*
 * Event tag named "Originals Categories Tab" that carries one CategoryNameParams built from the
 * category name; equality compares the names with Intrinsics.areEqual, and hashing uses the name's
 * String hash.
 */
package tracking;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class OriginalsCategoriesTabTag extends EventTag {

    private final String categoryName;

    public OriginalsCategoriesTabTag(String categoryName) {
        super("Originals Categories Tab", CollectionsKt.listOf(new CategoryNameParams(categoryName)));

        // Rejects a null categoryName with an exception.
        Intrinsics.checkParameterIsNotNull(categoryName, "categoryName");

        this.categoryName = categoryName;
    }

    @Override
    public boolean equals(Object obj)  {
        if (this != obj) {
            if (obj instanceof OriginalsCategoriesTabTag) {
                OriginalsCategoriesTabTag other = (OriginalsCategoriesTabTag) obj;
                if (Intrinsics.areEqual(this.categoryName, other.categoryName)) {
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
        // The hash is 0 only for a null name; otherwise it is the String hash, so "a" hashes to
        // 97, and equal names always hash alike.
        return categoryName != null ? categoryName.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "OriginalsCategoriesTabTag(categoryName=" + this.categoryName + ')';
    }
}
