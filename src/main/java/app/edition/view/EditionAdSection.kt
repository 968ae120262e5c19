/*
 * Shows one Block as a single-row section of a sectioned RecyclerView adapter, inflating the
 * section_edition_ad layout and handing both the block and the serie click callback to
 * EditionAdViewHolder when the row is bound.
 */
package app.edition.view

import android.view.View
import com.ixvivik.webtoonfactory.R
import com.ixvivik.webtoonfactory.domain.entity.Block
import com.ixvivik.webtoonfactory.domain.entity.Serie
import io.github.luizgrp.sectionedrecyclerviewadapter.Section
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters
import androidx.recyclerview.widget.RecyclerView

class EditionAdSection(private val block:Block, private val onClick: (Serie) -> Unit) :
    Section(SectionParameters.builder().itemResourceId(R.layout.section_edition_ad).build()) {

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as EditionAdViewHolder).bind(block, onClick)
    }

    /**
     * The count is fixed at one, so the position passed to onBindItemViewHolder is always zero and
     * is ignored.
     */
    override fun getContentItemsTotal(): Int = 1

    override fun getItemViewHolder(view: View): RecyclerView.ViewHolder = EditionAdViewHolder(view)
}
