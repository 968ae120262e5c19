/*
 * Frame that inflates a Material checkbox and exposes it through Checkable, so callers can check,
 * uncheck or toggle the wrapper as if it were the box. Changes on the inner box go to a
 * FollowEpisodeCheckedListener built on this wrapper. The caller's listener is only stored and
 * returned by getCheckedChangeListener; it is never attached to the box.
 */
package com.ixvivik.webtoonfactory.ui.onboarding.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.Checkable
import android.widget.CompoundButton
import android.widget.FrameLayout
import com.ixvivik.webtoonfactory.R
import com.google.android.material.checkbox.MaterialCheckBox

class FollowEpisodeCheckbox(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), Checkable {

    private var checkedChangeListener: CompoundButton.OnCheckedChangeListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_follow_episode_checkbox, this, true)
        findViewById<MaterialCheckBox>(R.id.checkbox).setOnCheckedChangeListener(FollowEpisodeCheckedListener(this))
    }

    /**
     * Each of these three looks the inner box up again, and no checked state is kept here.
     */
    override fun isChecked() = findViewById<CheckBox>(R.id.checkbox).isChecked
    override fun setChecked(checked: Boolean) { findViewById<CheckBox>(R.id.checkbox).isChecked = checked }
    override fun toggle() { findViewById<MaterialCheckBox>(R.id.checkbox).toggle() }

    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        checkedChangeListener = listener
    }

    fun getCheckedChangeListener() = checkedChangeListener
}
