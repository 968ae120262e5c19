/*
 * Records leaving a search without picking a result as a "Search Left Without Selection" event. It
 * has one search terms entry built from the given string, which is also stored for equality and
 * hashing.
 */
package tracking;

import kotlin.jvm.internal.Intrinsics;

public final class SearchLeftWithoutSelectionTag extends EventTag {
    private final String searchTerms;

    public SearchLeftWithoutSelectionTag(String searchTerms) {
        super("Search Left Without Selection", kotlin.collections.CollectionsKt.listOf(new SearchTermsParams(searchTerms)));
        this.searchTerms = searchTerms;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            // Uses a null-tolerant string comparison, so two tags with null terms are equal.
            return other instanceof SearchLeftWithoutSelectionTag && Intrinsics.areEqual(this.searchTerms, ((SearchLeftWithoutSelectionTag) other).searchTerms);
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        String value = this.searchTerms;
        // A null string hashes to 0; otherwise the string's own hash is used unchanged.
        return value != null ? value.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "SearchLeftWithoutSelectionTag(searchTerms=" + this.searchTerms + ")";
    }
}
