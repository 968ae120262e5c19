/*
 * Shows one Comment as a single-row section, binding it through CommentViewHolder together with
 * its Edition and two callbacks that receive the tapped View, one for the like action and one for
 * answering.
 */
package app.edition.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixvivik.webtoonfactory.R
import com.ixvivik.webtoonfactory.domain.entity.Comment
import com.ixvivik.webtoonfactory.domain.entity.Edition
import io.github.luizgrp.sectionedrecyclerviewadapter.Section
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters

class EditionCommentPreviewSection(private val comment: Comment, private val edition: Edition, private val onLikeClickCallback: (View) -> Unit, private val onAnswerClickCallback: (View) -> Unit) :
    Section(SectionParameters.builder().itemResourceId(R.layout.section_edition_comment_preview).build()) {

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CommentViewHolder).bind(comment, edition, onLikeClickCallback, onAnswerClickCallback)
    }

    /**
     * One comment per section, so a list of comment previews needs one section for each comment.
     */
    override fun getContentItemsTotal(): Int = 1

    override fun getItemViewHolder(view: View): RecyclerView.ViewHolder = CommentViewHolder(view)
}
