/*
 * Shows magazine previews as a titled section whose single row hosts a horizontal RecyclerView
 * backed by MagazineSectionAdapter. The header title is bound through HomeSectionViewHolder. The
 * item row passes the whole preview list and the section's onClick to the inner
 * MagazineViewHolder.
 */
package app.home

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvivik.webtoonfactory.R
import com.ixvivik.webtoonfactory.domain.entity.MagazinePreview
import io.github.luizgrp.sectionedrecyclerviewadapter.Section
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters

class MagazineSection(
    private val sectionTitle: String,
    private val magazineList: List<MagazinePreview>,
    private val onClick: (MagazinePreview) -> Unit
) : Section(
        SectionParameters.builder()
                .itemResourceId(R.layout.magazine_section)
                .headerResourceId(R.layout.home_section_title)
                .build()
) {
    override fun getHeaderViewHolder(view: View): RecyclerView.ViewHolder {
        return HomeSectionViewHolder(view)
    }

    override fun getItemViewHolder(view: View): RecyclerView.ViewHolder {
        return MagazineViewHolder(view)
    }

    /**
     * One row hosts every preview, so the count is 1 even for an empty list.
     */
    override fun getContentItemsTotal(): Int {
        return 1
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder?) {
        val headerHolder = holder as HomeSectionViewHolder
        headerHolder.bindTitle(sectionTitle)
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        val serieViewHolder = holder as MagazineViewHolder
        serieViewHolder.bind(magazineList)
    }

    inner class MagazineViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The view is looked up once, when the holder is created. This field shadows the section's
         * magazineList, so inside the holder that name means the view, and the preview data
         * arrives through bind.
         */
        private val magazineList: RecyclerView = itemView.findViewById<RecyclerView>(R.id.magazineHomeList)

        fun bind(magazineListPreview: List<MagazinePreview>) {
            return magazineList.run {
                layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
                adapter = MagazineSectionAdapter(magazineListPreview, onClick)
            }

        }
    }
}
