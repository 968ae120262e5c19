package tracking;

import kotlin.collections.CollectionsKt;

public final class SearchBarTapTag extends EventTag {
    /**
     * Carries no per-event data, so one shared instance serves every tap.
     */
    public static final SearchBarTapTag instance = new SearchBarTapTag();

    private SearchBarTapTag() {
        // uses the base class's default parameter list
        super("Search Bar Tap", CollectionsKt.emptyList());
    }
}
