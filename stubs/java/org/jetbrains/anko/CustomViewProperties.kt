// Stand-in for Anko 0.10 (org.jetbrains.anko), which no registry serves: only the members this app calls.
package org.jetbrains.anko

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat

var View.backgroundColorResource: Int
    get() = throw UnsupportedOperationException("backgroundColorResource can only be set")
    set(colorId) = setBackgroundColor(ContextCompat.getColor(context, colorId))

var TextView.textColorResource: Int
    get() = throw UnsupportedOperationException("textColorResource can only be set")
    set(colorId) = setTextColor(ContextCompat.getColor(context, colorId))
