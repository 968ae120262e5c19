package com.ixvivik.webtoonfactory.ui.settings

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.ui.InjectedFragment
import com.ixvivik.webtoonfactory.R

/**
 * The first consent screen: it tells what the consents are for and leads to Gdpr2Fragment, which
 * holds the switches, in its onboarding mode (done goes home).
 */
class Gdpr1Fragment : InjectedFragment(R.layout.fragment_gdpr1) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.gdpr1Continue).setOnClickListener {
            findNavController().navigate(
                R.id.action_gdrp1Fragment_to_gdpr2Fragment,
                bundleOf("ARGUMENT_GDPR_IS_ONBOARDING" to true)
            )
        }
    }
}
