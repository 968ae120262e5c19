/*
 * Wires a RecyclerView to a ReaderPageAdapter and fills it with one episode's images.
 * configureImageList must run first, once the view exists. It installs the list, the layout
 * manager, the scroll listener and a fresh adapter, and records the magazine episode. After that,
 * showEpisodeImages or renderEpisode compute image heights through ComicLayout, pass them to the
 * adapter and scroll. Subclasses implement onReaderReady. Follow and like callbacks update the
 * adapter and the like button. The follow view model is shared with the hosting activity.
 */
package com.ixvivik.webtoonfactory.ui.reader

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.episode.ComicLayout
import app.episode.ReaderPageAdapter
import navigation.navigateTo
import app.settings.AccountViewModel
import app.ui.follow.SerieFragment
import app.util.IntentsKt.createShareIntent
import com.ixvivik.webtoonfactory.R
import com.ixvivik.webtoonfactory.domain.entity.Episode
import com.ixvivik.webtoonfactory.domain.entity.Image
import com.ixvivik.webtoonfactory.domain.entity.MagazineEpisode
import com.ixvivik.webtoonfactory.domain.entity.Serie
import com.ixvivik.webtoonfactory.ui.serie.NetworkState
import com.google.android.material.bottomappbar.BottomAppBar

/**
 * Base class for the reader screens showing a vertical list of episode images.
 */
abstract class ReaderFragment : SerieFragment() {

    /**
     * Read when configureImageList builds the adapter and when sharing, so set it before
     * configureImageList.
     */
    protected var serie: Serie? = null
    /**
     * Null until configureImageList runs, so before then showEpisodeImages finds no adapter to
     * update.
     */
    protected var recyclerView: RecyclerView? = null
        private set
    protected var episodeNo: Int = -1
        private set
    protected var screenWidth = 0
    protected var scaleFactor: Float = 0f
        private set
    protected var lastPosition = -1
    protected var lastEpisodeIndex = -1
    protected var imageHeights: List<Float> = listOf()
        private set
    /**
     * Comments of the episode last given to configureImageList.
     */
    protected var commentCount = 0
        private set
    private var displayedMagazineEpisode: MagazineEpisode? = null
    /**
     * Number and title used by renderEpisode. The number stays -1 until setEpisodeMetadata runs.
     */
    private var episodeMetadata: Pair<Int, String> = Pair(-1, "")

    // View model scoped to the hosting activity
    private val viewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ReaderViewModelCreator(this, null, null, ActivityStoreProvider(this), null)
    )

    /**
     * Reads the lazy view model and creates it on first access. ReaderViewModelCreator always
     * requests AccountViewModel, so the cast holds.
     */
    protected val followViewModel: AccountViewModel
        get() {
            @Suppress("UNCHECKED_CAST")
            return viewModel as AccountViewModel
        }

    /**
     * The adapter calls this through onReadyToScroll and, for magazine episodes only, through
     * onNextEpisode.
     */
    abstract fun onReaderReady()

    /**
     * Every call adds another listener, so configureImageList calls it only when the list instance
     * changes.
     */
    protected fun attachScrollListener() {
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val manager = (recyclerView.layoutManager as LinearLayoutManager?)
                val itemCount = manager?.itemCount ?: 0
                // Shifted from a position to a count. With 10 items and item 9 last visible, this
                // gives 10, which reaches itemCount. If nothing is visible, the position is -1 and
                // this gives 0.
                val lastVisibleItemPosition = (manager?.findLastVisibleItemPosition() ?: 0) + 1
                if (itemCount > 0 && lastVisibleItemPosition >= itemCount) {
                    // This runs on every scroll event while the end is visible. requireView throws
                    // if the view is gone.
                    val bottomAppBar: BottomAppBar = requireView().findViewById(R.id.bottomAppBar)
                    bottomAppBar.performShow()
                }
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Shows the images of an episode, sets the toolbar title and scrolls to the stored position.
     */
    protected open fun showEpisodeImages(images: List<Image>, episodeNo: Int, title: String) {
        (activity as AppCompatActivity).supportActionBar?.title = title
        // Assigned before the heights are computed, so it changes even when the method returns
        // early.
        this.episodeNo = episodeNo
        try {
            // A null result returns here, leaving the adapter and scroll untouched. A bad image
            // size shows a toast and also returns, leaving them untouched.
            val resultHeight = ComicLayout.computeImageHeights(images, context) ?: return
            // scaleFactor and imageHeights change only after a successful computation, and both
            // keep their previous values otherwise.
            scaleFactor = resultHeight.first
            imageHeights = resultHeight.second
        } catch (exception: IllegalArgumentException) {
            Toast.makeText(requireActivity(), getString(R.string.reader_fragment_incorrect_image_size), Toast.LENGTH_SHORT).show()
            return
        }

        (recyclerView?.adapter as? ReaderPageAdapter)?.setData(images, imageHeights)
        // Turns the stored progress into pixels from the screenWidth field and the new scale
        // factor.
        val pixelToScroll = ComicLayout.progressToPixels(screenWidth, scaleFactor)
        ComicLayout.scrollToProgress(recyclerView, images, pixelToScroll)
    }

    /**
     * Call this after the view exists. The comment count prefers the regular episode: with episode
     * null and a magazine episode of 5 comments it is 5, and with both null it is 0.
     */
    protected fun configureImageList(episode: Episode? = null, magazineEpisode: MagazineEpisode? = null) {
        val recyclerView: RecyclerView = requireView().findViewById(R.id.contentView)
        // The identity check keeps one scroll listener per RecyclerView instance across repeated
        // calls.
        if (this.recyclerView !== recyclerView) {
            this.recyclerView = recyclerView
            attachScrollListener()
        }
        // A new manager is set on each call. The extra layout space lays out content 600 px past
        // the visible area.
        recyclerView.layoutManager = object : LinearLayoutManager(context) {
            override fun getExtraLayoutSpace(state: RecyclerView.State?) = 600
        }
        val screenWidth = recyclerView.context.resources.displayMetrics.widthPixels
        commentCount = episode?.comments ?: magazineEpisode?.comments ?: 0
        displayedMagazineEpisode = magazineEpisode
        // Each call replaces the adapter. Follow state comes from hasTopic for a magazine episode
        // and from containsSerie otherwise.
        recyclerView.adapter = ReaderPageAdapter(
            screenWidth = screenWidth,
            onReadyToScroll = { onReaderReady() },
            onShare = {
                if (episode != null) {
                    // Sharing works only for a regular episode. The serie id and slug go in as
                    // null when serie is unset.
                    val shareIntent = createShareIntent(serie?.id, serie?.slug, episode.id, episode.slug)
                    startActivity(shareIntent)
                    dependency.logSeriesShare(lastPosition, episode.id)
                }
            },
            state = if (magazineEpisode != null) followViewModel.hasTopic(magazineEpisode.magazineId) else followViewModel.containsSerie(serie),
            magazineEpisode = magazineEpisode,
            onFollowAction = { followTextRessource ->
                navigateTo(followTextRessource, NetworkState.ONLINE)
            },
            onNextEpisode = {
                if (magazineEpisode != null) {
                    // Regular episodes ignore next-episode taps here, while magazine episodes hand
                    // control to the subclass.
                    onReaderReady()
                }
            }
        )
    }

    /**
     * The serie of the episode shown. It is kept in lastPosition, which the comments and the
     * tracking read as the serie id.
     */
    protected fun setSerieId(serieId: Int) {
        lastPosition = serieId
    }

    /**
     * The number and title renderEpisode shows the magazine episode under. The cover is not shown
     * in the reader.
     */
    protected fun setEpisodeMetadata(number: Int, title: String, coverUrl: String) {
        episodeMetadata = Pair(number, title)
    }

    /**
     * Shows the images of the magazine episode last given to configureImageList.
     */
    protected fun renderEpisode() {
        // Does nothing when the last configureImageList call had no magazine episode.
        displayedMagazineEpisode?.let { showEpisodeImages(it.images, episodeMetadata.first, episodeMetadata.second) }
    }

    open fun findCachedView(viewId: Int): View? = view?.findViewById(viewId)

    /**
     * Has no effect until configureImageList has installed a ReaderPageAdapter.
     */
    override fun onFollowableStateChanged(followedSeries: Boolean) {
        (recyclerView?.adapter as? ReaderPageAdapter)?.setFollowable(followedSeries)
    }

    /**
     * Swaps the like icon between filled and empty. The view must exist and contain likeButton.
     */
    override fun onLikableStateChanged(alreadyLiked: Boolean) {
        if (alreadyLiked) {
            val likeButton: ImageView = requireView().findViewById(R.id.likeButton)
            likeButton.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_like_filled, null))
        } else {
            val likeButton: ImageView = requireView().findViewById(R.id.likeButton)
            likeButton.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_like_empty, null))
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback is enabled from the start. Because it is registered with this fragment as
        // owner, it is removed once the fragment's lifecycle is destroyed.
        val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                findNavController().navigateUp()
            }
        }
        activity?.onBackPressedDispatcher?.addCallback(this, callback)
    }

    /**
     * Paints the arrow and its optional label white and swaps in the shared no-op listener, so
     * clicks do nothing.
     */
    protected fun styleInactiveButton(layout: LinearLayout,
                                      button: ImageView,
                                      navigationTextView: TextView?) {
        button.drawable.setTint(ResourcesCompat.getColor(resources, R.color.white, null))
        navigationTextView?.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null));
        layout.setOnClickListener(NoOpClickListener)
    }

    /**
     * Paints the arrow and its optional label orange, and makes the whole layout run onArrowClick
     * when clicked.
     */
    protected fun styleActiveButton(layout: LinearLayout,
                                    button: ImageView,
                                    navigationTextView: TextView?,
                                    onArrowClick: () -> Unit) {
        button.drawable.setTint(ResourcesCompat.getColor(resources, R.color.orange, null))
        navigationTextView?.setTextColor(ResourcesCompat.getColor(resources, R.color.orange, null));
        layout.setOnClickListener(InvokeClickListener(onArrowClick))
    }

    protected enum class ButtonType {
        PREVIOUS,
        NEXT
    }
}
