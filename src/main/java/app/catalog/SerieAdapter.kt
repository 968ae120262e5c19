/*
 * Adapts a fixed list of series to catalogue tiles. Each row inflates the item layout, and bind
 * fills in the title, the genres formatted with the adapter's context, and the vertical cover. It
 * then sets a click listener that passes the bound serie on.
 */
package app.catalog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.image.loadImage
import com.ixvivik.webtoonfactory.R
import com.ixvivik.webtoonfactory.domain.entity.Serie

/**
 * The tiles of one catalogue category: cover, title and genres of each serie; a tap goes to the
 * listener.
 */
class SerieAdapter(
    private val context: Context,
    private val series: List<Serie>,
    private val onSerieClickListener: OnSerieClickListener
) : RecyclerView.Adapter<SerieAdapter.SerieViewHolder>() {

    interface OnSerieClickListener {
        fun onSerieClick(serie: Serie)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SerieViewHolder =
        SerieViewHolder(LayoutInflater.from(context).inflate(R.layout.item_catalog_serie, parent, false))

    override fun getItemCount(): Int = series.size

    override fun onBindViewHolder(holder: SerieViewHolder, position: Int) {
        holder.bind(series[position])
    }

    inner class SerieViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Views are looked up on every bind rather than cached in the holder. The click listener
         * is reset each time, so a recycled row reports the serie it now shows.
         */
        fun bind(serie: Serie) {
            itemView.findViewById<TextView>(R.id.catalogSerieTitle).text = serie.title
            itemView.findViewById<TextView>(R.id.catalogSerieGenres).text = serie.formatGenres(context)
            itemView.findViewById<ImageView>(R.id.catalogSerieCover).loadImage(serie.verticalIcon)
            itemView.setOnClickListener { onSerieClickListener.onSerieClick(serie) }
        }
    }
}
