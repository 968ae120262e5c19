/*
 * Framed view that inflates the coin counter layout into itself and shows a count as plain decimal
 * text.
 */
package com.ixvivik.webtoonfactory.ui.onboarding.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.ixvivik.webtoonfactory.R

class CoinsCounterView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_coins_counter, this, true)
    }

    fun setCoinCount(count: Int) {
        // The label is looked up on each call, and a negative count shows with its minus sign.
        findViewById<TextView>(R.id.coin_counter).text = count.toString()
    }
}
