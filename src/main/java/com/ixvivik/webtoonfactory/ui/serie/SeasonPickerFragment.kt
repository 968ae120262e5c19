/*
 * Shows a frameless dialog that lists a serie's seasons; it is built by newInstance with the
 * current season number and the season list. When a season is picked, an inactive account choosing
 * any season but 1 is sent to the account screen. Otherwise the SerieViewModel shared with the
 * parent fragment selects the season, the list refreshes, and the dialog dismisses itself 150 ms
 * after the next layout. Views come from a cache that is emptied in onDestroyView.
 */
package com.ixvivik.webtoonfactory.ui.serie

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.settings.AccountViewModel
import com.ixvivik.webtoonfactory.R
import navigation.navigateToAccount
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.ixvivik.webtoonfactory.R.id as ViewIds

class SeasonPickerFragment : DialogFragment() {

    /* Lifecycle */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With STYLE_NO_FRAME there is no dialog frame; tapping the seasonPickerBackground view is
        // what dismisses it.
        setStyle(STYLE_NO_FRAME, R.style.DialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.season_picker, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (getCachedView(ViewIds.seasonPickerBackground) as ConstraintLayout)
            .setOnClickListener { dismiss() }
        setupSeasonPicker()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the cached views of the destroyed tree so that a recreated view is looked up
        // afresh.
        clearViewCache()
    }

    /* View models */

    private val viewModelLazy: SerieViewModel by viewModel(
        owner = { ViewModelOwner.from(requireParentFragment()) }
    )

    /**
     * Resolves the SerieViewModel owned by the parent fragment, so the selection reaches the
     * screen hosting this dialog; requireParentFragment throws if the dialog is not shown as a
     * child fragment.
     */
    private fun getViewModel() =
        viewModelLazy

    /**
     * Unlike the SerieViewModel above, this one is scoped to the dialog itself.
     */
    private val repositoryLazy: AccountViewModel by viewModel()

    private fun getRepository() =
        repositoryLazy

    /* Lazy data */

    private val seasonListLazy: ArrayList<Int>? by lazy {
        arguments?.getIntegerArrayList("SEASON_LIST")
    }

    private fun getSeasonList() = seasonListLazy

    private val seasonNumberLazy: Int? by lazy {
        // getInt returns 0 when SEASON_NUMBER is absent, so this is null only when there are no
        // arguments.
        arguments?.getInt("SEASON_NUMBER")
    }

    private fun getSeasonNumber() = seasonNumberLazy

    /* Private */

    private fun setupSeasonPicker() {
        (getCachedView(ViewIds.seasonPickerList) as RecyclerView).layoutManager =
            LinearLayoutManager(this.context)
        getSeasonList()?.apply {
            // Only the first season is open without an active account
            val adapter = SeasonPickerAdapter((this as ArrayList<Int>), getSeasonNumber()) {
                // Example: with an inactive account, picking 1 selects it, while picking 3 opens
                // the account screen and leaves the dialog open.
                if (!getRepository().isAccountActive() && it != 1) {
                    navigateToAccount()
                } else {
                    onSeasonSelected(it)
                }
            }
            (getCachedView(ViewIds.seasonPickerList) as RecyclerView).adapter = adapter
        }
    }

    private fun onSeasonSelected(season: Int) {
        getSeasonList()?.apply {
            getViewModel().selectSeason(season)
            // Dismiss shortly after the list has been laid out with the new selection
            (getCachedView(ViewIds.seasonPickerList) as RecyclerView)
                .addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    // The listener removes itself on the first layout, so it runs once. It is
                    // added before updateSeasons, so the layout caused by that update is the one
                    // it catches.
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        (getCachedView(ViewIds.seasonPickerList) as RecyclerView)
                            .removeOnLayoutChangeListener(this)
                        // The 150 ms delay leaves the new selection visible briefly before the
                        // dialog closes.
                        Handler().postDelayed({
                            dismiss()
                        }, 150)
                    }
                })
            ((getCachedView(ViewIds.seasonPickerList) as RecyclerView).adapter as SeasonPickerAdapter)
                .updateSeasons(this, season)
        }
    }

    /* View cache */

    private var viewCache: HashMap<Int, View?>? = null

    fun clearViewCache() {
        viewCache?.clear()
    }

    // Looks a view up once and keeps it for later calls
    fun getCachedView(id: Int): View? {
        val cache = viewCache ?: HashMap<Int, View?>().also { viewCache = it }
        var cached = cache[id]
        if (cached == null) {
            // Without a view, null is returned and nothing is cached.
            val root = view ?: return null
            cached = root.findViewById<View>(id)
            cache[id] = cached
        }
        return cached
    }

    /* Factory */

    companion object Factory {
        /**
         * These keys must match the ones read by seasonListLazy and seasonNumberLazy.
         */
        fun newInstance(season: Int, seasonList: ArrayList<Int>) =
            SeasonPickerFragment().apply {
                arguments = Bundle()
                arguments?.run {
                    putInt("SEASON_NUMBER", season)
                    putIntegerArrayList("SEASON_LIST", seasonList)
                }
            }
    }
}
