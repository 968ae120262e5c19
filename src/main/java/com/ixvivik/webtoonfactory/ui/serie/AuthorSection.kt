/*
 * Supplies one section of a sectioned RecyclerView adapter that lists the given authors using the
 * item_author layout. Each position is bound through AuthorViewHolder, which receives that author
 * and the callback that opens its details. The item count is the size of the list.
 */
package com.ixvivik.webtoonfactory.ui.serie

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixvivik.webtoonfactory.R
import com.ixvivik.webtoonfactory.domain.entity.Author
import io.github.luizgrp.sectionedrecyclerviewadapter.Section
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters

class AuthorSection(
    private val authors: List<Author>, private val openAuthorDetails: (
        Author
    ) -> Unit
) :
    Section(
        SectionParameters.builder()

            .itemResourceId(R.layout.item_author)
            .build()
    ) {

    override fun getItemViewHolder(view: View): RecyclerView.ViewHolder =
        AuthorViewHolder(
            view
        )

    override fun getContentItemsTotal(): Int = authors.size

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        (holder as AuthorViewHolder).bind(
            authors[position],
            openAuthorDetails
        )
    }

}
