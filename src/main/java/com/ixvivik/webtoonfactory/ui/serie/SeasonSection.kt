/*
 * Builds the single-row season header of a serie page as a section of a sectioned RecyclerView
 * adapter. onBindItemViewHolder looks up the shown season in the serie's summary, counts its
 * episodes and payable ones, and hands the figures to SeasonViewHolder. The taps go to the
 * constructor's callbacks. The downloaded flag lives in the section, not the holder. This lets
 * refreshDownloadState redraw the holder bound last at once, and later binds keep the flag; called
 * before any bind, it only records it.
 */
package com.ixvivik.webtoonfactory.ui.serie

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixvivik.webtoonfactory.R
import com.ixvivik.webtoonfactory.domain.entity.Episode
import com.ixvivik.webtoonfactory.domain.entity.PricingStatus
import com.ixvivik.webtoonfactory.domain.entity.Serie
import io.github.luizgrp.sectionedrecyclerviewadapter.Section
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters

/**
 * The season header of the serie page: the season shown (a tap opens the season picker), the
 * episode to read next, the download of the serie and, while the season has locked episodes, the
 * purchase of the whole season.
 */
class SeasonSection(
    private val serie: Serie,
    private val startEpisode: Episode?,
    private val seasonNumber: Int,
    private val onReadClick: (Int, Episode) -> Unit,
    private val onDownloadClick: () -> Unit,
    private val onSeasonClick: () -> Unit,
    private val onBuySeasonClick: (Int) -> Unit
) : Section(
    SectionParameters.builder()
        .itemResourceId(R.layout.section_season)
        .build()
) {

    /**
     * Starts false, and only refreshDownloadState sets it; nothing here sets it back.
     */
    private var stored = false
    /**
     * The holder bound last, null until the first bind.
     */
    private var holder: SeasonViewHolder? = null

    /**
     * Marks the serie as stored on the device and redraws the header if it is shown.
     */
    fun refreshDownloadState() {
        stored = true
        holder?.bindDownloadState(stored)
    }

    override fun getItemViewHolder(view: View): RecyclerView.ViewHolder = SeasonViewHolder(view)

    /**
     * The section always has exactly one row, the header.
     */
    override fun getContentItemsTotal(): Int = 1

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        val seasonHolder = holder as SeasonViewHolder
        this.holder = seasonHolder
        // seasonNumber counts from 1 and the summary from 0, so season 2 is index 1; a null
        // summary or a number out of range gives no episodes, a count of 0 and a cost of 0.
        val season = serie.summary?.getOrNull(seasonNumber - 1)
        val episodes = season?.episodes ?: emptyList()
        // A season costs the price of its locked episodes, 3 coins each.
        val seasonCost = episodes.count { it.pricingStatus == PricingStatus.PAYABLE } * EPISODE_PRICE
        // For example, 5 episodes of which 2 are payable show "5 episodes" and a buy button at 6
        // coins.
        seasonHolder.bind(serie, startEpisode, seasonNumber, episodes.size, seasonCost)
        seasonHolder.itemView.findViewById<View>(R.id.seasonTitle).setOnClickListener { onSeasonClick() }
        seasonHolder.itemView.findViewById<View>(R.id.seasonDownloadButton).setOnClickListener { onDownloadClick() }
        // Hands over the cost computed at this bind.
        seasonHolder.itemView.findViewById<View>(R.id.seasonBuyButton).setOnClickListener { onBuySeasonClick(seasonCost) }
        seasonHolder.itemView.findViewById<View>(R.id.seasonReadButton).setOnClickListener {
            // Does nothing without a start episode, the case where bind hides the button.
            startEpisode?.let { onReadClick(serie.id, it) }
        }
        // Applied after every bind, so a rebound row still shows the stored label.
        seasonHolder.bindDownloadState(stored)
    }

    class SeasonViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(serie: Serie, startEpisode: Episode?, seasonNumber: Int, episodeCount: Int, seasonCost: Int) {
            val context = itemView.context
            val seasonCount = serie.summary?.size ?: 0
            itemView.findViewById<TextView>(R.id.seasonTitle).text =
                context.getString(if (seasonCount > 1) R.string.serie_season_title_picker else R.string.serie_season_title, seasonNumber)
            itemView.findViewById<TextView>(R.id.seasonEpisodeCount).text =
                context.resources.getQuantityString(R.plurals.number_episodes, episodeCount, episodeCount)
            itemView.findViewById<Button>(R.id.seasonReadButton).apply {
                visibility = if (startEpisode != null) View.VISIBLE else View.GONE
                text = when {
                    startEpisode == null -> ""
                    // The continue label depends only on the serie having a last reading, and it
                    // names startEpisode's season and episode numbers.
                    serie.lastReading != null -> context.getString(R.string.serie_continue_reading, startEpisode.seasonNumber, startEpisode.episodeNumber)
                    else -> context.getString(R.string.serie_start_reading)
                }
            }
            itemView.findViewById<Button>(R.id.seasonBuyButton).apply {
                // Hidden when no episode is payable; the text is set either way.
                visibility = if (seasonCost > 0) View.VISIBLE else View.GONE
                text = context.getString(R.string.serie_buy_season, seasonNumber, seasonCost)
            }
        }

        fun bindDownloadState(stored: Boolean) {
            itemView.findViewById<TextView>(R.id.seasonDownloadButton).setText(
                if (stored) R.string.serie_download_stored else R.string.serie_download
            )
        }
    }

    companion object {
        /**
         * Coins per payable episode, multiplied in onBindItemViewHolder.
         */
        const val EPISODE_PRICE = 3
    }
}
