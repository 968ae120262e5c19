/*
 * Runs the sign-up form. The submit button, or the keyboard's done action on the password field,
 * validates the three fields and marks each invalid one; when all pass, it shows loading and asks
 * the tab-scoped AuthViewModel to sign up. The signup result observed in onViewCreated drives the
 * rest. Success starts a profile sync on the activity-shared AccountViewModel, and that sync's
 * success sets RESULT_OK and finishes the activity. Failures at either step restore the content
 * and report the error.
 */
package app.auth.login

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.Toast
import app.settings.AccountViewModel
import app.ui.Loading
import app.ui.StatefulFragment
import app.ui.Success
import app.ui.WrappedErrorException
import app.util.ContactFormKt
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import logging.Logger
import com.ixvivik.webtoonfactory.R
import com.ixvivik.webtoonfactory.domain.entity.AccountAlreadyCreatedException
import com.ixvivik.webtoonfactory.ui.login.AuthViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The sign-up tab: nickname, email and password are checked as the sign-in form checks them, then
 * the account is created and signed in; the profile sync ends the login with RESULT_OK.
 */
class SignUpFragment : StatefulFragment(R.layout.fragment_auth_signup_form) {

    /** Scoped to this tab, so a result never replays into another sign-up screen. */
    private val authViewModel: AuthViewModel by viewModel()

    /**
     * Shared with the activity rather than scoped to this tab, so the synced profile lives beyond
     * this fragment.
     */
    private val accountViewModel: AccountViewModel by sharedViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.signupSubmit).setOnClickListener { submit() }
        view.findViewById<TextInputEditText>(R.id.signupPasswordInput).setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) submit()
            // Returning false leaves the event unconsumed, so the keyboard's default handling of
            // the action still runs.
            false
        }
        // Only Success and the wrapped error are handled here; submit shows the loading state
        // itself before the request starts.
        authViewModel.signupResult.observe(viewLifecycleOwner) {
            when (it) {
                is Success -> completeSignup()
                is WrappedErrorException -> showError(it.error)
            }
        }
    }

    private fun layout(id: Int) = requireView().findViewById<TextInputLayout>(id)

    private fun text(id: Int) = requireView().findViewById<TextInputEditText>(id).text.toString()

    private fun submit() {
        val nickname = text(R.id.signupNicknameInput).trim()
        val email = text(R.id.signupEmailInput).trim()
        // Unlike the nickname and email, the password is not trimmed, so leading or trailing
        // spaces count toward its validity.
        val password = text(R.id.signupPasswordInput)
        val nicknameValid = ContactFormKt.isValidNickname(nickname)
        val emailValid = ContactFormKt.isValidEmail(email)
        val passwordValid = ContactFormKt.isValidPassword(password)
        // Each field's error is set or cleared on every submit, so a corrected field loses its old
        // message even while another field still fails.
        layout(R.id.signupNicknameLayout).error = if (nicknameValid) null else getString(R.string.form_nickname_format_error)
        layout(R.id.signupEmailLayout).error = if (emailValid) null else getString(R.string.form_email_format_error)
        layout(R.id.signupPasswordLayout).error = if (passwordValid) null else getString(R.string.form_password_format_error)
        if (nicknameValid && emailValid && passwordValid) {
            showLoading()
            authViewModel.signup(email, password, nickname)
        }
    }

    /** Signed in: the profile is synced, then the activity returns RESULT_OK. */
    private fun completeSignup() {
        Toast.makeText(requireActivity(), R.string.login_successful, Toast.LENGTH_SHORT).show()
        // The profile sync starts only after signup succeeded; its Loading state keeps the loading
        // view up until the sync ends.
        accountViewModel.syncUserProfile().observe(viewLifecycleOwner) {
            when (it) {
                is Success -> {
                    // The activity is null-checked, so a result arriving while detached sets
                    // nothing.
                    activity?.setResult(Activity.RESULT_OK)
                    activity?.finish()
                }
                is Loading -> showLoading()
                is WrappedErrorException -> {
                    showContent()
                    Toast.makeText(requireActivity(), R.string.error_default_message, Toast.LENGTH_SHORT).show()
                    // Only a non-null error is logged; the user sees the generic toast either way.
                    it.error?.let { error -> Logger.error(error) }
                }
            }
        }
    }

    /** An address already used is shown on the email field; any other failure as a toast. */
    override fun showError(error: Throwable?) {
        if (error is AccountAlreadyCreatedException) {
            layout(R.id.signupEmailLayout).error = getString(R.string.signup_account_already_created)
        } else {
            Toast.makeText(requireActivity(), R.string.signup_error, Toast.LENGTH_SHORT).show()
        }
        // Content is restored in both branches, ending the loading state that submit started.
        showContent()
    }
}
