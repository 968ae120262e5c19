/*
 * Records picking a search result as a "Search Result Selected" event, with a series id entry and
 * then a search terms entry. The int id and the string are kept as fields, and they alone decide
 * equality and the hash.
 */
package tracking;

import kotlin.jvm.internal.Intrinsics;

public final class SearchResultSelectedTag extends EventTag {
    private final int serieId;
    private final String searchTerms;

    public SearchResultSelectedTag(int serieId, String searchTerms) {
        super("Search Result Selected", kotlin.collections.CollectionsKt.listOf(new TagEntry[]{new SerieIdParams(serieId), new SearchTermsParams(searchTerms)}));
        this.serieId = serieId;
        this.searchTerms = searchTerms;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            // The id is compared with ==, and the terms with a null-tolerant check.
            return other instanceof SearchResultSelectedTag && this.serieId == ((SearchResultSelectedTag) other).serieId && Intrinsics.areEqual(this.searchTerms, ((SearchResultSelectedTag) other).searchTerms);
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        int result = this.serieId;
        String value = this.searchTerms;
        // serieId*31 plus the string hash, or plus 0 for null; series 3 with null terms gives 93.
        return result * 31 + (value != null ? value.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "SearchResultSelectedTag(serieId=" + this.serieId + ", searchTerms=" + this.searchTerms + ")";
    }
}
