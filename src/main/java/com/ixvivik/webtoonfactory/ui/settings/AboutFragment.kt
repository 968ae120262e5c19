/*
 * Shows the app's about screen: a version line, a link to the legal terms, and a toolbar with up
 * navigation. It also counts touches on the root layout and opens the thanks screen after ten
 * counted multi-finger touches. The two counters are shared across touch events and persist
 * between gestures. onActivityCreated expects the view that onCreateView inflated, since every
 * lookup goes through requireView.
 */
package com.ixvivik.webtoonfactory.ui.settings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import app.ui.InjectedFragment
import app.ui.UpNavigationActivity
import com.ixvivik.webtoonfactory.R
import logging.Logger
import com.ixvivik.webtoonfactory.R.id as ViewIds

class AboutFragment: InjectedFragment() {

    /**
     * Multi-finger presses counted so far; reaches 10 at most before the listener resets it to 0.
     */
    private var tapCount = 0
    /**
     * Highest finger count seen since the last counted press, not the number of fingers currently
     * down.
     */
    private var pointerCount = 0

    private fun showVersion() {
        val headerText = requireView().findViewById<TextView>(ViewIds.version)
        // The version name and number are fixed values written here, not read from the installed
        // package.
        headerText.text = getString(R.string.version, "1.5.5", 45)

    }

    private fun openLegalsLink() {
        // ACTION_VIEW with the parsed link lets the system choose an app to open it.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.legals_link))))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        tapCount = 0 // Reset
        return inflater.inflate(R.layout.fragment_about, container, false)


    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The host activity must be an UpNavigationActivity, or this cast throws.
        val activity = activity as UpNavigationActivity
        activity.setSupportActionBar(requireView().findViewById<Toolbar>(ViewIds.toolbar))
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        requireView().findViewById<TextView>(ViewIds.legalsLink).setOnClickListener { openLegalsLink() }
        showVersion()
        // Ten touches with three or more fingers open the thanks screen
        requireView().findViewById<ConstraintLayout>(ViewIds.rootLayout).setOnTouchListener { view, motionEvent ->
            view.performClick()
            // Keeping the maximum means fingers added one by one still qualify once the third
            // lands: DOWN gives 1, POINTER_DOWN gives 2, the next POINTER_DOWN gives 3 and is
            // counted.
            pointerCount = Math.max(pointerCount, motionEvent.pointerCount)
            Logger.log("---------")
            Logger.log(pointerCount.toString())
            Logger.log(tapCount.toString())
            Logger.log(motionEvent.action.toString())
            // Only a finger-down event can count, so moves and lifts with three fingers down never
            // add presses.
            if (pointerCount >= 3 && (motionEvent.actionMasked == MotionEvent.ACTION_POINTER_DOWN|| motionEvent.actionMasked == MotionEvent.ACTION_DOWN)) {
                tapCount++
                pointerCount = 0
            }

            // On the tenth press the counter is cleared before navigating, so a return to this
            // screen starts again from zero.
            if (tapCount == 10) {
                tapCount = 0
                findNavController().navigate(R.id.thanksFragment)
            }
            // Returning true consumes the event, so the layout keeps receiving the rest of each
            // gesture.
            true
        }
    }
}
