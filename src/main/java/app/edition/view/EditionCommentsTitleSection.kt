/*
 * Shows a single comments-title row whose binding is left to EditionCommentsViewHolder, which gets
 * the edition color as a raw String together with a no-argument click callback.
 */
package app.edition.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixvivik.webtoonfactory.R
import io.github.luizgrp.sectionedrecyclerviewadapter.Section
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters

class EditionCommentsTitleSection(private val editionColor: String, private val onClick: () -> Unit) :
    Section(SectionParameters.builder().itemResourceId(R.layout.section_edition_comments_title).build()) {

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as EditionCommentsViewHolder).bind(editionColor, onClick)
    }

    /**
     * Always one row, so the title appears once however many comments follow.
     */
    override fun getContentItemsTotal(): Int = 1

    override fun getItemViewHolder(view: View): RecyclerView.ViewHolder = EditionCommentsViewHolder(
        view
    )
}
