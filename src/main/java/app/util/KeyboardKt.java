/*
 * Shows or hides the soft keyboard for a view through the input method service. Both helpers do
 * nothing when the context is null, while the view must be non-null.
 */
package app.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

public final class KeyboardKt {

    public static final void hideKeyboard(Context context, View view) {
        InputMethodManager inputMethodManager;
        Intrinsics.checkNotNullParameter(view, "view");
        // A null context, or a null result from ContextCompat.getSystemService, makes this a no-op.
        if (context != null && (inputMethodManager = ContextCompat.getSystemService(context, InputMethodManager.class)) != null) {
            // Only the view's window token is used, so hiding acts on the window that the view
            // belongs to.
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static final void showKeyboard(Context context, View view) {
        InputMethodManager inputMethodManager;
        Intrinsics.checkNotNullParameter(view, "view");
        if (context != null && (inputMethodManager = ContextCompat.getSystemService(context, InputMethodManager.class)) != null) {
            // Showing targets the view itself, which normally needs focus to receive input.
            inputMethodManager.showSoftInput(view, 1);
        }
    }
}
