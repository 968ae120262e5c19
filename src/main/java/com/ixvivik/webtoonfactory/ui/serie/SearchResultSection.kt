/*
 * Supplies a section of search-result rows, laid out with item_search_result, for a sectioned
 * RecyclerView adapter. The row count equals the size of the list. Each position binds its Serie
 * through SearchResultViewHolder together with the click callback.
 */
package com.ixvivik.webtoonfactory.ui.serie

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixvivik.webtoonfactory.R
import com.ixvivik.webtoonfactory.domain.entity.Serie
import io.github.luizgrp.sectionedrecyclerviewadapter.Section
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters

class SearchResultSection(
    private val resultsList: List<Serie>, private val onClick: (
        Serie
    ) -> Unit
) : Section(
    SectionParameters.builder()

        .itemResourceId(R.layout.item_search_result)
        .build()
) {
    override fun getItemViewHolder(view: View): RecyclerView.ViewHolder =
        SearchResultViewHolder(
            view
        )

    override fun getContentItemsTotal(): Int = resultsList.size

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        (holder as SearchResultViewHolder).bind(
            resultsList[position],
            onClick
        )
    }
}
