package app.ui.follow;

import android.content.DialogInterface;

import gc.x_2;

import rc.l_2;

/**
 * Single shared, stateless handler for the alert's negative button; it only dismisses the dialog.
 */
final class DismissDialogListener extends l_2 implements qc.l_2 {
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public Object U(Object p1) {
        dismissDialog((DialogInterface) p1);
        return x_2.a;
    }

    public final void dismissDialog(DialogInterface it) {
        it.dismiss();
    }

    DismissDialogListener() {
        super(1);
    }
}
