// Stand-in for Anko 0.10 (org.jetbrains.anko), which no registry serves: only the members this app calls.
package org.jetbrains.anko

import android.content.Context

/** [value] density-independent pixels, in pixels. */
fun Context.dip(value: Int): Int = (value * resources.displayMetrics.density).toInt()
