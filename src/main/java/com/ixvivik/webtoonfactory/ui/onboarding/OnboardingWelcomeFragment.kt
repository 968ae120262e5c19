/*
 * Runs the welcome step of onboarding. Three buttons each either launch an external flow for a
 * result or navigate straight to another screen. A successful return from either launched flow
 * loads the onboarding profile, and that result picks the route. Finished progress goes home. Any
 * other successful result credits coins to the shared view model and opens the progress screen. An
 * error falls back to sign-up.
 */
package com.ixvivik.webtoonfactory.ui.onboarding

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.navigation.fragment.findNavController
import app.ui.Loading
import app.ui.Resource
import app.ui.StatefulFragment
import app.ui.Success
import app.ui.WrappedErrorException
import com.ixvivik.webtoonfactory.R
import com.ixvivik.webtoonfactory.domain.entity.OnboardingProgress
import com.ixvivik.webtoonfactory.ui.login.launchForResult
import app.onboarding.OnboardingViewModel
import onboarding.OnboardingWelcomeFragmentDirections
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import com.ixvivik.webtoonfactory.R.id as ViewIds

class OnboardingWelcomeFragment : StatefulFragment(R.layout.fragment_onboarding_welcome) {

    /**
     * Koin's sharedViewModel scopes this to the host activity, so coin counts added here live in
     * the same instance the genre step reads.
     */
    private val viewModel: OnboardingViewModel by sharedViewModel()

    private fun navigateToHome() {
        findNavController().navigate(OnboardingWelcomeFragmentDirections.toHome())
    }

    private fun navigateToLogin() {
        findNavController().navigate(OnboardingWelcomeFragmentDirections.toLogin(false, false))
    }

    private fun navigateToSignUp() {
        findNavController().navigate(OnboardingWelcomeFragmentDirections.toSignUp())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<AppCompatButton>(ViewIds.requestStorageButton).setOnClickListener {
            requestStoragePermission()
        }

        requireView().findViewById<AppCompatButton>(ViewIds.importButton).setOnClickListener {
            openImagePicker()
        }

        requireView().findViewById<AppCompatButton>(ViewIds.nextButton).setOnClickListener {
            // A logged-in user is sent to login and a logged-out one to sign-up, so this button
            // never loads onboarding progress itself.
            if (viewModel.isLoggedIn()) {
                navigateToLogin()
            } else {
                navigateToSignUp()
            }
        }
    }

    private fun openImagePicker() {
        // The import request code lets onActivityResult tell this flow apart from the storage
        // request.
        launchForResult(
            requestImagePicker = false,
            requestCode = REQ_ONBOARDING_WELCOME_IMPORT
        )
    }

    private fun navigateToProgress() {
        findNavController().navigate(
            OnboardingWelcomeFragmentDirections.toProgress(
                coinsRewarded = COINS_FOR_PROFILE_ONBOARDING
            )
        )
    }

    private fun requestStoragePermission() {
        // The current coin count from the shared view model is passed along with the launch.
        launchForResult(
            requestImagePicker = true,
            coinCount = viewModel.getCount(),
            requestCode = REQ_ONBOARDING_WELCOME_REQUEST_STORAGE
        )
    }

    private fun observeOnboardingProgress() {
        // Observation is bound to viewLifecycleOwner, so updates stop reaching this fragment once
        // its view is destroyed.
        viewModel.fetchOnboardingProfile().observe(viewLifecycleOwner, ::onOnboardingProgressObserved)
    }

    private fun onOnboardingProgressObserved(it: Resource<OnboardingProgress>) {
        when (it) {
            is Success -> {
                showContent()
                val progress = it.data
                // Null data fails this check and is handled the same as unfinished progress.
                if (progress?.isDone == true) {
                    viewModel.disableOnboardingPrompt()
                    navigateToHome()
                } else {
                    // For example, an unfinished result adds 50 to the shared count and passes the
                    // same 50 to the progress screen as coinsRewarded.
                    viewModel.addCount(COINS_FOR_PROFILE_ONBOARDING)
                    navigateToProgress()
                }
            }
            is Loading -> {
                showLoading()
            }
            is WrappedErrorException -> {
                // An error hides the loading state and routes to sign-up instead of showing a
                // message.
                showContent()
                navigateToSignUp()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Either launched flow reloads the onboarding progress once it returns successfully
        if (when (requestCode) {
                REQ_ONBOARDING_WELCOME_IMPORT -> resultCode == Activity.RESULT_OK
                REQ_ONBOARDING_WELCOME_REQUEST_STORAGE -> resultCode == Activity.RESULT_OK
                else -> false
            }
        ) {
            observeOnboardingProgress()
        }

    }

    /**
     * The two request codes must stay distinct for onActivityResult to route results, and
     * COINS_FOR_PROFILE_ONBOARDING is both credited and shown as the reward.
     */
    companion object {
        private const val REQ_ONBOARDING_WELCOME_IMPORT = 101
        private const val REQ_ONBOARDING_WELCOME_REQUEST_STORAGE = 102
        private const val COINS_FOR_PROFILE_ONBOARDING = 50
    }
}
