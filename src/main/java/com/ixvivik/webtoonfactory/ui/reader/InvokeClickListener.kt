/*
 * Click listener that runs the given lambda on every click, whichever view was clicked.
 */
package com.ixvivik.webtoonfactory.ui.reader

import android.view.View

internal class InvokeClickListener(private val action: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View) = action()
}
