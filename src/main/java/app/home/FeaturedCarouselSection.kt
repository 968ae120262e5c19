/*
 * Provides a single-row section for the sectioned RecyclerView adapter. It inflates the featured
 * carousel layout and hands the whole featuredData list to one FeaturedViewHolder, which reports
 * taps as list indexes through onClick.
 */
package app.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixvivik.webtoonfactory.R
import com.ixvivik.webtoonfactory.domain.entity.FeaturedHomeHeader
import io.github.luizgrp.sectionedrecyclerviewadapter.Section
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters

class FeaturedCarouselSection(
    private val featuredData: List<FeaturedHomeHeader>,
    private val onClick: (item: Int) -> Unit
) : Section(
    SectionParameters.builder()
        .itemResourceId(R.layout.featured_carousel)
        .build()
) {

    override fun getItemViewHolder(view: View): RecyclerView.ViewHolder {
        return FeaturedViewHolder(view, onClick)
    }

    /**
     * One row holds the entire carousel, so the count stays 1 even when featuredData is empty.
     */
    override fun getContentItemsTotal(): Int {
        return 1
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        val featuredViewHolder = holder as FeaturedViewHolder
        featuredViewHolder.bind(featuredData)
    }
}
