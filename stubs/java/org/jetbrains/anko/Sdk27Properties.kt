// Stand-in for Anko 0.10 (org.jetbrains.anko), which no registry serves: only the members this app calls.
package org.jetbrains.anko

import android.view.View
import android.widget.TextView

var View.backgroundColor: Int
    get() = throw UnsupportedOperationException("backgroundColor can only be set")
    set(color) = setBackgroundColor(color)

var TextView.textColor: Int
    get() = currentTextColor
    set(color) = setTextColor(color)
