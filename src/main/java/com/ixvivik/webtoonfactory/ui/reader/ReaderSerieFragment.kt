package com.ixvivik.webtoonfactory.ui.reader

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.comment.CommentArgs
import app.episode.ComicLayout
import app.episode.SerieViewModel2
import app.ui.Loading
import app.ui.Success
import app.ui.WrappedErrorException
import app.ui.follow.EpisodeLikable
import app.ui.follow.SeriesFollowable
import com.ixvivik.webtoonfactory.R
import com.ixvivik.webtoonfactory.domain.entity.Episode
import com.ixvivik.webtoonfactory.domain.entity.FullEpisode
import com.ixvivik.webtoonfactory.domain.entity.Serie
import com.ixvivik.webtoonfactory.ui.serie.NetworkState
import navigation.NavigationHelper
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import retrofit2.HttpException

/**
 * Reads a serie episode given by the EPISODE_ID and SERIE_ID arguments (with FULL_EPISODE and SERIE
 * when the caller already has them, and NETWORK_STATE OFFLINE for a downloaded one). The previous
 * and next buttons load another episode in this same fragment; the reading progress is saved when
 * leaving an episode.
 */
class ReaderSerieFragment : ReaderFragment() {

    /**
     * Shared with the activity, so the home screen sees the progress saves.
     */
    private val episodeViewModel: SerieViewModel2 by sharedViewModel()

    private var episode: Episode? = null
    private var fullEpisode: FullEpisode? = null

    private val serieIdArgument: Int by lazy { arguments?.getInt("SERIE_ID", -1) ?: -1 }
    private val networkState: NetworkState by lazy {
        arguments?.getParcelable<NetworkState>("NETWORK_STATE") ?: NetworkState.ONLINE
    }

    /**
     * Kept in the arguments, so a recreated view reloads the episode last opened.
     */
    private val episodeIdArgument: Int
        get() = arguments?.getInt("EPISODE_ID") ?: 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_reader, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? AppCompatActivity)?.apply {
            setSupportActionBar(view.findViewById<Toolbar>(R.id.TOOLBAR))
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
        view.findViewById<LinearLayout>(R.id.COMMENT_LAYOUT).setOnClickListener { openComments() }
        view.findViewById<LinearLayout>(R.id.LIKE_LAYOUT).setOnClickListener { toggleLike() }
        loadEpisode()
        episodeViewModel.serieEpisode.observe(viewLifecycleOwner, Observer {
            when (it) {
                is Loading -> showLoading()
                // The view model is shared, so a pair left from another episode is not shown.
                is Success -> it.data?.takeIf { pair -> pair.second.id == episodeIdArgument }?.let { pair ->
                    showEpisode(pair.first, pair.second)
                }
                is WrappedErrorException -> showError(it.error)
            }
        })
    }

    private fun loadEpisode() {
        val episodeId = episodeIdArgument
        val fullEpisodeArgument = arguments?.getParcelable<FullEpisode>("FULL_EPISODE")
        val serieArgument = arguments?.getParcelable<Serie>("SERIE")
        when {
            fullEpisodeArgument != null && serieArgument != null && fullEpisodeArgument.id == episodeId ->
                episodeViewModel.postSerieEpisode(serieArgument, fullEpisodeArgument)
            networkState == NetworkState.OFFLINE -> episodeViewModel.downloadSerie(serieIdArgument, episodeId)
            else -> episodeViewModel.loadSerieAndEpisode(serieIdArgument, episodeId)
        }
    }

    private fun showEpisode(serie: Serie, fullEpisode: FullEpisode) {
        this.serie = serie
        this.fullEpisode = fullEpisode
        val episode = episodeViewModel.findEpisode(serie, fullEpisode)
        this.episode = episode
        lastEpisodeIndex = fullEpisode.id
        setSerieId(serie.id)
        configureImageList(episode)
        followableState.value = followViewModel.containsSerie(serie)
        likableState.value = episode?.isLiked ?: false
        // The stored progress is where reading resumes; a finished episode starts again at the top.
        val progress = episode?.let { maxOf(it.progress, episodeViewModel.getEpisodeProgress(it)) } ?: 0
        screenWidth = if (progress >= 10_000) 0 else progress
        showEpisodeImages(fullEpisode.images, fullEpisode.episodeNumber, fullEpisode.title)
        bindCounters()
        bindNavButtons()
        dependency.logEpisodeView(fullEpisode.id)
        showContent()
    }

    private fun bindCounters() {
        requireView().findViewById<TextView>(R.id.COMMENTS_TEXT_VIEW).text =
            (episode?.comments ?: fullEpisode?.comments ?: 0).toString()
        requireView().findViewById<TextView>(R.id.LIKES_TEXT_VIEW).text =
            (episode?.likes ?: fullEpisode?.likes ?: 0).toString()
    }

    private fun bindNavButtons() {
        val episode = episode
        bindNavButton(ButtonType.PREVIOUS, episode?.takeIf { episodeViewModel.hasPreviousEpisode(it) }?.previousEpisode?.id)
        bindNavButton(ButtonType.NEXT, episode?.takeIf { episodeViewModel.hasNextEpisode(it) }?.nextEpisode?.id)
    }

    private fun bindNavButton(type: ButtonType, targetEpisodeId: Int?) {
        val previous = type == ButtonType.PREVIOUS
        val view = requireView()
        val layout = view.findViewById<LinearLayout>(if (previous) R.id.PREVIOUS_LAYOUT else R.id.NEXT_LAYOUT)
        val arrow = view.findViewById<ImageView>(if (previous) R.id.PREVIOUS_ARROW else R.id.NEXT_ARROW)
        val text = view.findViewById<TextView>(if (previous) R.id.PREVIOUS_TEXT else R.id.NEXT_TEXT)
        if (targetEpisodeId == null) {
            styleInactiveButton(layout, arrow, text)
        } else {
            styleActiveButton(layout, arrow, text) { openEpisode(targetEpisodeId) }
        }
    }

    /**
     * Saves the progress of the episode left, then loads the other one in place.
     */
    private fun openEpisode(episodeId: Int) {
        saveProgress()
        arguments?.putInt("EPISODE_ID", episodeId)
        loadEpisode()
    }

    private fun saveProgress() {
        val episode = episode ?: return
        val errorView = view?.findViewById<View>(R.id.errorView) ?: return
        ComicLayout.computeReadProgress(recyclerView, imageHeights, scaleFactor, errorView)?.let {
            episodeViewModel.saveProgress(episode, it)
        }
    }

    private fun openComments() {
        val fullEpisode = fullEpisode ?: return
        NavigationHelper.navigateSafely(
            findNavController(), R.id.goToComment,
            CommentArgs.createEpisodeArgs(fullEpisode.id, lastPosition, episode?.comments ?: fullEpisode.comments)
        )
    }

    private fun toggleLike() {
        val fullEpisode = fullEpisode ?: return
        likableState.value?.let { liked ->
            toggleLikable(EpisodeLikable(fullEpisode.id, lastPosition), !liked)
        }
    }

    /**
     * The footer's follow button: follows or unfollows the serie once its state is known.
     */
    override fun onReaderReady() {
        val serie = serie ?: return
        followableState.value?.let { followed ->
            toggleFollowable(SeriesFollowable(serie.id), !followed)
        }
    }

    override fun onLikableToggled(liked: Boolean) {
        val episode = episode ?: return
        // Adjusts the local count without reloading.
        episode.likes = episode.likes + if (liked) 1 else -1
        episode.isLiked = liked
        bindCounters()
    }

    /**
     * An episode the server refuses (to a signed-out user, or not bought yet) says why, under its
     * title, counters and way to its neighbours as far as the serie already shown knows them (no
     * title, 0 and none otherwise).
     */
    override fun showError(error: Throwable?) {
        super.showError(error)
        episode = serie?.summary?.flatMap { it.episodes }?.find { it.id == episodeIdArgument }
        fullEpisode = null
        (activity as? AppCompatActivity)?.supportActionBar?.title = episode?.title
        likableState.value = episode?.isLiked ?: false
        bindCounters()
        bindNavButtons()
        view?.findViewById<TextView>(R.id.errorView)?.setText(
            when ((error as? HttpException)?.code()) {
                401 -> R.string.reader_error_need_login
                402, 403 -> R.string.reader_error_locked
                else -> R.string.reader_error
            }
        )
    }

    override fun onRetry() {
        loadEpisode()
    }

    override fun onPause() {
        super.onPause()
        saveProgress()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Back from signing in: the episode may be readable now.
        if (requestCode == 100) {
            loadEpisode()
        }
    }
}
