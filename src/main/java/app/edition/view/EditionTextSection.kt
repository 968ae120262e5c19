/*
 * Shows a text Block as a single-row section with a title, a description and an optional icon. The
 * private nested holder caches its views once, and on each bind it copies only the non-null block
 * fields into them. The icon's container is only shown after the image has actually loaded.
 */
package app.edition.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.ixvivik.webtoonfactory.R
import com.ixvivik.webtoonfactory.domain.entity.Block
import io.github.luizgrp.sectionedrecyclerviewadapter.Section
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters
import app.image.loadImage

class EditionTextSection(private val block: Block) :
    Section(SectionParameters.builder().itemResourceId(R.layout.section_edition_text).build()) {

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as EditionTextViewHolder).bind(block)
    }

    /**
     * One block per section, so each text block gets its own section.
     */
    override fun getContentItemsTotal(): Int = 1

    override fun getItemViewHolder(view: View): RecyclerView.ViewHolder = EditionTextViewHolder(
        view
    )

    /**
     * Private because only getItemViewHolder creates it, and onBindItemViewHolder's cast depends
     * on that.
     */
    private class EditionTextViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val title: TextView = view.findViewById(R.id.edition_summary_text_title)

        private val icon: ImageView = view.findViewById(R.id.edition_summary_text_icon)
        private val description: TextView = view.findViewById(R.id.edition_summary_text_description)
        val iconContainer: CardView = view.findViewById(R.id.serieIconContainer)


        fun bind(block: Block) {
            // A null title or description leaves that TextView's current text as it is rather than
            // clearing it.
            block.title?.let {
                title.text = it
            }

            block.description?.let {
                description.text = it
            }


            // With a null image no load starts and the container keeps its layout visibility; when
            // an image is given, the success callback makes it visible.
            block.image?.let { url ->
                icon.loadImage(url, onSuccessCallback = {
                    iconContainer.visibility = View.VISIBLE
                })
            }

        }
    }
}
