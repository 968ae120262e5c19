/*
 * Shows a series detail screen: a header with cover, title, genres and a collapsible description,
 * like/follow/share controls, the coin balance, and a sectioned list of authors, an optional
 * banner, a season header and the selected season's episodes. onActivityCreated first binds any
 * series passed in the arguments, then registers observers, then loads the series by id (from the
 * offline store or online) or by slug. Each Success from serieLiveData stores the series, and when
 * online it starts observing the selected season, which rebuilds the list. In offline mode the
 * list waits until the downloaded episodes have loaded, and only those episodes are shown.
 * Episode, season and whole-series downloads report through a non-cancelable progress dialog and
 * refresh the download state on success.
 */
package com.ixvivik.webtoonfactory.ui.serie

import app.settings.AccountViewModel
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.AutoTransition
import androidx.transition.Scene
import androidx.transition.Transition
import androidx.transition.TransitionManager
import app.shop.ShopViewModel as CoinViewModel
import com.ixvivik.webtoonfactory.R
import com.ixvivik.webtoonfactory.domain.entity.Episode
import com.ixvivik.webtoonfactory.domain.entity.FullEpisode
import com.ixvivik.webtoonfactory.domain.entity.Season
import com.ixvivik.webtoonfactory.domain.entity.Serie
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import dialog.setButtonColors
import download.DownloadProgressDialogFragment
import download.DownloadViewModel
import app.ui.follow.SerieFragment as FollowLikeFragment
import app.ui.follow.SeriesFollowable
import app.ui.follow.SeriesLikable
import app.image.loadImage as load
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter
import tracking.TrackingListener
import logging.Logger
import navigation.navigateToCoinShop
import navigation.navigateToEpisode
import navigation.navigateToLogin
import navigation.navigateToPayment
import navigation.navigateToSeasonPurchase
import navigation.openAuthor
import util.ConnectivityUtils
import org.jetbrains.anko.dip
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.WrappedErrorException as FailureWrapper
import app.ui.Loading
import app.ui.Success
import app.home.HeroBannerSection
import app.util.IntentsKt.createNotificationSettingsIntent
import app.util.IntentsKt.createSeasonShareIntent as createShareIntent

/**
 * Extends the follow/like fragment and overrides its like and follow callbacks to swap icons and
 * adjust the like counter; the isFollowed and isLiked extensions below read that parent's
 * followableState and likableState.
 */
class SerieFragment : FollowLikeFragment() {

    /**
     * Stays null until a series comes from the arguments or the first Success; the header is bound
     * only while this is still null, so reloads never rebind it.
     */
    private var serie: Serie? = null
    private var rootView: View? = null
    /**
     * Last season number emitted by selectedSeasonLiveData, counted from 1 (season n is read at
     * index n - 1); it is null until the first emission and is passed to the share intent.
     */
    private var selectedSeason: Int? = null
    /**
     * Reset from serie.likes on every season emission and moved by one on each like toggle.
     */
    private var likeCount = 0
    /**
     * Filled only in offline mode; while it is null, filterOfflineEpisodes returns an empty list.
     */
    private var offlineEpisodes: List<FullEpisode>? = null
    /**
     * Latest season header section added to the list, kept so that a Success(true) download status
     * can refresh its download state.
     */
    private var episodeSection: SeasonSection? = null
    /**
     * While true, the next description click expands the text; while false, it collapses it to
     * 40dp. The value flips after every click.
     */
    private var descriptionExpanded = true

    /**
     * Cloned from followedSerieConstraintLayout in handleClickOnDescription, then edited for the
     * description height on each click.
     */
    private var constraintSet = ConstraintSet()
    /**
     * A single adapter for the fragment's lifetime; loadSeasonEpisodes clears and refills its
     * sections, then reattaches it to contentView.
     */
    private val sectionAdapter = SectionedRecyclerViewAdapter()

    /**
     * -1 marks a missing id; every id-based action checks serieIdArgument > -1, and
     * onActivityCreated falls back to the slug in that case.
     */
    private val serieIdArgument: Int by lazy { arguments?.getInt("SERIE_ID") ?: -1 }
    private val serieSlugArgument: String? by lazy { arguments?.getString("SERIE_SLUG") }
    private val serieArgument: Serie? by lazy { arguments?.getParcelable<Serie>("SERIE") }
    /**
     * Defaults to ONLINE when the argument is absent; OFFLINE switches loading to the offline
     * store and filters episodes to the downloaded ones.
     */
    private val networkState: NetworkState by lazy { arguments?.getParcelable<NetworkState>("NETWORK_STATE") ?: NetworkState.ONLINE }
    private val serieViewModel: SerieViewModel by viewModel()
    /**
     * sharedViewModel scopes this view model and the download one to the activity, so the coin
     * balance and download status are shared with other fragments of that activity.
     */
    private val coinViewModel: CoinViewModel by sharedViewModel()
    private val accountViewModel: AccountViewModel by viewModel()
    private val downloadViewModel: DownloadViewModel by sharedViewModel()

    private fun observeSerieState() {
        // Loading shows the loader and a failure is only logged; a Success with null data changes
        // nothing.
        serieViewModel.serieLiveData.observe(viewLifecycleOwner, Observer {
            when (it) {
                is Loading -> showLoading()
                is Success -> it.data?.let { serie ->
                    if (this@SerieFragment.serie == null) {
                        // Skipped when the header was already bound from the navigation argument
                        // or from an earlier emission.
                        bindSerieHeader(serie)
                    }
                    this@SerieFragment.serie = serie
                    // In offline mode this call registers the season observer itself once the
                    // downloaded episodes arrive, which is why the season observer below is
                    // registered only when not offline.
                    loadOfflineEpisodes(serie)
                    isFollowed.value = accountViewModel.containsSerie(serie)
                    bindFollowAndShareButtons()
                    likesImageView.visibility = View.VISIBLE
                    if (networkState != NetworkState.OFFLINE) {
                        observeSeasonSelection(serie)
                    }
                    // Recomputes the download state for the fresh series before the content
                    // becomes visible.
                    downloadViewModel.updateDownloadState(serie)
                    showContent()
                }
                is FailureWrapper -> Logger.error(it.error)
            }
        })
    }

    private fun observeFollowState() {
        downloadViewModel.status.observe(viewLifecycleOwner, Observer {
            // Only a Success carrying true refreshes the season section; other statuses, or a null
            // episodeSection, change nothing.
            if (it is Success && it.data == true) {
                episodeSection?.refreshDownloadState()
            }
        })
    }

    /**
     * Each emitted season number rebuilds the list for that season and resets the like state and
     * like count from the series captured here; any toggles already counted in likeCount are
     * overwritten on the next emission.
     */
    private fun observeSeasonSelection(serie: Serie) {
        serieViewModel.selectedSeasonLiveData.observe(viewLifecycleOwner, Observer {
            selectedSeason = it
            loadSeasonEpisodes(serie, it)
            isLiked.value = serie.isLiked

            likeCount = serie.likes
            likesTextView.text = likeCount.toString()
        })
    }

    private fun observeDownloadRequests() {
        // Retries a download of the type carried by the event, using a new progress dialog for
        // each retry.
        downloadViewModel.retryEvent.observe(viewLifecycleOwner, Observer {
            val serie = it.serie
            when (it.downloadType) {
                DownloadType.EPISODE -> {
                    // Searches all seasons in order and takes the first episode whose
                    // episodeNumber matches; if no episode matches or summary is null, nothing is
                    // downloaded.
                    serie.summary?.flatMap { season -> season.episodes }?.firstOrNull { episode -> episode.episodeNumber == it.episodeNumber }?.let { episode ->
                        downloadEpisode(serie, episode, createDownloadProgress(serie, DownloadType.EPISODE, episodeNumber = episode.episodeNumber))
                    }
                }
                DownloadType.SEASON -> {
                    it.seasonNumber?.apply {
                        // seasonNumber counts from 1, so season 2 is read at summary index 1; the
                        // same number goes to the progress dialog.
                        serie.summary?.get(this - 1)?.let { season -> downloadSeason(serie, season, createDownloadProgress(serie, DownloadType.SEASON, seasonNumber = this)) }
                    }
                }
                DownloadType.SERIE -> {
                    // A null summary is passed on as an empty season list.
                    downloadSerieSeasons(serie, serie.summary ?: emptyList(), createDownloadProgress(serie, DownloadType.SERIE))
                }
            }
        })
    }

    private fun observePurchaseResult() {
        // Entry for this destination in the navigation back stack; the purchase flow is expected
        // to set a reload flag in its savedStateHandle.
        val navBackStackEntry = findNavController().getBackStackEntry(R.id.serieFragment)
        val reloadObserver = object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                // Reloads only on ON_RESUME, and only when the flag is present and equal to true;
                // a false or missing flag leaves the data as it is.
                if (event == Lifecycle.Event.ON_RESUME && navBackStackEntry.savedStateHandle
                                .contains("BACKSTACK_KEY_RESULT_SHOULD_RELOAD_SERIE")
                        && navBackStackEntry.savedStateHandle.get<Boolean>("BACKSTACK_KEY_RESULT_SHOULD_RELOAD_SERIE") == true
                ) {
                    // Prefers the id of the series already loaded, so a series opened by slug also
                    // reloads by id.
                    serieViewModel.loadSerie(serie?.id ?: serieIdArgument)
                }
            }
        }
        // The back stack entry outlives this fragment's view, so the observer is added to the
        // entry and removed again when the view lifecycle is destroyed.
        navBackStackEntry.lifecycle.addObserver(reloadObserver)
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                navBackStackEntry.lifecycle.removeObserver(reloadObserver)
            }
        })
    }

    private fun bindCoinCounter() {
        // Tapping the balance opens the coin shop; the text follows the shared coin balance for as
        // long as the view lives.
        coin_counter.setOnClickListener { navigateToCoinShop(this) }
        coinViewModel.coins.observe(viewLifecycleOwner, Observer {
            coin_counter.text = it.toString()
        })
    }

    private fun bindBanner(serie: Serie) {
        val context = context
        // The banner is skipped only when a context exists and no network is available; with a
        // null context, the banner is still added.
        if (context != null && !ConnectivityUtils.isNetworkAvailable(context)) {
            return
        }
        serie.banner?.let { banner ->
            sectionAdapter.addSection(HeroBannerSection({
                // Opens the banner URL with ACTION_VIEW, so any app that handles that URI can
                // receive it.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(banner.url))
                startActivity(intent)
            }, banner, R.layout.banner_section_series))
        }
    }

    private fun bindAuthors(serie: Serie) {
        // Adds the author section only when getSortedAuthors returns a list; tapping an author
        // opens that author.
        serie.getSortedAuthors()?.let {
            sectionAdapter.addSection(AuthorSection(it) { author -> openAuthor(this, author) })
        }
    }

    private fun bindSerieHeader(serie: Serie) {
        seriesImage.load(serie.verticalIcon)
        titleTextView.text = serie.title
        genreTextView.text = context?.let { serie.formatGenres(it) } ?: ""
        descriptionTextView.text = serie.description
        // Tapping the author row toggles the like state for serieIdArgument, but only once a like
        // state is known and the id argument exists.
        authorTextLayout.setOnClickListener {
            isLiked.value?.let {
                if (serieIdArgument > -1) {
                    toggleLikable(SeriesLikable(serieIdArgument), it.not())
                }
            }
        }

        // Posted so the text has been laid out; a non-zero ellipsis count on the last visible line
        // means the text is cut off, and only then is the expand/collapse click enabled. For
        // example, with 2 visible lines, line index 1 is checked.
        descriptionTextView.post {
            val ellipsisCount = descriptionTextView?.layout?.getEllipsisCount(descriptionTextView.lineCount.minus(1)) ?: 0

            if (ellipsisCount > 0) {
                handleClickOnDescription()
            }
        }
    }

    private fun bindFollowAndShareButtons() {
        // Follow toggling, like the like toggle, uses serieIdArgument, so it does nothing for a
        // series opened only by slug.
        followImage.setOnClickListener {
            isFollowed.value?.let { followed ->
                if (serieIdArgument > -1) {
                    toggleFollowable(SeriesFollowable(serieIdArgument), followed.not())
                }
            }
        }

        shareImage.setOnClickListener {
            if (serieIdArgument > -1) {
                analytics.logShare(serieIdArgument)
            }
            // The id and slug come from the loaded series and are null before one arrives;
            // selectedSeason is null until a season has been emitted.
            startActivity(createShareIntent(serie?.id, serie?.slug, selectedSeason))
            createNotificationSettingsIntent(requireContext())
        }
    }

    private fun setupToolbarAndAppBar() {
        (activity as? AppCompatActivity)?.setSupportActionBar(toolbar)
        (activity as? AppCompatActivity)?.supportActionBar?.apply {
            // Enables the up arrow on the activity's action bar; both calls are skipped if the
            // activity is not an AppCompatActivity.
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }

        // Requests a new layout pass once the toolbar has been set as the action bar.
        seriesDetailCollapsingToolbar?.post {
            seriesDetailCollapsingToolbar?.requestLayout()
        }

        appBarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            private var hasShownTitle = false
            // Caches the total scroll range from the first callback, so later changes in range are
            // not picked up.
            private var appBarRange = -1
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                if (appBarRange == -1) {
                    appBarRange = appBarLayout.totalScrollRange
                }

                // A fully collapsed bar has verticalOffset equal to minus the range, e.g. range
                // 400 and offset -400 give 0, and the title is shown; any other offset after that
                // resets the title to a blank space.
                if (appBarRange + verticalOffset == 0) {
                    seriesDetailCollapsingToolbar.title = serie?.title ?: " "
                    hasShownTitle = true
                } else if (hasShownTitle) {
                    seriesDetailCollapsingToolbar.title = " "
                    hasShownTitle = false
                }
            }
        })
    }

    private fun loadSerieFromSlug() {
        // Does nothing when there is no slug argument either, so the screen stays without data.
        serieSlugArgument?.let { serieSlugArgument -> serieViewModel.loadSerieBySlug(serieSlugArgument) }
    }

    private fun handleClickOnDescription() {
        // The listener is set only when the description is truncated, see bindSerieHeader.
        descriptionTextView.onClick {
            if (descriptionExpanded) {
                if (serieIdArgument > -1) {
                    analytics.logSerieView(serieIdArgument)
                }
                // Removing the line limit before the animated constraint change lets the view grow
                // to wrap the full text.
                descriptionTextView.maxLines = Integer.MAX_VALUE
                // beginDelayedTransition must run before applyTo so that the height change is
                // animated.
                TransitionManager.beginDelayedTransition(followedSerieConstraintLayout)
                constraintSet.constrainHeight(R.id.descriptionTextView, ConstraintSet.WRAP_CONTENT)
                constraintSet.applyTo(followedSerieConstraintLayout)
                // 0 is a transparent ARGB color, so the background fades in to the background
                // color; the collapse branch fades it back out.
                context?.let { animateBackgroundColor(0, ContextCompat.getColor(it, R.color.background)) }
            } else {
                // If the collapse transition is cancelled, its listener restores maxLines to 2.
                TransitionManager.go(Scene(followedSerieConstraintLayout), createDescriptionTransition())
                // Collapses to 40dp, or to WRAP_CONTENT when no context is available.
                constraintSet.constrainHeight(R.id.descriptionTextView, context?.dip(40) ?: ConstraintSet.WRAP_CONTENT)
                constraintSet.applyTo(followedSerieConstraintLayout)

                context?.let { animateBackgroundColor(ContextCompat.getColor(it, R.color.background), 0) }
            }
            descriptionExpanded = !descriptionExpanded
        }
        // Snapshot of the layout taken when the listener is set; every later click edits this copy
        // and applies it.
        constraintSet.clone(followedSerieConstraintLayout)
    }

    private fun showDownloadConfirmDialog(serie: Serie, episode: Episode) {
        // The positive button needs an active account; otherwise it opens login instead of
        // downloading.
        AlertDialog.Builder(context, R.style.AlertDialogStyle)
                .setTitle(R.string.download_episode_popup_confirmation_ok_button)
                .setMessage(R.string.download_episode_popup_confirmation_content)
                .setPositiveButton(R.string.download_episode_popup_confirmation_ok_button) { _, _ ->
                    if (!accountViewModel.isAccountActive) {
                        navigateToLogin(this)
                    } else {
                        downloadEpisode(serie, episode, createDownloadProgress(serie, DownloadType.EPISODE, episodeNumber = episode.episodeNumber))
                    }
                }
                .setNegativeButton(getString(R.string.download_episode_popup_confirmation_cancel_button), null)
                .create()?.apply {
                    // An AlertDialog creates its buttons only when shown, so the button colors are
                    // applied after show().
                    show()
                    setButtonColors(context, R.color.orange, R.color.dark_grey)
                }
    }

    /**
     * A season number outside the list yields no episodes through getOrNull; a null summary leaves
     * the list and the adapter as they are.
     */
    private fun loadSeasonEpisodes(serie: Serie, seasonNumber: Int) {
        serie.summary?.let { seasons ->
            val episodes = if (networkState == NetworkState.OFFLINE) {
                val seasonEpisodes: List<Episode> = seasons.getOrNull(seasonNumber - 1)?.episodes ?: emptyList()
                filterOfflineEpisodes(seasonEpisodes)
            } else {
                seasons.getOrNull(seasonNumber - 1)?.episodes ?: emptyList()
            }
            // Sections are rebuilt in a fixed order: authors, optional banner, season header, then
            // episodes.
            sectionAdapter.removeAllSections()
            bindAuthors(serie)
            bindBanner(serie)
            bindEpisodeSection(serie, seasonNumber)
            bindEpisodes(serie, episodes)
            // The same adapter is set again so the RecyclerView redraws with the new sections.
            contentView.adapter = sectionAdapter
        }
    }

    private fun bindEpisodes(serie: Serie, episodes: List<Episode>) {
        // The first callback opens an episode, the second handles payment, and the third asks for
        // download confirmation and returns true.
        sectionAdapter.addSection(EpisodeSection(episodes,
            { episode -> navigateToEpisode(this, episode.id, serie.id, networkState) },
            { episode ->
                if (accountViewModel.isAccountActive) {
                    // Payment needs at least 3 coins; a balance of 2, or an unknown balance
                    // (treated as 0), opens the coin shop instead.
                    if ((coinViewModel.coins.value ?: 0) >= 3) {
                        navigateToPayment(this, episode.id, episode.title, serie, episode.episodeNumber, episode.seasonNumber)
                    } else {
                        navigateToCoinShop(this)
                    }
                } else {
                    navigateToLogin(this)
                }
            }, { episode ->
        showDownloadConfirmDialog(serie, episode)
        true
    }))
    }

    private fun bindEpisodeSection(serie: Serie, seasonNumber: Int) {
        serie.summary?.let { originalSerieSummary ->
            val serieStatus = serieViewModel.getSerieStatus(serie)
            val section = SeasonSection(serie, serieStatus.second, seasonNumber,
                { serieId, episode -> handleEpisodeClick(serieId, episode, serieStatus.first, serie) },
                {
                    if (!accountViewModel.isAccountActive) {
                        navigateToLogin(this)
                    } else {
                        showDownloadChoiceSheet(serie)
                    }
                }, {
            // Opens the picker with the season count; for a single season, showSeasonPicker shows
            // nothing.
            showSeasonPicker(originalSerieSummary.size, seasonNumber)
        }, { seasonCost ->
            (coinViewModel.coins.value ?: 0).let {
                // Goes to the shop only when the cost exceeds the balance; for example, cost 10
                // with balance 10 proceeds to purchase.
                if (seasonCost > it) {
                    navigateToCoinShop(this)
                } else {
                    navigateToSeasonPurchase(this, serieIdArgument, serie, seasonNumber, seasonCost)
                    // Registers the back stack observer so the series reloads after returning from
                    // the purchase.
                    observePurchaseResult()
                }
            }
        }
            )
            // Kept for refreshDownloadState after a successful download status.
            episodeSection = section

            sectionAdapter.addSection(section)
        }
    }

    private fun handleEpisodeClick(
        serieId: Int,
        episode: Episode,
        status: SerieViewModel.EpisodeStatus,
        serie: Serie
    ) {
        // Login is required only for NEED_LOGIN while logged out, and payment only for
        // NEED_PAYMENT while logged in; every other combination, including NEED_PAYMENT while
        // logged out, opens the episode.
        if (status == SerieViewModel.EpisodeStatus.NEED_LOGIN && !accountViewModel.isAccountActive) {
            navigateToLogin(this)
        } else if (status == SerieViewModel.EpisodeStatus.NEED_PAYMENT && accountViewModel.isAccountActive) {
            navigateToPayment(this, episode.id, episode.title, serie, episode.episodeNumber, episode.seasonNumber)
        } else {
            navigateToEpisode(this, episode.id, serieId, networkState)
        }
    }

    private fun showSeasonPicker(seasonCount: Int, selectedSeasonNumber: Int) {
        // Seasons are offered as 1..seasonCount, e.g. 3 seasons give [1, 2, 3]; nothing is shown
        // for one season.
        if (seasonCount > 1) {
            SeasonPickerFragment.newInstance(selectedSeasonNumber, ArrayList((1..seasonCount).toList()))
                    .show(childFragmentManager, "SeasonPickerDialogTag")
        }
    }

    private fun showDownloadChoiceSheet(serie: Serie) {
        // The sheet reports a download type and, for a season, an index.
        serie.summary?.let { seasons ->
            DownloadChoiceBottomSheet(seasons.size) { downloadType, seasonIndex ->
                if (downloadType == DownloadType.SERIE) {
                    downloadSerieSeasons(serie, seasons, createDownloadProgress(serie, downloadType))
                } else {
                    val downloadProgress = createDownloadProgress(serie, downloadType, seasonNumber = seasonIndex)
                    // seasonIndex counts from 0 and defaults to the first season when null; the
                    // dialog receives index + 1, so index 0 is shown as season 1.
                    seasons[seasonIndex ?: 0].apply {
                        downloadSeason(serie, this, createDownloadProgress(serie, downloadType, seasonNumber = seasonIndex?.plus(1)))
                    }
                }
            }
                    .show(childFragmentManager, "DownloadChoiceBottomSheetFragment")
        }
    }

    /**
     * A null LiveData from the view model means nothing is observed and no dialog appears.
     */
    private fun downloadEpisode(serie: Serie, episode: Episode, downloadProgressDialogFragment: DownloadProgressDialogFragment) {
        downloadViewModel.downloadEpisode(serie, episode)?.observe(viewLifecycleOwner, Observer {
            when (it) {
                is Loading -> downloadProgressDialogFragment.show(parentFragmentManager, "DownloadProgressDialogFragment")
                is Success -> {
                    downloadProgressDialogFragment.showDownloadSuccess()
                    // A successful save refreshes the download state so the list can show the new
                    // offline content.
                    downloadViewModel.updateDownloadState(serie)
                }
                is FailureWrapper -> {
                    downloadProgressDialogFragment.showDownloadFailed()
                    Logger.info("OFFLINE error saving = ${it.error}")
                }
            }
        })
    }

    /**
     * Same flow as downloadEpisode, for all episodes of one season.
     */
    private fun downloadSeason(serie: Serie, season: Season, downloadProgressDialogFragment: DownloadProgressDialogFragment) {
        downloadViewModel.downloadSeason(serie, season)?.observe(viewLifecycleOwner, Observer {
            when (it) {
                is Loading -> downloadProgressDialogFragment.show(parentFragmentManager, "DownloadProgressDialogFragment")
                is Success -> {
                    downloadProgressDialogFragment.showDownloadSuccess()
                    downloadViewModel.updateDownloadState(serie)
                }
                is FailureWrapper -> {
                    downloadProgressDialogFragment.showDownloadFailed()
                    Logger.info("OFFLINE error saving = ${it.error}")
                }
            }
        })
    }

    /**
     * Same flow as downloadEpisode, for every season passed in.
     */
    private fun downloadSerieSeasons(serie: Serie, seasons: List<Season>, downloadProgressDialogFragment: DownloadProgressDialogFragment) {
        downloadViewModel.downloadSeasons(serie, seasons)?.observe(viewLifecycleOwner, Observer {
            when (it) {
                is Loading -> downloadProgressDialogFragment.show(parentFragmentManager, "DownloadProgressDialogFragment")
                is Success -> {
                    downloadProgressDialogFragment.showDownloadSuccess()
                    downloadViewModel.updateDownloadState(serie)
                }
                is FailureWrapper -> {
                    downloadProgressDialogFragment.showDownloadFailed()
                    Logger.info("OFFLINE error saving = ${it.error}")
                }
            }
        })
    }

    /**
     * Does nothing online; offline, a Success stores the downloaded episodes and starts the season
     * observer, while a failure logs and shows a short error toast.
     */
    private fun loadOfflineEpisodes(serie: Serie) {
        if (networkState == NetworkState.OFFLINE) {
            downloadViewModel.loadEpisodes(serie).observe(viewLifecycleOwner, Observer {
                when (it) {
                    is Success -> {
                        this.offlineEpisodes = it.data
                        observeSeasonSelection(serie)
                    }
                    is FailureWrapper -> {
                        Logger.info("OFFLINE ${it.error}")
                        Toast.makeText(requireActivity(), R.string.error_default_message, Toast.LENGTH_SHORT).show()
                    }
                }
            })
        }
    }

    // Keeps only the episodes of the given list that are stored offline, in the stored order
    private fun filterOfflineEpisodes(episodes: List<Episode>): MutableList<Episode> {
        // Episodes of the season are indexed by id, and the result follows the order of the stored
        // offline list; for example, season ids [1, 2, 3] with stored ids [3, 9, 1] give [3, 1].
        // For duplicate ids in the season, the last one wins.
        val offlineEpisodes = mutableListOf<Episode>()
        val parsedEpisodes = HashMap<Int?, Episode>()
        episodes.forEach { parsedEpisodes[it.id] = it }
        this.offlineEpisodes?.forEach {
            parsedEpisodes[it?.id]?.let { episode -> offlineEpisodes.add(episode) }
        }
        return offlineEpisodes
    }

    /**
     * Non-cancelable, so the dialog stays until it reports success or failure.
     */
    private fun createDownloadProgress(serie: Serie, downloadType: DownloadType, seasonNumber: Int? = null, episodeNumber: Int? = null): DownloadProgressDialogFragment {
        return DownloadProgressDialogFragment.newInstance(serie, downloadType, seasonNumber, episodeNumber)
                .apply { isCancelable = false }
    }

    /**
     * Both arguments are ARGB color ints, not resource ids; ArgbEvaluator blends them over 300 ms
     * on the root view's backgroundColor.
     */
    private fun animateBackgroundColor(startColorRes: Int, endColorRes: Int) {
        ObjectAnimator.ofObject(serieFragmentRootView, "backgroundColor", ArgbEvaluator(), startColorRes, endColorRes)
                .apply {
                    duration = 300
                    start()
                }
    }

    /**
     * Only the cancel callback acts; the other callbacks are empty.
     */
    private fun createDescriptionTransition() = AutoTransition().apply {
        addListener(object : Transition.TransitionListener {
            override fun onTransitionEnd(transition: Transition) {
            }

            override fun onTransitionResume(transition: Transition) {
            }

            override fun onTransitionPause(transition: Transition) {
            }

            override fun onTransitionCancel(transition: Transition) {
                // Restores the two-line limit on the UI thread if the collapse transition is
                // cancelled.
                requireActivity().runOnUiThread {
                    descriptionTextView.maxLines = 2
                }
            }

            override fun onTransitionStart(transition: Transition) {
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The inflated view is kept in rootView and returned again. A new view is inflated when
        // there is no saved state or no kept view.
        if (savedInstanceState == null || rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_serie, container, false)
        }
        return rootView
    }

    /**
     * The argument series is bound before the observers are registered, so the first Success does
     * not rebind the header.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupToolbarAndAppBar()
        // We get the serie from inline navigation arguments if available
        serieArgument?.let { serie = it }
        serie?.let { bindSerieHeader(it) }
        observeSerieState()
        bindCoinCounter()
        observeDownloadRequests()
        observeFollowState()
        // With an id, the series loads from the offline store or online, and the view is logged;
        // without one, the slug is used.
        if (serieIdArgument > -1) {
            if (networkState == NetworkState.OFFLINE) {
                serieViewModel.loadOfflineSerie(serieIdArgument)
            } else {
                serieViewModel.loadSerie(serieIdArgument)
            }
            analytics.logSerieView(serieIdArgument)
        } else {
            loadSerieFromSlug()
        }
    }

    override fun onLikableStateChanged(liked: Boolean) {
        // Swaps the like icon between filled and empty.
        likesImageView.setImageDrawable(ResourcesCompat.getDrawable(resources, if (liked) R.drawable.ic_like_filled else R.drawable.ic_like_empty, null))
    }

    override fun onLikableToggled(liked: Boolean) {
        // Moves the count by one, e.g. 12 becomes 13 on a like and 11 on an unlike.
        likeCount = if (liked) likeCount.inc() else likeCount.dec()
        likesTextView.text = likeCount.toString()
    }

    /**
     * Swaps the follow icon between filled and outline.
     */
    override fun onFollowableStateChanged(followed: Boolean) {
        followImage.setImageDrawable(
                ResourcesCompat.getDrawable(
                        resources,
                        if (followed) {
                            R.drawable.ic_follow_filled
                        } else {
                            R.drawable.ic_follow
                        }, null
                )
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads the series by id only for request code 100, and only when an id argument exists.
        if (requestCode == 100 && serieIdArgument > -1) {
            serieViewModel.loadSerie(serieIdArgument)
        }
    }
}

/**
 * Short names for the parent fragment's follow and like state holders.
 */
private val FollowLikeFragment.isFollowed get() = followableState
private val FollowLikeFragment.isLiked get() = likableState
/**
 * The coin balance from the shared shop view model, under a shorter name.
 */
private val CoinViewModel.coins get() = coinBalance
/**
 * The tracking listener used for view and share events; it is the value of dependency.
 */
private val SerieFragment.analytics: TrackingListener get() = dependency

/**
 * Each property calls findViewById on requireView() every time it is read, so it can be used only
 * while the fragment has a view.
 */
private val Fragment.serieFragmentRootView: View get() = requireView().findViewById(R.id.serieFragmentRootView)
private val Fragment.appBarLayout: AppBarLayout get() = requireView().findViewById(R.id.appBarLayout)
private val Fragment.seriesDetailCollapsingToolbar: CollapsingToolbarLayout get() = requireView().findViewById(R.id.seriesDetailCollapsingToolbar)
private val Fragment.toolbar: Toolbar get() = requireView().findViewById(R.id.toolbar)
private val Fragment.followedSerieConstraintLayout: ConstraintLayout get() = requireView().findViewById(R.id.followedSerieConstraintLayout)
private val Fragment.seriesImage: ImageView get() = requireView().findViewById(R.id.seriesImage)
private val Fragment.titleTextView: TextView get() = requireView().findViewById(R.id.titleTextView)
private val Fragment.genreTextView: TextView get() = requireView().findViewById(R.id.genreTextView)
private val Fragment.descriptionTextView: TextView get() = requireView().findViewById(R.id.descriptionTextView)
private val Fragment.authorTextLayout: View get() = requireView().findViewById(R.id.authorTextLayout)
private val Fragment.likesImageView: ImageView get() = requireView().findViewById(R.id.likesImageView)
private val Fragment.likesTextView: TextView get() = requireView().findViewById(R.id.likesTextView)
private val Fragment.followImage: ImageView get() = requireView().findViewById(R.id.followImage)
private val Fragment.shareImage: ImageView get() = requireView().findViewById(R.id.shareImage)
private val Fragment.coin_counter: TextView get() = requireView().findViewById(R.id.coin_counter)
private val Fragment.contentView: RecyclerView get() = requireView().findViewById(R.id.contentView)
