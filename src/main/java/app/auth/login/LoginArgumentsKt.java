/*
 * Packs an email address into a Bundle under the key "email" for navigation, rejecting a null
 * address.
 */
package app.auth.login;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

public final class LoginArgumentsKt {
    public static final Bundle createEmailArguments(String email) {
        Intrinsics.checkNotNullParameter(email, "email");
        Bundle bundle = new Bundle();
        bundle.putString("email", email);
        return bundle;
    }
}
