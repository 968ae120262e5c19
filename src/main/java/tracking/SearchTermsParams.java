/*
 * Wraps search terms as a tag entry keyed "SearchTerms", passing the string unchanged to the base
 * class as the entry's value.
 */
package tracking;

import kotlin.jvm.internal.Intrinsics;

public final class SearchTermsParams extends TagEntry {
    private final String searchTerms;

    public SearchTermsParams(String searchTerms) {
        super("SearchTerms", searchTerms);
        this.searchTerms = searchTerms;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            // Null-tolerant, so two entries that both hold null terms are equal.
            return other instanceof SearchTermsParams && Intrinsics.areEqual(this.searchTerms, ((SearchTermsParams) other).searchTerms);
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        String value = this.searchTerms;
        // Null maps to 0, which keeps hashing consistent with the null-equal case.
        return value != null ? value.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "SearchTermsParams(searchTerms=" + this.searchTerms + ")";
    }
}
