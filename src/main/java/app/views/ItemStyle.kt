package app.views

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import com.ixvivik.webtoonfactory.R

/**
 * Gives a featured carousel page the dark background of the carousel band, so its white texts
 * read on it.
 */
fun applyItemStyle(view: View, context: Context) {
    view.setBackgroundColor(ContextCompat.getColor(context, R.color.black_main))
}
