/*
 * Fills one search-result row from a Serie on each bind, replacing the texts, image and listener
 * left by the serie bound before.
 */
package com.ixvivik.webtoonfactory.ui.serie

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.image.loadImage
import com.ixvivik.webtoonfactory.R
import com.ixvivik.webtoonfactory.domain.entity.Serie

/**
 * One search result: square icon, title and genres; a tap hands the serie to onClick.
 */
class SearchResultViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun bind(serie: Serie, onClick: (Serie) -> Unit) {
        itemView.findViewById<TextView>(R.id.searchResultTitle).text = serie.title
        itemView.findViewById<TextView>(R.id.searchResultGenres).text = serie.formatGenres(itemView.context)
        itemView.findViewById<ImageView>(R.id.searchResultCover).loadImage(serie.squareIcon)
        // Set again on every bind, so a recycled row hands over the serie it now shows.
        itemView.setOnClickListener { onClick(serie) }
    }
}
