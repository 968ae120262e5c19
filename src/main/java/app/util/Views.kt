package app.util

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.ixvivik.webtoonfactory.R

/** Shows every one of [views] when [visible], otherwise hides them (GONE). */
fun setVisible(visible: Boolean, vararg views: View) {
    for (view in views) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }
}

/** Gives a carousel page the app's dark item background, under its light texts. */
fun applyItemStyle(view: View, context: Context) {
    view.setBackgroundColor(ContextCompat.getColor(context, R.color.black_main))
}

/** Pads the top of a screen drawn under the status bar by the status bar's height. */
fun applyInsets(layout: ConstraintLayout, context: Context) {
    val resId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
    val statusBarHeight = if (resId > 0) context.resources.getDimensionPixelSize(resId) else 0
    layout.setPadding(layout.paddingLeft, layout.paddingTop + statusBarHeight, layout.paddingRight, layout.paddingBottom)
}
