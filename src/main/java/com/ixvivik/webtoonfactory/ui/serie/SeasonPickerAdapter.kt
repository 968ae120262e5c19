/*
 * Lists season numbers in a RecyclerView and keeps one selection beside them. updateSeasons swaps
 * both and redraws every row. Each bind colours its row by comparing the row's number with the
 * selection.
 */
package com.ixvivik.webtoonfactory.ui.serie

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixvivik.webtoonfactory.R

/**
 * The seasons of the picker, one row each; the selected one is drawn in orange. A tap hands the
 * season number to onSeasonClick.
 */
class SeasonPickerAdapter(
    private var seasons: ArrayList<Int>,
    private var selectedSeason: Int?,
    private val onSeasonClick: (Int) -> Unit
) : RecyclerView.Adapter<SeasonPickerAdapter.SeasonViewHolder>() {

    /**
     * The whole list is redrawn because a new selection can recolour any row; the list reference
     * is kept as given, so the caller's later changes show on the next bind.
     */
    fun updateSeasons(seasons: ArrayList<Int>, selectedSeason: Int) {
        this.seasons = seasons
        this.selectedSeason = selectedSeason
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeasonViewHolder =
        SeasonViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_season_picker, parent, false))

    override fun getItemCount(): Int = seasons.size

    override fun onBindViewHolder(holder: SeasonViewHolder, position: Int) {
        // A null selection matches no row; with seasons [1, 2, 3] and selection 2, only the second
        // row is orange.
        val season = seasons[position]
        holder.bind(season, season == selectedSeason, onSeasonClick)
    }

    class SeasonViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(season: Int, selected: Boolean, onSeasonClick: (Int) -> Unit) {
            val text = itemView.findViewById<TextView>(R.id.seasonPickerItem)
            text.text = itemView.context.getString(R.string.serie_season_title, season)
            text.setTextColor(ContextCompat.getColor(itemView.context, if (selected) R.color.orange else R.color.white))
            // Reset on each bind so a recycled row reports the season it now shows.
            itemView.setOnClickListener { onSeasonClick(season) }
        }
    }
}
