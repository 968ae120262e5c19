/*
 * Shows a featured-serie Block as a single-row section whose nested view holder fills in the
 * title, description, genres, name and icon. Every field except the block title comes from
 * block.serie, so a block without a serie shows only its title and gets no click handler. A tap
 * logs the serie id through the TrackingListener taken from Koin, then passes the serie to the
 * callback.
 */
package app.edition.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.ixvivik.webtoonfactory.R
import com.ixvivik.webtoonfactory.domain.entity.Block
import com.ixvivik.webtoonfactory.domain.entity.Serie
import io.github.luizgrp.sectionedrecyclerviewadapter.Section
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters
import app.image.loadImage
import org.koin.core.component.KoinComponent
import tracking.TrackingListener

class EditionSerieSection(private val block: Block, private val onClick: (Serie) -> Unit) :
    Section(SectionParameters.builder().itemResourceId(R.layout.section_edition_serie).build()) {

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as EditionSerieViewHolder).bind(block, onClick)
    }

    override fun getContentItemsTotal(): Int = 1

    override fun getItemViewHolder(view: View): RecyclerView.ViewHolder = EditionSerieViewHolder(
        view
    )

    /**
     * Nested class that caches its views in fields at construction, so each bind only sets text
     * and listeners.
     */
    class EditionSerieViewHolder(view: View) : RecyclerView.ViewHolder(view), KoinComponent {

        // Looked up lazily from Koin, so the lookup happens on the first click rather than when
        // the holder is created.
        val viewModel : TrackingListener by lazy {
            getKoin().get<TrackingListener>()
        }

        private val description: TextView = view.findViewById(R.id.edition_summary_serie_description)
        private val genre: TextView = view.findViewById(R.id.edition_summary_serie_genre)
        private val name: TextView = view.findViewById(R.id.edition_summary_serie_name)

        private val icon: ImageView = view.findViewById(R.id.edition_summary_serie_icon)
        // Kept public and hidden or shown by the layout; it is only ever made visible here, after
        // an icon has loaded successfully.
        val iconContainer: CardView = view.findViewById(R.id.serieIconContainer)

        fun bind(block: Block, onClick: (Serie) -> Unit) {
            // The title view is found on each bind rather than cached, and a null title leaves its
            // text untouched.
            block.title?.let {
                itemView.findViewById<TextView>(R.id.edition_summary_serie_title).text = it
            }
            // Everything below depends on the serie, so a null serie skips the description,
            // genres, name, icon and click handler together.
            block.serie?.let { serie ->
                description.text = serie.description
                genre.text = serie.formatGenres(itemView.context)
                name.text = serie.title


                // The block's own image wins over the serie's cover icon
                icon.loadImage(if (block.image.isNullOrEmpty()) serie.coverIcon else block.image, onSuccessCallback = {
                    iconContainer.visibility = View.VISIBLE
                })
                // The whole row is clickable, and the tracking call runs before the callback.
                itemView.setOnClickListener {
                    viewModel.logGenreSelect(serie.id)
                    onClick(serie)
                }
            }


        }
    }
}
