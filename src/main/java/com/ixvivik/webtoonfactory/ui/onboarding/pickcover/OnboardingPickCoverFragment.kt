/*
 * Shows the onboarding screen where the user picks a series cover from a two-column grid, with an
 * optional back arrow, a coins counter and a get-coins animation. Flags and a count come from
 * navigation arguments, and the series list comes from the shared OnboardingViewModel as a stream
 * of Loading, Success or WrappedErrorException states. Tapping a series navigates to it. A load
 * failure opens a dialog that either retries the load or dismisses onboarding and navigates away.
 */
package com.ixvivik.webtoonfactory.ui.onboarding.pickcover

import android.app.AlertDialog
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import com.ixvivik.webtoonfactory.R
import com.ixvivik.webtoonfactory.domain.entity.Serie
import app.ui.StatefulFragment
import app.ui.Loading
import app.ui.Success
import app.ui.WrappedErrorException
import covers.CoinsSharedViewModel
import covers.PickCoverDirections
import covers.SeriesAdapter
import dialog.setButtonColors as btn
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.ixvivik.webtoonfactory.ui.onboarding.view.CoinsCounterView
import com.ixvivik.webtoonfactory.ui.onboarding.view.GetCoinsView
import logging.Logger
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.onboarding.OnboardingViewModel
import app.util.setVisible

/**
 * Each of these extension properties calls requireView() on every access, so they work only while
 * the fragment's view exists.
 */
private val Fragment.toolbar: Toolbar get() = requireView().findViewById(R.id.toolbar)
private val Fragment.recyclerView: RecyclerView get() = requireView().findViewById(R.id.recyclerView)
private val Fragment.coinsCounterView: CoinsCounterView get() = requireView().findViewById(R.id.coinsCounterView)
private val Fragment.getCoinView: GetCoinsView get() = requireView().findViewById(R.id.getCoinView)

class OnboardingPickCoverFragment : StatefulFragment(R.layout.fragment_onboarding_pick_cover) {

    private val viewModel: OnboardingViewModel by sharedViewModel()

    // Despite its name, this holds the navigation arguments; the lazy values below read each one
    // once and then keep it.
    private val sharedViewModel: CoinsSharedViewModel by navArgs()

    private lateinit var adapter: SeriesAdapter
    private val coinCount: Int by lazy { sharedViewModel.count }
    private val toolbarVisible: Boolean by lazy { sharedViewModel.showBack }
    private val coinsCounterVisible: Boolean by lazy { sharedViewModel.showCoinsCounter }

    // Runs StatefulFragment's own retry handling first, then subscribes to the series load again.
    override fun onRetry() {
        super.onRetry()
        observeSeries()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Everything here uses the view lookups above, so it runs only after the view has been
    // created.
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setupToolbar(toolbarVisible)
        updateGetCoins(coinCount)
        updateCoinsCounter(coinsCounterVisible)
        observeSeries()
    }

    private fun observeSeries() {

        // Success with null data skips showSeries but still calls showContent. Errors are logged
        // and then shown in the dialog. Any other state is ignored.
        viewModel.loadCachedSeries().observe(viewLifecycleOwner, {
            when (it) {
                is Success -> {
                    it.data?.let { series ->
                        showSeries(series)
                    }
                    showContent()
                }
                is WrappedErrorException -> {
                    Logger.error(it.error)
                    showErrorDialog()
                }
                is Loading -> {
                    showLoading()
                }
                else -> {
                }
            }
        })
    }

    // Visibility comes from the navigation argument, but the number shown is viewModel.count, not
    // the count argument.
    private fun updateCoinsCounter(visible: Boolean) {
        setVisible(visible, coinsCounterView)
        coinsCounterView.setCoinCount(viewModel.count)
    }

    // For example, a count of 0 keeps the view hidden and sets no callback. A count of 3 shows it,
    // sets the count to 3, and hides the view once its animation completes.
    private fun updateGetCoins(count: Int) {
        setVisible(count > 0, getCoinView)

        if (count > 0) {
            getCoinView.apply {
                onAnimationCompete = {
                    setVisible(false, getCoinView)
                }
                setCoinCount(count)
            }
        }
    }


    // The title is always hidden. The up arrow is only switched on when visible is true and is
    // never switched off here.
    private fun setupToolbar(visible: Boolean) {
        (activity as? AppCompatActivity)?.setSupportActionBar(toolbar)

        (activity as? AppCompatActivity)
            ?.supportActionBar
            ?.apply {
                setDisplayShowTitleEnabled(false)

                if (visible) {
                    setDisplayShowHomeEnabled(true)
                    setDisplayHomeAsUpEnabled(true)
                }
            }
    }

    private fun showSeries(series: List<Serie>) {
        // A new adapter is built for each Success emission and replaces the previous one. Each
        // click navigates with the tapped series.
        adapter = SeriesAdapter(series) { serie ->
            findNavController().navigate(
                PickCoverDirections.showSerie(
                    serie
                )
            )
        }

        recyclerView.apply {
            layoutManager = GridLayoutManager(this@OnboardingPickCoverFragment.context, 2)
            adapter = this@OnboardingPickCoverFragment.adapter
        }

    }

    private fun showErrorDialog() {
        AlertDialog.Builder(context,
            R.style.AlertDialogStyle)
            .setTitle(getString(R.string.onboarding_error_title))
            .setMessage(getString(R.string.onboarding_pick_cover_error_content))
            .setPositiveButton(
                getString(R.string.onboarding_error_retry),
                { _, _ ->
                    onRetry()
                }
            )
            .setNegativeButton(
                getString(R.string.onboarding_error_cancel),
                { _, _ ->
                    viewModel.dismissOnboardingPrompt()
                    // The onboarding prompt is dismissed before navigating away.
                    val action = PickCoverDirections
                        .skipOnboarding()
                    findNavController().navigate(action)
                }
            )
            .create()
            ?.apply {
                // The colors are applied after show(), because an AlertDialog's buttons are only
                // created when it is shown.
                show()
                this.btn(
                    context,
                    positiveResId = R.color.orange,
                    negativeResId = R.color.dark_grey
                )
            }
    }
}
