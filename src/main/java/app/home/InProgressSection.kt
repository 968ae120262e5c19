/*
 * Builds a home section with a title header and a single row that hosts a nested horizontal
 * RecyclerView of series in progress. The sectioned adapter binds the header through
 * HomeSectionViewHolder and the row through the inner InProgressViewHolder. That holder installs
 * an InProgressSectionAdapter over the whole list, using the section's onClick.
 */
package app.home

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvivik.webtoonfactory.R.id as ViewIds
import com.ixvivik.webtoonfactory.R
import com.ixvivik.webtoonfactory.domain.entity.Serie
import io.github.luizgrp.sectionedrecyclerviewadapter.Section
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters

class InProgressSection(
    private val sectionTitle: String,
    private val inProgressList: List<Serie>,
    private val onClick: (Serie) -> Unit,
) : Section(
    SectionParameters.builder()
        .itemResourceId(R.layout.in_progress_section)
        .headerResourceId(R.layout.first_home_section_title)
        .build()
) {
    override fun getHeaderViewHolder(view: View): RecyclerView.ViewHolder {
        return HomeSectionViewHolder(view)
    }

    override fun getItemViewHolder(view: View): RecyclerView.ViewHolder {
        return InProgressViewHolder(view)
    }

    /**
     * The nested list scrolls inside one row, so the section reports a single item whatever the
     * list size.
     */
    override fun getContentItemsTotal(): Int {
        return 1
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder?) {
        val headerHolder = holder as HomeSectionViewHolder
        headerHolder.bindTitle(sectionTitle)
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        val itemHolder = holder as InProgressViewHolder
        itemHolder.bind(inProgressList)
    }

    /**
     * The holder is inner so it can reach the enclosing section's onClick. Each bind sets a new
     * layout manager and adapter, replacing any left on a recycled row.
     */
    inner class InProgressViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(inProgressList: List<Serie>) {
            return itemView.findViewById<RecyclerView>(ViewIds.inProgressSerieList).run {
                layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
                adapter = InProgressSectionAdapter(
                    inProgressList,
                    onClick
                )
            }
        }
    }
}
