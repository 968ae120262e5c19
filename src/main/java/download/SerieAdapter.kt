/*
 * Lists the stored series with title and square cover, reporting taps and long taps through
 * callbacks. It keeps its own mutable copy of the given list, so removeSerie can drop one row in
 * place after a deletion and notify just that removal instead of rebinding everything.
 */
package download

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.ixvivik.webtoonfactory.R
import com.ixvivik.webtoonfactory.domain.entity.Serie

/**
 * The series stored on the device, one row each. The cover comes from the image cache the download
 * filled, so it shows without network.
 */
class SerieAdapter(
    series: List<Serie>,
    private val onClick: (Serie) -> Unit,
    private val onLongClick: (Serie) -> Boolean
) : RecyclerView.Adapter<SerieAdapter.SerieViewHolder>() {

    /**
     * The copy leaves the caller's list untouched by removeSerie; the adapter's positions follow
     * only this copy.
     */
    private val series = series.toMutableList()

    fun removeSerie(serie: Serie) {
        // Matching by id rather than equality finds the row even when the given serie is another
        // instance; an id not in the list changes nothing.
        val position = series.indexOfFirst { it.id == serie.id }
        if (position >= 0) {
            series.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SerieViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_download_serie, parent, false))

    override fun onBindViewHolder(holder: SerieViewHolder, position: Int) {
        val serie = series[position]
        holder.title.text = serie.title
        holder.cover.setImageURI(serie.squareIcon)
        holder.itemView.setOnClickListener { onClick(serie) }
        // The callback's Boolean goes back to the view: true consumes the long press, so no click
        // follows it.
        holder.itemView.setOnLongClickListener { onLongClick(serie) }
    }

    override fun getItemCount() = series.size

    class SerieViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.downloadSerieTitle)
        val cover: SimpleDraweeView = view.findViewById(R.id.downloadSerieCover)
    }
}
