/*
 * Wraps one banner as a single-row section whose layout the caller chooses through layoutId. Each
 * bind passes the click callback and the banner content to BannerViewHolder.
 */
package app.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixvivik.webtoonfactory.domain.entity.Banner
import io.github.luizgrp.sectionedrecyclerviewadapter.Section
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters

class HeroBannerSection(
    private val onClick: () -> Unit,
    private val bannerContent: Banner,
    layoutId: Int
) : Section(
    SectionParameters.builder()
        .itemResourceId(layoutId)
        .build()
) {

    override fun getItemViewHolder(view: View): RecyclerView.ViewHolder {
        return BannerViewHolder(view)
    }

    /**
     * There is always exactly one row, whatever the banner holds.
     */
    override fun getContentItemsTotal(): Int {
        return 1
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        val bannerViewHolder = holder as BannerViewHolder
        bannerViewHolder.bind(onClick, bannerContent)
    }
}
