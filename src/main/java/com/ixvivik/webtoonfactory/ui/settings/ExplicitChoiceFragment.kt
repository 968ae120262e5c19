/*
 * Shows a switch that turns adult content on or off and passes each change to the account view
 * model. The toolbar is set up as the action bar with an up arrow. The switch state is set before
 * its listener is attached.
 */
package com.ixvivik.webtoonfactory.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import app.settings.AccountViewModel
import app.ui.InjectedFragment
import app.ui.UpNavigationActivity
import com.ixvivik.webtoonfactory.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import com.ixvivik.webtoonfactory.R.id as ViewIds

class ExplicitChoiceFragment : InjectedFragment() {

    /**
     * Koin's sharedViewModel ties this view model to the host activity, so fragments there share
     * one instance.
     */
    private val viewModel: AccountViewModel by sharedViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_explicit_choice, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val activity = activity as UpNavigationActivity
        activity.setSupportActionBar(requireView().findViewById<Toolbar>(ViewIds.toolbar))
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The switch starts checked only when the view model reports that the user is logged in.
        requireView().findViewById<SwitchCompat>(ViewIds.explicitSwitch).isChecked = viewModel.isLoggedIn()
        // Attaching the listener after the initial state is set keeps that assignment from calling
        // setAdultContentAllowed. Every later toggle sends the new state.
        requireView().findViewById<SwitchCompat>(ViewIds.explicitSwitch).setOnCheckedChangeListener { _, isChecked ->

            viewModel.setAdultContentAllowed(isChecked)

        }
    }
}
