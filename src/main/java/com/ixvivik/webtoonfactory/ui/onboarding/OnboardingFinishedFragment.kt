package com.ixvivik.webtoonfactory.ui.onboarding

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import app.onboarding.OnboardingViewModel
import app.ui.InjectedFragment
import app.ui.Loading
import app.ui.Success
import app.ui.WrappedErrorException
import com.ixvivik.webtoonfactory.R
import com.ixvivik.webtoonfactory.domain.entity.OnboardingProgress
import logging.Logger
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The end of onboarding, under the reader the result screen opens: it validates the onboarding on
 * the backend and shows the coins earned. Continue leads to the consent screens while the session
 * is not active, as the splash screen does, otherwise home.
 */
class OnboardingFinishedFragment : InjectedFragment(R.layout.fragment_onboarding_finished) {

    private val onboardingViewModel: OnboardingViewModel by sharedViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val loadingView = view.findViewById<View>(R.id.loadingView)
        onboardingViewModel.postOnboarding().observe(viewLifecycleOwner) {
            loadingView.isVisible = it is Loading
            when (it) {
                is Success -> (it.data as? OnboardingProgress)?.let { progress ->
                    view.findViewById<TextView>(R.id.onboardingFinishedTitle).text =
                        getString(R.string.onboarding_finished_coins, progress.coins)
                }
                is WrappedErrorException -> Logger.logException(it.error)
            }
        }
        view.findViewById<Button>(R.id.onboardingFinishedButton).setOnClickListener {
            findNavController().navigate(
                if (onboardingViewModel.isSessionExpired()) R.id.action_onBoardingFinishedFragment_to_gdrp1Fragment
                else R.id.action_onBoardingFinishedFragment_to_homeFragment
            )
        }
    }
}
