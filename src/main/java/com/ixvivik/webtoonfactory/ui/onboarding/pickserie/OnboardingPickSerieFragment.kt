/*
 * Runs the onboarding step where the user picks series. A view model shared with the hosting
 * activity supplies the series list, the coin count and the onboarding status. The list drives
 * whether Continue is enabled. Submitting sends the selected series to the view model and then
 * watches the onboarding status; both its success and its error branch add coins and navigate to
 * the coins screen. Skip, and Cancel in the error dialog, disable the onboarding prompt and go
 * home.
 */
package com.ixvivik.webtoonfactory.ui.onboarding.pickserie

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvivik.webtoonfactory.R
import com.ixvivik.webtoonfactory.domain.entity.Serie
import ui.LineDividerItemDecoration
import dialog.setButtonColors
import androidx.recyclerview.widget.RecyclerView
import android.widget.Button
import androidx.fragment.app.Fragment
import com.ixvivik.webtoonfactory.ui.onboarding.view.CoinsCounterView
import com.ixvivik.webtoonfactory.ui.onboarding.view.GetCoinsView
import logging.Logger
import onboarding.OnboardingNavDirections
import onboarding.OnboardingPickSerieFragmentArgs
import onboarding.SeriesAdapter
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.ui.WrappedErrorException
import app.ui.StatefulFragment
import app.ui.Loading
import app.ui.Success
import app.util.setVisible
import app.onboarding.OnboardingViewModel

/**
 * Each access runs requireView and findViewById again, so these properties only work while the
 * fragment's view exists.
 */
private val Fragment.continueButton: Button get() = requireView().findViewById(R.id.continueButton)
private val Fragment.skipButton: Button get() = requireView().findViewById(R.id.skipButton)
private val Fragment.recyclerView: RecyclerView get() = requireView().findViewById(R.id.recyclerView)
private val Fragment.coinsCounter: CoinsCounterView get() = requireView().findViewById(R.id.coinsCounter)
private val Fragment.getCoinsView: GetCoinsView get() = requireView().findViewById(R.id.getCoinsView)

class OnboardingPickSerieFragment : StatefulFragment(R.layout.fragment_onboarding_pick_serie) {
    // The view model comes from Koin's sharedViewModel, so it is scoped to the activity; its count
    // and selection carry across onboarding screens.
    private val pickSerieViewModel: OnboardingViewModel by sharedViewModel()

    private val navArgs: OnboardingPickSerieFragmentArgs by navArgs()
    private val initialCoins by lazy { navArgs.coins }
    // This is assigned only when a Success state with non-null data arrives; submitSelection reads
    // it, so it must have been set by then.
    private lateinit var adapter: SeriesAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The coin animation view is set up from the navigation argument before the counter shows
        // the view model's count.
        setupCoinsView(initialCoins)

        updateCoinCounter()

        observeSeries()

        continueButton.setOnClickListener { submitSelection() }
        skipButton.setOnClickListener { skipOnboarding() }
    }

    private fun observeSeries() {
        // Each call requests the series again and attaches a new observer bound to the view
        // lifecycle; onRetry relies on this to reload.
        pickSerieViewModel.loadSeries().observe(viewLifecycleOwner) { state ->
            when (state) {
                is WrappedErrorException -> {
                    Logger.log(state.error)
                    showErrorDialog()
                }
                is Loading -> showLoading()
                is Success -> {
                    // Null data skips the list setup, but the content is still shown.
                    state.data?.let { setupRecyclerView(it) }
                    showContent()
                }
            }
        }
    }

    private fun observeCoinStatus() {
        // Error and Success both end in onGetCoinsClicked, so a failed status check still grants
        // coins and navigates on.
        pickSerieViewModel.checkOnboardingStatus().observe(viewLifecycleOwner) { status ->
            when (status) {
                is WrappedErrorException -> {
                    Logger.log(status.error)
                    onGetCoinsClicked()
                }
                is Success -> {
                    showContent()
                    onGetCoinsClicked()
                }
                is Loading -> showLoading()
            }
        }
    }

    private fun setupRecyclerView(series: List<Serie>) {
        // The adapter reports the current selection; one or more items enables Continue and an
        // empty selection disables it.
        val onCheckedChanged = { selected: List<Serie> ->
            continueButton.isEnabled = selected.size >= 1
        }

        adapter = SeriesAdapter(series, onCheckedChanged)

        recyclerView.addItemDecoration(
                LineDividerItemDecoration(requireContext(), R.drawable.recycler_line_divider)
        )
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
    }

    // Continue is disabled right after submitting, so no second submit can start while the status
    // is loading.
    private fun submitSelection() = pickSerieViewModel.setSeries(adapter.selectedSeries())
            .also {
                continueButton.isEnabled = false
                observeCoinStatus()
            }

    private fun updateCoinCounter() = coinsCounter
            .setCoinCount(pickSerieViewModel.count)

    private fun setupCoinsView(coins: Int) {
        // A count of zero or below hides the view and skips the animation setup.
        setVisible(coins > 0, getCoinsView)

        if (coins > 0) {
            getCoinsView.apply {
                // The view hides itself once its animation finishes.
                onAnimationCompete = { setVisible(false, getCoinsView) }
                setCoinCount(coins)
            }
        }
    }

    private fun navigateToCoins() {
        findNavController().navigate(
            OnboardingNavDirections.actionPickSerieToCoins(false, true, 15)
        )
    }

    // The coins are added before navigating, so the next screen sees the updated count.
    private fun onGetCoinsClicked() = pickSerieViewModel.addCount(COINS_PER_FEATURE)
        .also { navigateToCoins() }

    companion object {
        private const val COINS_PER_FEATURE = 15
    }

    private fun showErrorDialog() {
        AlertDialog.Builder(context, R.style.AlertDialogStyle)
                .setTitle(getString(R.string.onboarding_error_title))
                .setMessage(getString(R.string.onboarding_pick_serie_error_content))
                .setPositiveButton(getString(R.string.onboarding_error_retry)) { _, _ -> onRetry() }
                .setNegativeButton(getString(R.string.onboarding_error_cancel)) { _, _ ->
                    pickSerieViewModel.disableOnboardingPrompt()
                    // Cancel does the same as skipOnboarding: it disables the prompt and navigates
                    // home.
                    findNavController().navigate(OnboardingNavDirections.actionPickSerieToHome())
                }.show().also { it.setButtonColors(it.context, R.color.orange, R.color.dark_grey) }
    }

    private fun skipOnboarding() {
        pickSerieViewModel.disableOnboardingPrompt()
        findNavController().navigate(OnboardingNavDirections.actionPickSerieToHome())
    }

    override fun onRetry() {
        super.onRetry()
        // Retrying only reloads the series; any pending status check is left as it is.
        observeSeries()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
