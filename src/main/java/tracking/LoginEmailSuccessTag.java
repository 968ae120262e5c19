package tracking;

import kotlin.collections.CollectionsKt;

public final class LoginEmailSuccessTag extends EventTag {
    /**
     * Shared singleton. The private constructor blocks further instances, so identity comparison
     * works.
     */
    public static final LoginEmailSuccessTag instance = new LoginEmailSuccessTag();

    private LoginEmailSuccessTag() {
        // uses the base class's default parameter list
        super("Login Email Success", CollectionsKt.emptyList());
    }
}
