package tracking;

import kotlin.collections.CollectionsKt;

public final class LoginFacebookSuccessTag extends EventTag {
    /**
     * Single shared instance. It has no fields, so Object identity serves as equality.
     */
    public static final LoginFacebookSuccessTag instance = new LoginFacebookSuccessTag();

    private LoginFacebookSuccessTag() {
        // uses the base class's default parameter list
        super("Login Facebook Success", CollectionsKt.emptyList());
    }
}
