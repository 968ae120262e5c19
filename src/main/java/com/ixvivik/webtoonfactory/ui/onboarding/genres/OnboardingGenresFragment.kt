/*
 * Shows the genre-picking step of onboarding. It plays a coin animation for a count passed in
 * through navigation arguments and shows the running total kept in the shared OnboardingViewModel.
 * Genres appear in a three-column grid, and the adapter reports selection changes back through a
 * callback that enables or disables the continue button. Continuing stores the chosen genres,
 * credits a fixed reward and opens the progress screen. Skipping dismisses the onboarding prompt
 * and goes home.
 */
package com.ixvivik.webtoonfactory.ui.onboarding.genres

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.AppCompatButton
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.InjectedFragment
import com.ixvivik.webtoonfactory.R
import com.ixvivik.webtoonfactory.domain.entity.GenreEnum
import com.ixvivik.webtoonfactory.ui.onboarding.view.CoinsCounterView
import com.ixvivik.webtoonfactory.ui.onboarding.view.GetCoinsView
import genres.GenreAdapter
import app.onboarding.OnboardingGenresFragmentArgs
import app.onboarding.OnboardingGenresFragmentDirections
import app.onboarding.OnboardingViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.util.setVisible
import com.ixvivik.webtoonfactory.R.id as ViewIds

class OnboardingGenresFragment : InjectedFragment(R.layout.fragment_onboarding_genres) {

    private val onboardingViewModel: OnboardingViewModel by sharedViewModel()
    /**
     * Navigation arguments. The coin count to animate is read from here.
     */
    private val args: OnboardingGenresFragmentArgs by navArgs()

    /**
     * This value is resolved on first access, which happens in onViewCreated once the arguments
     * bundle is attached.
     */
    private val fetchedCoinsCount by lazy {
        args.fetchedCoinsCount
    }

    /**
     * This is assigned in setupGenreList, and submitSelectedGenres reads it, so the continue click
     * depends on the view having been set up first.
     */
    private lateinit var adapter: GenreAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The animation uses the navigation argument, while the counter reads the shared view
        // model's count, so the two numbers come from different sources.
        animateCoins(fetchedCoinsCount)
        updateCoinCounter()
        setupGenreList()

        requireView().findViewById<AppCompatButton>(ViewIds.continueButton).setOnClickListener {
            submitSelectedGenres()
        }

        requireView().findViewById<AppCompatButton>(ViewIds.skipButton).setOnClickListener {
            skipGenres()
        }
    }

    private fun setupGenreList() {
        val context = requireContext()
        // toggleContinueButton is handed to the adapter as a callback that takes a list of genres.
        adapter = GenreAdapter(
            context,
            onboardingViewModel.getGenres(),
            ::toggleContinueButton
        )
        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).apply {
            // Each row holds three columns. The fragment's context is qualified because inside
            // apply a bare context would resolve to the RecyclerView's own.
            layoutManager = GridLayoutManager(this@OnboardingGenresFragment.context, 3)

            // The qualifier is needed for the same reason: a bare adapter here would name the
            // RecyclerView property being assigned.
            adapter = this@OnboardingGenresFragment.adapter
        }
    }

    private fun updateCoinCounter() {
        requireView().findViewById<CoinsCounterView>(ViewIds.coinsCounterView).setCoinCount(onboardingViewModel.getCount())
    }

    private fun animateCoins(coinCount: Int) {
        val animation = requireView().findViewById<GetCoinsView>(ViewIds.getCoinsView)
        // A count of zero or below hides the animation view and skips both the completion hook and
        // the count.
        setVisible(coinCount > 0, animation)

        if (coinCount > 0) {
            // When the animation finishes, the view is looked up again and hidden.
            animation.onAnimationCompete = {
                setVisible(false, requireView().findViewById<GetCoinsView>(ViewIds.getCoinsView))
            }

            animation.setCoinCount(coinCount)
        }
    }

    private fun toggleContinueButton(genres: List<GenreEnum>) {
        requireView().findViewById<Button>(ViewIds.continueButton).apply {
            // At least two genres are required, so one selected genre disables the button and two
            // or more enable it.
            isEnabled = genres.size >= 2
        }
    }

    private fun submitSelectedGenres() {
        val genres = adapter.getSelectedGenres()
        onboardingViewModel.setSelectedGenres(genres)
        // For example, this adds 15 to the shared count and passes the same 15 to the progress
        // screen as coinsRewarded.
        onboardingViewModel.addCount(COINS_FOR_GENRES)
        navigateToNextStep()
    }

    private fun skipGenres() {
        // Skipping credits no coins and stores no genre selection.
        onboardingViewModel.dismissOnboardingPrompt()
        findNavController().navigate(OnboardingGenresFragmentDirections.toHome())
    }

    private fun navigateToNextStep() {
        findNavController().navigate(
            OnboardingGenresFragmentDirections.toProgress(
                coinsRewarded = COINS_FOR_GENRES
            )
        )
    }

    companion object {
        private const val COINS_FOR_GENRES = 15
    }
}
