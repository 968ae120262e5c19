/*
 * Shows two consent switches, two details buttons that open the privacy link, and a done button,
 * all wired in onViewCreated against two activity-shared view models. Each switch starts from a
 * value read from AccountViewModel and writes every later toggle back through it. The
 * ARGUMENT_GDPR_IS_ONBOARDING argument decides both whether the toolbar shows an up arrow and
 * where the done button leads.
 */
package com.ixvivik.webtoonfactory.ui.settings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import com.ixvivik.webtoonfactory.R
import com.ixvivik.webtoonfactory.base.BaseActivity
import app.ui.InjectedFragment
import app.onboarding.OnboardingViewModel
import org.jetbrains.anko.sdk27.coroutines.onCheckedChange
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.settings.AccountViewModel

class Gdpr2Fragment : InjectedFragment(R.layout.fragment_gdpr2) {

    private val settingsViewModel: OnboardingViewModel by sharedViewModel()
    private val gdprViewModel: AccountViewModel by sharedViewModel()

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private lateinit var switchContentWebtoonFactory: SwitchCompat
    private lateinit var switchContentThirdParty: SwitchCompat

    private lateinit var detailsButtonWebtoonFactory: Button
    private lateinit var detailsButtonThirdParty: Button
    private lateinit var doneButton: Button

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as BaseActivity).apply {
            setupToolbar(requireView().findViewById<Toolbar>(R.id.toolbar))
            // Up navigation is only offered outside of the onboarding flow
            supportActionBar?.setDisplayHomeAsUpEnabled(!(arguments?.getBoolean("ARGUMENT_GDPR_IS_ONBOARDING") ?: true))
        }
        switchContentWebtoonFactory = view.findViewById(R.id.switchButtonConsentWebtoonFactory)
        switchContentThirdParty = view.findViewById(R.id.switchButtonConsentThirdParty)
        detailsButtonWebtoonFactory = view.findViewById(R.id.detailsButtonConsentWebtoonFactory)
        detailsButtonThirdParty = view.findViewById(R.id.detailsButtonConsentThirdParty)
        doneButton = view.findViewById(R.id.gdrp_done)
        // Called on every view creation, whether or not the screen was opened from onboarding.
        settingsViewModel.enableOnboardingSession()
        switchContentWebtoonFactory.apply {
            isChecked = gdprViewModel.isFirstLaunch()
            // The listener is attached after isChecked is set, so the initial value is not written
            // back; only user toggles reach setNotificationsEnabled.
            onCheckedChange { _, isChecked ->
                gdprViewModel.setNotificationsEnabled(isChecked)
            }
        }
        switchContentThirdParty.apply {
            isChecked = gdprViewModel.isSessionValid()
            // Same order as above: updateFlag receives only changes made after the initial state
            // is applied.
            onCheckedChange { _, isChecked ->
                gdprViewModel.updateFlag(isChecked)
            }
        }
        detailsButtonWebtoonFactory.setOnClickListener {
            openPrivacyLink()
        }
        // Both details buttons open the same privacy link.
        detailsButtonThirdParty.setOnClickListener {
            openPrivacyLink()
        }
        doneButton.setOnClickListener {
            // With no arguments bundle the button does nothing; a bundle without the key reads
            // false and goes back instead of to home.
            arguments?.let {
                if (it.getBoolean("ARGUMENT_GDPR_IS_ONBOARDING")) {
                    findNavController().navigate(R.id.action_gdpr2Fragment_to_homeFragment)
                } else {
                    activity?.onBackPressed()
                }
            }
        }
    }

    private fun openPrivacyLink() {
        // Opens R.string.privacy_link with ACTION_VIEW; if no installed app handles the URI,
        // startActivity throws ActivityNotFoundException.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_link))))
    }

    companion object
}
