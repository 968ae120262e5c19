/*
 * Shared listener that swallows clicks, so a layout stays clickable but does nothing.
 */
package com.ixvivik.webtoonfactory.ui.reader

import android.view.View

internal object NoOpClickListener : View.OnClickListener {
    override fun onClick(v: View) {}
}
