/*
 * Shows and edits the account on the settings screen. showState switches between the signed-in and
 * signed-out panels from isAccountActive and fills the fields from the cached profile. onResume
 * runs showState again and, when signed in, asks for a fresh profile to overwrite them. Save
 * checks the nickname, then the email, before calling editAccount, whose LiveData drives the
 * progress bar and the result toast. Sign out calls logout and redraws at once.
 */
package com.ixvivik.webtoonfactory.ui.settings

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import app.settings.AccountViewModel
import app.ui.InjectedFragment
import app.ui.Loading
import app.ui.Success
import app.ui.WrappedErrorException
import app.util.ContactFormKt
import com.ixvivik.webtoonfactory.R
import com.ixvivik.webtoonfactory.domain.entity.UserProfile
import navigation.navigateToLogin
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The signed-in user's nickname and email, edited on the backend, and the sign out. A signed-out
 * user is offered the sign in instead.
 */
class AccountFragment : InjectedFragment(R.layout.fragment_account) {

    /**
     * Scoped to the host activity, so other fragments of that activity get the same instance.
     */
    private val viewModel: AccountViewModel by sharedViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as AppCompatActivity).apply {
            setSupportActionBar(view.findViewById<Toolbar>(R.id.toolbar))
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
        view.findViewById<Button>(R.id.accountSignIn).setOnClickListener { navigateToLogin() }
        view.findViewById<Button>(R.id.accountSave).setOnClickListener { save() }
        // Redraws right away, so the panels switch without waiting for the next resume.
        view.findViewById<Button>(R.id.accountSignOut).setOnClickListener {
            viewModel.logout()
            showState()
        }
    }

    /**
     * Runs again on return from the sign in.
     */
    override fun onResume() {
        super.onResume()
        showState()
        // Signed out, no profile request is made.
        if (viewModel.isAccountActive) {
            // Each resume starts a new request and observer; only Success rebinds, so a failed
            // refresh leaves the cached values shown.
            viewModel.refreshUserProfile().observe(viewLifecycleOwner) {
                if (it is Success) it.data?.let { profile -> bindProfile(profile) }
            }
        }
    }

    private fun showState() {
        val signedIn = viewModel.isAccountActive
        requireView().findViewById<View>(R.id.accountSignedIn).isVisible = signedIn
        requireView().findViewById<View>(R.id.accountSignedOut).isVisible = !signedIn
        // When no profile is cached, the fields keep whatever text they had.
        if (signedIn) viewModel.getUserProfile()?.let { bindProfile(it) }
    }

    private fun bindProfile(profile: UserProfile) {
        requireView().findViewById<TextView>(R.id.accountNickname).text = profile.nickname
        requireView().findViewById<TextView>(R.id.accountEmail).text = profile.email
    }

    /**
     * The checks run in order and the first failure stops, so an invalid nickname leaves the email
     * unchecked and at most one error shows per tap.
     */
    private fun save() {
        val nicknameInput = requireView().findViewById<EditText>(R.id.accountNickname)
        val emailInput = requireView().findViewById<EditText>(R.id.accountEmail)
        val nickname = nicknameInput.text.toString().trim()
        val email = emailInput.text.toString().trim()
        if (!ContactFormKt.isValidNickname(nickname)) {
            nicknameInput.error = getString(R.string.account_nickname_error)
            return
        }
        if (!ContactFormKt.isValidEmail(email)) {
            emailInput.error = getString(R.string.form_email_format_error)
            return
        }
        // Each save gets its own LiveData; the progress bar shows only while it is Loading.
        viewModel.editAccount(nickname, email).observe(viewLifecycleOwner) {
            requireView().findViewById<ProgressBar>(R.id.accountProgress).isVisible = it is Loading
            when (it) {
                is Success -> {
                    // The profile returned by the backend is written back into the fields,
                    // replacing what was typed.
                    it.data?.let { profile -> bindProfile(profile) }
                    Toast.makeText(requireContext(), R.string.account_saved, Toast.LENGTH_SHORT).show()
                }
                is WrappedErrorException ->
                    Toast.makeText(requireContext(), R.string.error_default_message, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
