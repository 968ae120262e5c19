/*
 * Shows one recommended Serie as a single-row section, reusing the section_episode_magazine layout
 * of the episode section but binding it through SerieViewHolder with the serie click callback.
 */
package app.edition.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixvivik.webtoonfactory.R
import com.ixvivik.webtoonfactory.domain.entity.Serie
import io.github.luizgrp.sectionedrecyclerviewadapter.Section
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters

class EditionRecommendedSerieSection(private val serie: Serie, private val onClick: (Serie) -> Unit) :
    Section(SectionParameters.builder().itemResourceId(R.layout.section_episode_magazine).build()) {

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SerieViewHolder).bind(serie, onClick)
    }

    /**
     * Fixed at one row, one serie per section.
     */
    override fun getContentItemsTotal(): Int = 1

    override fun getItemViewHolder(view: View): RecyclerView.ViewHolder = SerieViewHolder(view)
}
