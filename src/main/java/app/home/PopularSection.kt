/*
 * Shows a titled block in a sectioned RecyclerView whose content is a single row holding a nested,
 * horizontally scrolling list of series. The header holder receives sectionTitle. The one item
 * holder receives the whole popularSeries list and hands it, together with onClick, to a
 * PopularSectionAdapter on the inner RecyclerView. Snapping for that inner list is set up once,
 * when its holder is created.
 */
package app.home

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import com.ixvivik.webtoonfactory.R
import com.ixvivik.webtoonfactory.domain.entity.Serie
import io.github.luizgrp.sectionedrecyclerviewadapter.Section
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters

class PopularSection(
    private val sectionTitle: String,
    private val popularSeries: List<Serie>,
    private val onClick: (Serie) -> Unit
) : Section(
    SectionParameters.builder()
        .itemResourceId(R.layout.popular_section)
        .headerResourceId(R.layout.home_section_title)
        .build()
) {

    /**
     * The count is always one, whatever the size of popularSeries, because every series is shown
     * inside the one nested list.
     */
    override fun getContentItemsTotal(): Int = 1

    override fun getHeaderViewHolder(view: View): RecyclerView.ViewHolder {
        return HomeSectionViewHolder(view)
    }

    override fun getItemViewHolder(view: View): RecyclerView.ViewHolder {
        // The snap helper is attached here, at creation, rather than in bindSeries, so rebinding
        // the same holder does not attach a second one.
        LinearSnapHelper().attachToRecyclerView(view.findViewById<RecyclerView>(R.id.popularSerieList))
        return PopularViewHolder(view)
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder) {
        (holder as HomeSectionViewHolder).bindTitle(sectionTitle)
    }

    /**
     * position is ignored because the single item always shows the full list.
     */
    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PopularViewHolder).bindSeries(popularSeries)
    }

    inner class PopularViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bindSeries(popularList: List<Serie>) {
            // Each bind installs a new layout manager and adapter, so a rebound holder shows the
            // current popularSeries from the start of the list.
            itemView.findViewById<RecyclerView>(R.id.popularSerieList).layoutManager =
                LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            itemView.findViewById<RecyclerView>(R.id.popularSerieList).adapter = PopularSectionAdapter(popularList, onClick)
        }

    }
}
