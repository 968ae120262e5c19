/*
 * Shows the magazine previews in a vertical list. Once the activity is created, the RecyclerView
 * gets a linear layout and the fragment's single adapter. loadMagazines then observes a fresh
 * request whose states switch the screen between loading, content, empty and error; retry repeats
 * the same load. Tapping a row passes the preview's id to navigateToMagazine.
 */
package app.edition.view

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.Observer
import app.edition.EditionViewModel
import app.image.loadImage
import app.ui.Loading
import app.ui.StatefulFragment
import app.ui.Success
import app.ui.WrappedErrorException
import com.ixvivik.webtoonfactory.R
import com.ixvivik.webtoonfactory.domain.entity.MagazinePreview
import navigation.navigateToMagazine
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.ViewExtensionsKt.inflate

/**
 * The magazine tab's start: the list of magazine previews; a tap opens that edition.
 */
class MagazinesFragment : StatefulFragment(R.layout.fragment_magazines) {

    private val editionViewModel: EditionViewModel by viewModel()
    /**
     * Created with the fragment rather than its view, so the same adapter, with its last list, is
     * reattached when the view is rebuilt.
     */
    private val adapter = MagazineAdapter { navigateToMagazine(it.id) }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.contentView).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@MagazinesFragment.adapter
        }
        loadMagazines()
    }

    override fun onRetry() = loadMagazines()

    private fun loadMagazines() {
        editionViewModel.loadMagazinePreviews().observe(viewLifecycleOwner, Observer {
            when (it) {
                is Loading -> showLoading()
                is Success -> {
                    // A Success without data is treated as an empty list and shows the empty
                    // state.
                    val magazines = it.data ?: emptyList()
                    adapter.setMagazines(magazines)
                    if (magazines.isEmpty()) showContentAndEmpty() else showContent()
                }
                is WrappedErrorException -> showError(it.error)
            }
        })
    }

    private class MagazineAdapter(private val onClick: (MagazinePreview) -> Unit) :
        RecyclerView.Adapter<MagazineViewHolder>() {

        private var magazines: List<MagazinePreview> = emptyList()

        fun setMagazines(magazines: List<MagazinePreview>) {
            this.magazines = magazines
            // The whole list is redrawn on each set, with no diffing.
            notifyDataSetChanged()
        }

        override fun getItemCount() = magazines.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            MagazineViewHolder(inflate(parent, R.layout.item_magazine, false))

        override fun onBindViewHolder(holder: MagazineViewHolder, position: Int) =
            holder.bind(magazines[position], onClick)
    }

    private class MagazineViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val cover: ImageView = view.findViewById(R.id.magazineCover)
        private val title: TextView = view.findViewById(R.id.magazineTitle)
        private val description: TextView = view.findViewById(R.id.magazineDescription)
        private val availability: TextView = view.findViewById(R.id.magazineAvailability)

        fun bind(magazine: MagazinePreview, onClick: (MagazinePreview) -> Unit) {
            cover.loadImage(magazine.verticalIcon)
            title.text = magazine.title
            description.text = magazine.description
            // The day count is both the plural selector and the format argument. In English, 1
            // picks the singular form and 3 the plural, with the number inserted.
            availability.text = itemView.resources.getQuantityString(
                R.plurals.magazine_reader_footer_available_days, magazine.daysExpiration, magazine.daysExpiration)
            // The listener is set on every bind, so a recycled row opens the magazine it now
            // shows.
            itemView.setOnClickListener { onClick(magazine) }
        }
    }
}
