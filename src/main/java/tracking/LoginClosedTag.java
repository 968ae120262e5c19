package tracking;

import kotlin.collections.CollectionsKt;

public final class LoginClosedTag extends EventTag {
    /**
     * The only instance. equals is not overridden, so equality is identity.
     */
    public static final LoginClosedTag instance = new LoginClosedTag();

    private LoginClosedTag() {
        // uses the base class's default parameter list
        super("Login Closed", CollectionsKt.emptyList());
    }
}
