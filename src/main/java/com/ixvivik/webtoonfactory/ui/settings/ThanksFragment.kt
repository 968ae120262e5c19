package com.ixvivik.webtoonfactory.ui.settings

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.ui.InjectedFragment
import com.ixvivik.webtoonfactory.R

/**
 * The hidden thanks page, opened from About.
 */
class ThanksFragment : InjectedFragment(R.layout.fragment_thanks) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as AppCompatActivity).apply {
            // The cast throws ClassCastException if the host is not an AppCompatActivity; the
            // layout's toolbar then becomes the action bar.
            setSupportActionBar(view.findViewById<Toolbar>(R.id.toolbar))
            // The safe call skips the up arrow if no action bar is set.
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
    }
}
