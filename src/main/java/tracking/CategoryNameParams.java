/*
 * Wraps one string as a tag entry keyed "CategoryName" and passes the string unchanged to the base
 * class as the entry's value.
 */
package tracking;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryNameParams extends TagEntry {
    private final String categoryId;

    public CategoryNameParams(String categoryId) {
        super("CategoryName", categoryId);
        this.categoryId = categoryId;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            // A null-tolerant comparison, so two entries that both hold null are equal.
            return other instanceof CategoryNameParams && Intrinsics.areEqual(this.categoryId, ((CategoryNameParams) other).categoryId);
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        String value = this.categoryId;
        // A null value hashes to 0, which keeps hashCode consistent with the null-equal case in
        // equals.
        return value != null ? value.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "CategoryNameParams(categoryId=" + this.categoryId + ")";
    }
}
