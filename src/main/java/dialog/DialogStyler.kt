@file:JvmName("DialogStyler")

package dialog

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * Colours the positive and negative buttons' texts. An AlertDialog creates its buttons when shown,
 * so this is called after show().
 */
fun AlertDialog.setButtonColors(context: Context, @ColorRes positiveResId: Int, @ColorRes negativeResId: Int) {
    getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(ContextCompat.getColor(context, positiveResId))
    getButton(DialogInterface.BUTTON_NEGATIVE)?.setTextColor(ContextCompat.getColor(context, negativeResId))
}
