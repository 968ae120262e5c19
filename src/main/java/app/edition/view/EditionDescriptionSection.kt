/*
 * Shows the edition description as a single-row section, inflating section_edition_description but
 * binding the Edition through EditionSummaryViewHolder.
 */
package app.edition.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixvivik.webtoonfactory.R
import com.ixvivik.webtoonfactory.domain.entity.Edition
import io.github.luizgrp.sectionedrecyclerviewadapter.Section
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters

class EditionDescriptionSection(private val edition: Edition) :
    Section(SectionParameters.builder().itemResourceId(R.layout.section_edition_description).build()) {

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as EditionSummaryViewHolder).bind(edition)
    }

    /**
     * Fixed at one row; the whole Edition is bound into that one view.
     */
    override fun getContentItemsTotal(): Int = 1

    override fun getItemViewHolder(view: View): RecyclerView.ViewHolder = EditionSummaryViewHolder(view)
}
