/*
 * Shows a category's series in a two-column grid and switches between loading, empty, content and
 * error states as the view model's resource changes. The category read from the arguments drives
 * the first load, onRetry and click logging. Tapping a series logs an event when a category exists
 * and then navigates to that series.
 */
package app.catalog

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import logging.Logger
import navigation.navigateToSerie
import app.ui.Loading
import app.ui.Resource
import app.ui.StatefulFragment
import app.ui.Success
import app.ui.WrappedErrorException
import com.ixvivik.webtoonfactory.R
import com.ixvivik.webtoonfactory.domain.entity.CategoryEnum
import com.ixvivik.webtoonfactory.domain.entity.Serie
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.viewModel

class CatalogFragment : StatefulFragment(R.layout.fragment_catalog) {

    private lateinit var catalogRecyclerView: RecyclerView

    /**
     * Repeats the load with the category read at view creation, which may be null.
     */
    override fun onRetry() {
        viewModel.load(category)
    }

    companion object {
        private const val BUNDLE_CATEGORY = "BUNDLE_CATEGORY"

        /**
         * Stores the category as a Serializable under a private key, and readCategoryArgument
         * reads it back when the view is created.
         */
        fun newInstance(category: CategoryEnum) = CatalogFragment().apply {
            arguments = Bundle(1).apply {
                putSerializable(BUNDLE_CATEGORY, category)
            }
        }
    }

    private val viewModel: CatalogViewModel by viewModel(owner = { ViewModelOwner.from(this, this) })
    private var category: CategoryEnum? = null

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The category must be read before the load starts, and the RecyclerView must be found before
     * observation begins, because showSeries sets its adapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readCategoryArgument()
        catalogRecyclerView = view.findViewById(R.id.contentView)
        viewModel.load(category)
        observeViewModel()
        setupLayoutManager()
    }

    private fun setupLayoutManager() {
        // The grid starts with one span and is then set to two, so it shows two items per row in
        // the default vertical orientation.
        catalogRecyclerView.layoutManager = GridLayoutManager(
            this.catalogRecyclerView.context,
            1
        )
        val layoutManager = catalogRecyclerView.layoutManager as GridLayoutManager
        layoutManager.spanCount = 2
    }

    /**
     * Leaves category null when arguments are missing or the stored value is not a CategoryEnum.
     */
    private fun readCategoryArgument() {
        arguments?.let {
            it.getSerializable(BUNDLE_CATEGORY)?.let { type ->
                if (type is CategoryEnum) {
                    category = type
                }
            }
        }
    }

    private fun observeViewModel() {
        viewModel.series.observe(viewLifecycleOwner, object : Observer<Resource<List<Serie>>> {
            override fun onChanged(resource: Resource<List<Serie>>) {
                when (resource) {
                    is Success -> {
                        // Null data counts as empty, so a Success with null data shows the empty
                        // state instead of the list.
                        val series = resource.data ?: emptyList()
                        if (series.isEmpty()) {
                            showContentAndEmpty()
                        } else {
                            showSeries(series)
                            showContent()
                        }
                    }
                    is Loading -> showLoading()

                    is WrappedErrorException -> {
                        Logger.logError(resource.error)
                        showError()
                    }
                }
            }
        })
    }

    /**
     * Builds a new adapter for every non-empty result. If the fragment has no context at that
     * moment, the old adapter stays.
     */
    private fun showSeries(series: List<Serie>) {
        context?.let { context ->
            catalogRecyclerView.adapter =
                SerieAdapter(context, series, object : SerieAdapter.OnSerieClickListener {
                    override fun onSerieClick(serie: Serie) {
                        // No event is logged when category is null, but navigation still happens.
                        category?.let {
                            dependency.logNamedEvent(it.name, serie.id)
                        }
                        navigateToSerie(serie.id, serie = serie)
                    }
                })
        }
    }
}
