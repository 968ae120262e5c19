package tracking;

import kotlin.collections.CollectionsKt;

public final class LoginOpenedTag extends EventTag {
    /**
     * The only instance. equals is inherited, so comparisons rely on this being the single object.
     */
    public static final LoginOpenedTag instance = new LoginOpenedTag();

    private LoginOpenedTag() {
        // uses the base class's default parameter list
        super("Login Opened", CollectionsKt.emptyList());
    }
}
