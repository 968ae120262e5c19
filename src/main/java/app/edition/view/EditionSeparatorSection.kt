/*
 * Shows the separator that sits before the episodes as a one-row section, binding the Edition
 * through EditionSeparatorViewHolder on the section_edition_episodes_separator layout.
 */
package app.edition.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixvivik.webtoonfactory.R
import com.ixvivik.webtoonfactory.domain.entity.Edition
import io.github.luizgrp.sectionedrecyclerviewadapter.Section
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters

class EditionSeparatorSection(private val edition: Edition) :
    Section(SectionParameters.builder().itemResourceId(R.layout.section_edition_episodes_separator).build()) {

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as EditionSeparatorViewHolder).bind(edition)
    }

    /**
     * Always a single separator row.
     */
    override fun getContentItemsTotal(): Int = 1

    override fun getItemViewHolder(view: View): RecyclerView.ViewHolder = EditionSeparatorViewHolder(view)
}
