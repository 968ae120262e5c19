/*
 * Builds the home screen as a vertical list of sections fed by shared view models, and routes taps
 * to serie, magazine, login or shop screens or to external links. onActivityCreated finds the
 * list, reads the user profile once, wires the adapter and coin counter, and starts
 * homeViewModel.load(). It then observes the results: each Success rebuilds every section through
 * bindSections, while Loading and error states switch the StatefulFragment display. load() runs
 * again on a Success from the magazine view model's saveState, on retry, or on an activity result
 * with request code 100.
 */
package com.ixvivik.webtoonfactory.ui.home

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvivik.webtoonfactory.R
import app.home.FeaturedCarouselSection
import app.home.HeroBannerSection
import app.home.HomeViewModel
import app.home.InProgressSection
import app.home.LatestSection
import app.home.MagazineSection
import app.home.PopularSection
import app.home.RecommendedSection
import app.episode.SerieViewModel2
import app.settings.AccountViewModel
import app.shop.ShopViewModel
import app.ui.Loading
import app.ui.StatefulFragment
import app.ui.Success
import app.ui.WrappedErrorException
import com.ixvivik.webtoonfactory.domain.entity.DeepLinkTypeEnum
import com.ixvivik.webtoonfactory.domain.entity.HomeData
import com.ixvivik.webtoonfactory.domain.entity.UserProfile
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter
import android.widget.TextView
import navigation.navigateToLogin
import navigation.navigateToMagazine
import navigation.navigateToSerie
import navigation.navigateToShop
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Looks the view up on every access through requireView, so reading it before a view exists or
 * after it is gone throws.
 */
private val HomeFragment.coin_counter: TextView get() = requireView().findViewById(R.id.coin_counter)

class HomeFragment : StatefulFragment() {

    private lateinit var homeList: RecyclerView
    // Kept across onDestroyView so that onCreateView returns the same inflated hierarchy the next
    // time.
    private var rootView: View? = null
    // Read once in onActivityCreated, and section titles use this snapshot, so a later nickname
    // change appears only after it is read again.
    private var userProfile: UserProfile? = null

    // One adapter serves the fragment's whole lifetime; bindSections clears and refills it rather
    // than replacing it.
    private val sectionAdapter = SectionedRecyclerViewAdapter()

    // sharedViewModel scopes these view models to the host activity through Koin, so their state
    // is shared with other fragments of that activity.
    private val homeViewModel: HomeViewModel by sharedViewModel()

    private val coinViewModel: ShopViewModel by sharedViewModel()
    private val magazineViewModel: SerieViewModel2 by sharedViewModel()

    private val userSessionRepository: AccountViewModel by sharedViewModel()

    private fun setupListeners() {
        coin_counter.setOnClickListener {
            navigateToShop()
        }

        // Bound to viewLifecycleOwner so the observer goes away with the view; the balance is
        // shown through toString with no formatting.
        coinViewModel.getCoinBalance().observe(viewLifecycleOwner) {
            coin_counter.text = it.toString()
        }
    }

    private fun setupRecyclerView() {
        homeList.layoutManager = LinearLayoutManager(context)
        homeList.adapter = sectionAdapter
    }

    private fun observeAuthState() {
        // The observer is registered only when saveState has no observers yet. Each later Success
        // from saveState reloads the home data.
        if (!magazineViewModel.saveState.hasObservers()) {
            magazineViewModel.saveState.observe(viewLifecycleOwner) {
                if (it is Success) {
                    homeViewModel.load()
                }
            }
        }
    }

    private fun reloadHome() {
        onRetry()
    }

    // Rebuilds the list from scratch in a fixed order: featured, magazines, in-progress, popular,
    // banner, recommended, latest. Any null group is skipped, and a null result leaves the list
    // empty. For example, if only populars and latest are non-null, the adapter ends with two
    // sections.
    private fun bindSections(result: HomeData?) {
        sectionAdapter.removeAllSections()

        // Add sections to the adapter only if their data is non-null
        result?.featured?.let { featuredHomeHeaders ->
            sectionAdapter.addSection(
                FeaturedCarouselSection(featuredData = featuredHomeHeaders) { position ->
                    when(featuredHomeHeaders[position].redirection) {
                        DeepLinkTypeEnum.SERIE -> {
                            // A SERIE redirect with no serie attached is ignored, with no tracking
                            // and no navigation.
                            featuredHomeHeaders[position].serie?.let {
                                dependency.trackFeaturedSerieClick(it.id)
                                navigateToSerie(it.id, serie = it)
                            }
                        }
                        DeepLinkTypeEnum.LOGIN -> {
                            dependency.logLoginPrompt()
                            navigateToLogin()
                        }
                        DeepLinkTypeEnum.SHOP -> {
                            dependency.trackShopClick()
                            navigateToShop()
                        }
                        else -> {}
                    }
                }
            )
        }

        result?.magazines?.let {
            // An empty magazine list adds no section; populars and latest have no such check and
            // are added even when empty.
            if (it.isNotEmpty()) {
                sectionAdapter.addSection(
                    MagazineSection(
                        magazineList = it,
                        sectionTitle = context?.getString(R.string.home_section_magazine_title)
                            ?: ""
                    ) {
                        dependency.trackMagazineClick(it.id)
                        navigateToMagazine(it.id)
                    }
                )
            }
        }

        result?.inProgress?.let {
            // In-progress items appear only for an active account with a non-empty list.
            if (userSessionRepository.isAccountActive && it.isNotEmpty()) {
                sectionAdapter.addSection(
                    InProgressSection(
                        inProgressList = it,
                        sectionTitle = if (userProfile?.nickname.isNullOrEmpty()) {
                            this@HomeFragment.getString(
                                R.string.home_section_in_progress_title_no_name
                            )
                        } else {
                            this@HomeFragment.getString(
                                R.string.home_section_in_progress_title, userProfile?.nickname
                            )
                        }
                    ) {
                        dependency.trackInProgressClick(it.id)
                        navigateToSerie(it.id, serie = it)
                    }
                )
            }
        }

        result?.populars?.let {
            sectionAdapter.addSection(
                PopularSection(
                    popularSeries = it,
                    sectionTitle = context?.getString(R.string.home_section_popular_title)
                        ?: ""
                ) {
                    dependency.trackPopularClick(it.id)
                    navigateToSerie(it.id, serie = it)
                }
            )
        }

        // A tap on the banner hands its url to an ACTION_VIEW intent, which opens in whatever app
        // handles it.
        result?.banner?.let {
            sectionAdapter.addSection(
                HeroBannerSection(bannerContent = it,
                    layoutId = R.layout.banner_section_home,
                    onClick = {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(it.url))
                        startActivity(intent)
                    }
                )
            )
        }

        result?.recommended?.let {
            // Uses the same gating as the in-progress section: an active account and a non-empty
            // list.
            if (userSessionRepository.isAccountActive && it.isNotEmpty()) {
                sectionAdapter.addSection(
                    RecommendedSection(
                        recommendedSeries = it,
                        sectionTitle = context?.getString(R.string.home_section_recommended_title)
                            ?: ""
                    ) {
                        dependency.trackRecommendedClick(it.id)
                        navigateToSerie(it.id, serie = it)
                    }
                )
            }
        }

        result?.latest?.let {
            sectionAdapter.addSection(
                LatestSection(
                    latestList = it,
                    sectionTitle = context?.getString(R.string.home_section_latest_title)
                        ?: ""
                ) {
                    dependency.trackLatestClick(it.id)
                    navigateToSerie(it.id, serie = it)
                }
            )
        }

        // Every section was replaced, so the adapter is sent a full refresh rather than
        // finer-grained change events.
        sectionAdapter.notifyDataSetChanged()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates only on the first call; later calls return the cached hierarchy, so listeners
        // set on it earlier stay attached.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_home, container, false)
        }
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the balance every time the fragment returns to the foreground; the counter
        // then updates through the LiveData observed in setupListeners.
        coinViewModel.updateCoinBalance()
    }

    // A retry from the StatefulFragment error state reloads the home data, and reloadHome routes
    // here as well.
    override fun onRetry() {
        homeViewModel.load()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The cast throws if contentView is missing or is not a RecyclerView.
        homeList = view?.findViewById<View>(R.id.contentView) as RecyclerView
        userProfile = userSessionRepository.getUserProfile()

        // The adapter is attached before any data arrives. LiveData hands its latest value to a
        // newly registered observer, so a result posted by load() before the observe call still
        // reaches bindSections.
        setupRecyclerView()
        setupListeners()
        homeViewModel.load()
        observeAuthState()

        // Maps the three result states to StatefulFragment views; on Success the sections are
        // rebuilt before the content is shown.
        homeViewModel.data.observe(viewLifecycleOwner) {
            when (it) {
                is Loading -> showLoading()
                is Success -> {
                    bindSections(it.data)
                    showContent()
                }
                is WrappedErrorException -> {
                    showError()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // Only request code 100 triggers a reload; results for all other codes are ignored.
            100 -> reloadHome()
            else -> {}
        }
    }
}
