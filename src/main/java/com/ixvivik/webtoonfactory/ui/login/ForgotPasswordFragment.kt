/*
 * Lets the user request a password reset mail. The address field is pre-filled once from the
 * arguments. A tap on submit validates the trimmed address locally, shows loading and calls
 * AuthViewModel.forgotPassword. The observer on forgotPasswordResult then either toasts the
 * confirmation and navigates up, or passes to the overridden showError, which toasts a fixed
 * message and brings the form back.
 */
package com.ixvivik.webtoonfactory.ui.login

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import app.ui.StatefulFragment
import app.ui.Success
import app.ui.WrappedErrorException
import app.util.ContactFormKt
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.ixvivik.webtoonfactory.R
import com.ixvivik.webtoonfactory.base.BaseActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Asks the backend to send a password reset mail to the address given, pre-filled with the
 * sign-in form's "email" argument; once sent, goes back to the form.
 */
class ForgotPasswordFragment : StatefulFragment(R.layout.fragment_forgot_password) {

    /** Scoped to this screen, so a reset sent earlier never replays when it opens again. */
    private val authViewModel: AuthViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? BaseActivity)?.apply {
            setupToolbar(view.findViewById<Toolbar>(R.id.toolbar))
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setTitle(R.string.forgot_password_title)
        }
        val input = view.findViewById<TextInputEditText>(R.id.forgotPasswordEmailInput)
        // Only on a fresh start, so a recreated view does not overwrite what the user typed; a
        // missing argument gives an empty field.
        if (savedInstanceState == null) {
            input.setText(arguments?.getString("email").orEmpty())
        }
        view.findViewById<Button>(R.id.forgotPasswordSubmit).setOnClickListener { submit() }
        // The observer is tied to the view's lifecycle, and Success's data is the format argument
        // of the message; states other than Success and the error fall through and change nothing.
        authViewModel.forgotPasswordResult.observe(viewLifecycleOwner) {
            when (it) {
                is Success -> {
                    Toast.makeText(requireActivity(), getString(R.string.forgot_password_sent, it.data), Toast.LENGTH_LONG).show()
                    findNavController().navigateUp()
                }
                is WrappedErrorException -> showError(it.error)
            }
        }
    }

    private fun submit() {
        val email = requireView().findViewById<TextInputEditText>(R.id.forgotPasswordEmailInput).text.toString().trim()
        val layout = requireView().findViewById<TextInputLayout>(R.id.forgotPasswordEmailLayout)
        // A valid address clears any earlier error before sending; an invalid one only sets the
        // error and sends nothing.
        if (ContactFormKt.isValidEmail(email)) {
            layout.error = null
            showLoading()
            authViewModel.forgotPassword(email)
        } else {
            layout.error = getString(R.string.form_email_format_error)
        }
    }

    /**
     * The error itself is ignored, so every failure gets the same toast; showContent undoes the
     * showLoading from submit so the user can try again.
     */
    override fun showError(error: Throwable?) {
        Toast.makeText(requireActivity(), R.string.forgot_password_error, Toast.LENGTH_SHORT).show()
        showContent()
    }
}
