/*
 * Shows a titled, sectioned RecyclerView block with one row per recommended series. The header
 * holder receives sectionTitle. Each row holder is bound to the series at its position and shows
 * that series' title, formatted genres and square icon. Tapping a row passes that series to
 * onClick.
 */
package app.home

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.image.loadImage
import com.ixvivik.webtoonfactory.R
import com.ixvivik.webtoonfactory.domain.entity.Serie
import io.github.luizgrp.sectionedrecyclerviewadapter.Section
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters

class RecommendedSection(
    private val sectionTitle: String,
    private val recommendedSeries: List<Serie>,
    private val onClick: (Serie) -> Unit
) : Section(
    SectionParameters.builder()
        .itemResourceId(R.layout.item_recommended_section)
        .headerResourceId(R.layout.home_section_title)
        .build()
) {

    /**
     * The row count follows the list size, so an empty list produces no rows.
     */
    override fun getContentItemsTotal(): Int = recommendedSeries.size

    override fun getHeaderViewHolder(view: View): RecyclerView.ViewHolder {
        return HomeSectionViewHolder(view)
    }

    override fun getItemViewHolder(view: View): RecyclerView.ViewHolder {
        return RecommendedViewHolder(view)
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder) {
        (holder as HomeSectionViewHolder).bindTitle(sectionTitle)
    }

    /**
     * position counts from the first row of this section, so it indexes recommendedSeries
     * directly; for example, position 2 shows the third series.
     */
    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as RecommendedViewHolder).bindSerie(recommendedSeries[position])
    }

    inner class RecommendedViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bindSerie(serie: Serie) {
            itemView.findViewById<TextView>(R.id.recommendedTitle).text = serie.title
            itemView.findViewById<TextView>(R.id.recommendedGenre).text = serie.formatGenres(itemView.context)
            itemView.findViewById<ImageView>(R.id.recommendedImage).loadImage(serie.squareIcon)
            // The listener is set again on every bind, so a recycled row reports the series it
            // currently shows, not an earlier one.
            itemView.setOnClickListener { onClick(serie) }
        }
    }
}
