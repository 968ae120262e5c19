/*
 * Shows the settings list and turns a tap on a row into its action. onViewCreated logs the opening
 * through the injected dependency, then fills a RecyclerView with every SettingsRubric value. The
 * adapter's click callback calls open, which maps each rubric to an in-graph navigation, an
 * external activity or a tracked action. In-graph moves go through
 * NavigationHelper.navigateSafely, so a tap that arrives after the screen has already changed does
 * nothing instead of throwing.
 */
package com.ixvivik.webtoonfactory.ui.settings

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.settings.SettingsAdapter
import app.ui.InjectedFragment
import app.util.ContactFormKt
import com.ixvivik.webtoonfactory.R
import navigation.NavigationHelper
import navigation.navigateToAccount
import navigation.navigateToShop
import tracking.ContactUsSettingsTag
import tracking.MixpanelTracker
import tracking.RateAppSettingsTag

/**
 * The settings tab: one row per [SettingsRubric], each opening its screen or doing its action.
 */
class SettingsFragment : InjectedFragment(R.layout.fragment_settings) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dependency.logSettingsOpen()
        view.findViewById<RecyclerView>(R.id.settingsList).apply {
            layoutManager = LinearLayoutManager(context)
            // values() returns the constants in declaration order, so reordering the enum reorders
            // the rows.
            adapter = SettingsAdapter(SettingsRubric.values().toList()) { rubric ->
                open(rubric)
                Unit
            }
        }
    }

    private fun open(rubric: SettingsRubric) {
        when (rubric) {
            SettingsRubric.ACCOUNT -> navigateToAccount()
            SettingsRubric.SHOP -> navigateToShop()
            SettingsRubric.LANGUAGE -> navigate(R.id.languageChoiceFragment)
            SettingsRubric.NOTIFICATIONS -> navigate(R.id.notificationsChoiceFragment)
            SettingsRubric.EXPLICIT_CONTENT -> navigate(R.id.explicitChoiceFragment)
            // Privacy opens the consent switches directly, with no onboarding flag in the bundle,
            // unlike the path from Gdpr1Fragment.
            SettingsRubric.PRIVACY -> navigate(R.id.gdpr2Fragment)
            // The legal page's address is a string resource, so it can differ per locale.
            SettingsRubric.LEGALS -> navigate(R.id.webFragment, bundleOf(WebFragment.ARGUMENT_URL_WEB_VIEW to getString(R.string.legals_link)))
            SettingsRubric.CONTACT_US -> {
                // The tag is enqueued before the action runs, so the event is recorded even if the
                // action then throws.
                MixpanelTracker.enqueue(ContactUsSettingsTag.instance)
                ContactFormKt.contactUs(requireContext())
            }
            SettingsRubric.RATE_APP -> {
                MixpanelTracker.enqueue(RateAppSettingsTag.INSTANCE)
                rateApp()
            }
            SettingsRubric.ABOUT -> navigate(R.id.aboutFragment)
        }
    }

    /**
     * args defaults to null for destinations that take none.
     */
    private fun navigate(destinationId: Int, args: Bundle? = null) =
        NavigationHelper.navigateSafely(findNavController(), destinationId, args)

    /**
     * The store app's page when a store is installed, else the store's web page.
     */
    private fun rateApp() {
        // The app's own package name selects the store listing, so a build with another
        // applicationId opens its own page.
        val packageName = requireContext().packageName
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        }
    }
}
