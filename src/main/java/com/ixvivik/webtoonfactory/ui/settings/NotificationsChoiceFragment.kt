/*
 * Shows two switches: one mirrors whether the device currently allows this app's notifications,
 * the other holds the account's email-notification preference. The device switch is re-read from
 * the system on every resume, and clicking it opens the system notification settings, so the
 * switch is refreshed when the user comes back. The email switch starts from the profile held by
 * the shared AccountViewModel. Clicking it sends the new value and then sets the switch from the
 * result, but without an active account it undoes the toggle and opens AuthActivity instead. Both
 * click listeners are attached in onActivityCreated, once the view exists.
 */
package com.ixvivik.webtoonfactory.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import com.ixvivik.webtoonfactory.R.id as ViewIds
import app.settings.AccountViewModel
import app.ui.StatefulFragment
import app.ui.Success
import app.ui.UpNavigationActivity
import app.ui.WrappedErrorException
import app.util.AppExtensionsKt
import app.util.IntentsKt.createNotificationSettingsIntent
import com.ixvivik.webtoonfactory.R
import com.ixvivik.webtoonfactory.domain.entity.UserProfile
import com.ixvivik.webtoonfactory.ui.login.AuthActivity
import org.jetbrains.anko.intentFor
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Fragment that is dedicated to let the user choose if he wishes to disable or enable
 * different types of push and emails notifications.
 */
class NotificationsChoiceFragment : StatefulFragment() {

  private val viewModel by sharedViewModel<AccountViewModel>()

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    // Inflate the layout for this fragment
    return inflater.inflate(R.layout.fragment_notifications_choice, container, false)
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onResume() {
    super.onResume()

    // Runs again when the user returns from the system settings screen, so any change made there
    // is shown.
    updateDeviceSwitchState()
  }

  /**
   * Shows the same email-parameter loading message whatever the throwable is, including null.
   */
  override fun showError(e: Throwable?) {
    Toast.makeText(
        requireActivity(),
        R.string.error_email_param_loading,
        Toast.LENGTH_SHORT
    ).show()
  }

  private fun updateDeviceSwitchState() {
    requireView().findViewById<SwitchCompat>(ViewIds.notificationsDeviceSwitch).apply {
      // A detached fragment has a null context, which leaves the switch unchecked.
      isChecked = this@NotificationsChoiceFragment.context?.let { AppExtensionsKt.areNotificationsEnabled(it) } ?: false
    }
  }

  private fun setupDeviceSwitchListener() {
    requireView().findViewById<SwitchCompat>(ViewIds.notificationsDeviceSwitch).apply {
      setOnClickListener {
        // The click has already flipped the switch, so this puts it back to the real system state,
        // since only the settings screen can change that.
        updateDeviceSwitchState()
        val intent = createNotificationSettingsIntent(this@NotificationsChoiceFragment.context)
        this@NotificationsChoiceFragment.context?.startActivity(intent)
      }
    }
  }

  private fun setupEmailSwitchListener() {
    requireView().findViewById<SwitchCompat>(ViewIds.notificationsEmailSwitch).apply {
      setOnClickListener {
        if (viewModel.isAccountActive) {
          // The SwitchCompat toggles itself before the click listener runs, so this is the value
          // the user asked for.
          val newChecked = requireView().findViewById<SwitchCompat>(ViewIds.notificationsEmailSwitch).isChecked
          viewModel.setEmailNotification(newChecked).observe(
              viewLifecycleOwner
          ) {
            when (it) {
              is Success -> {
                viewModel.refreshUserProfile()
                // A null result falls back to the requested value, and the profile refresh keeps
                // the cached copy in line with the server.
                requireView().findViewById<SwitchCompat>(ViewIds.notificationsEmailSwitch).isChecked = it.data ?: newChecked
              }
              is WrappedErrorException -> {
                // On failure the switch goes back to the value it had before the click.
                requireView().findViewById<SwitchCompat>(ViewIds.notificationsEmailSwitch).isChecked = !newChecked
              }
            }
          }
        } else {
          // Not logged in: revert the toggle and ask the user to log in first
          requireView().findViewById<SwitchCompat>(ViewIds.notificationsEmailSwitch).isChecked = !requireView().findViewById<SwitchCompat>(ViewIds.notificationsEmailSwitch).isChecked
          // Opens the login screen for a result, using request code 100.
          startActivityForResult(
              requireActivity().intentFor<AuthActivity>(),
              100
          )
        }
      }
    }
  }

  private var userProfile: UserProfile? = null

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    (activity as UpNavigationActivity).setupToolbar(requireView().findViewById<Toolbar>(ViewIds.toolbar))
    // Update action bar and tool bar
    (activity as UpNavigationActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
    // Read once here, so a null profile shows the email switch as off.
    userProfile = viewModel.getUserProfile()
    requireView().findViewById<SwitchCompat>(ViewIds.notificationsEmailSwitch).apply {
      isChecked = userProfile?.notifEmail ?: false
    }
    setupDeviceSwitchListener()
    setupEmailSwitchListener()
  }
}
