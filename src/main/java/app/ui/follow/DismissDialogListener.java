/*
 * Singleton one-argument Kotlin function that casts its argument to a DialogInterface, dismisses
 * it and returns Unit; SerieFragment uses it for the notification alert's negative button.
 */
package app.ui.follow;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DismissDialogListener extends Lambda implements Function1 {
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public Object invoke(Object p1) {
        dismissDialog((DialogInterface) p1);
        return Unit.INSTANCE;
    }

    public final void dismissDialog(DialogInterface it) {
        it.dismiss();
    }

    DismissDialogListener() {
        super(1);
    }
}
