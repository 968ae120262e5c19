/*
 * Lists the settings rows, each with the string resource of its title; SettingsFragment hands
 * every value to the list adapter and branches on each constant in open.
 */
package com.ixvivik.webtoonfactory.ui.settings

import androidx.annotation.StringRes
import com.ixvivik.webtoonfactory.R

/**
 * The rows of the settings list, in the order shown.
 */
enum class SettingsRubric(@StringRes val titleResource: Int) {
    ACCOUNT(R.string.settings_account),
    SHOP(R.string.settings_shop),
    LANGUAGE(R.string.settings_language),
    NOTIFICATIONS(R.string.settings_notifications),
    EXPLICIT_CONTENT(R.string.settings_explicit_content),
    PRIVACY(R.string.settings_privacy),
    LEGALS(R.string.settings_legals),
    CONTACT_US(R.string.settings_contact_us),
    RATE_APP(R.string.settings_rate_app),
    ABOUT(R.string.settings_about)
}
