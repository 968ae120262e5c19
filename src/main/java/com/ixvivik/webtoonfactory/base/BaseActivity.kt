package com.ixvivik.webtoonfactory.base

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

/**
 * An activity whose screens bring their own toolbar. The toolbar's up arrow goes back, like the
 * back button.
 */
open class BaseActivity : AppCompatActivity() {

    fun setupToolbar(toolbar: Toolbar?) {
        setSupportActionBar(toolbar)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }
}
