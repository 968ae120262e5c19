/*
 * Lists the latest series as a titled section with one row per serie. Each row is bound through
 * SerieViewHolder with the shared onClick, and the item count follows the list rather than being
 * fixed at one.
 */
package app.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixvivik.webtoonfactory.R
import com.ixvivik.webtoonfactory.domain.entity.Serie
import io.github.luizgrp.sectionedrecyclerviewadapter.Section
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters

class LatestSection(
    private val sectionTitle: String,
    private val latestList: List<Serie>,
    private val onClick: (Serie) -> Unit,
) : Section(
    SectionParameters.builder()
        .itemResourceId(R.layout.item_latest_section)
        .headerResourceId(R.layout.home_section_title)
        .build()
) {
    override fun getHeaderViewHolder(view: View): RecyclerView.ViewHolder {
        return HomeSectionViewHolder(view)
    }

    override fun getItemViewHolder(view: View): RecyclerView.ViewHolder {
        return SerieViewHolder(view)
    }

    /**
     * The row count equals latestList.size, which keeps every position passed to
     * onBindItemViewHolder inside the list.
     */
    override fun getContentItemsTotal(): Int {
        return latestList.size
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder?) {
        val headerHolder = holder as HomeSectionViewHolder
        headerHolder.bindTitle(sectionTitle)
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        val latestViewHolder = holder as SerieViewHolder
        // position counts only this section's items, not the whole adapter, so it indexes
        // latestList directly.
        val serie = latestList[position]
        latestViewHolder.bind(serie, onClick)
    }
}
