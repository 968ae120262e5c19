/*
 * Binds a fixed list of series to cover tiles, each showing its title and vertical icon and
 * reporting a tap through the callback. The list is held as given and never changed here, so
 * getItemCount is its size and positions index straight into it.
 */
package covers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.image.loadImage
import com.ixvivik.webtoonfactory.R
import com.ixvivik.webtoonfactory.domain.entity.Serie

/** The onboarding cover grid: a tap on a cover hands its serie to [onSerieClicked]. */
class SeriesAdapter(
    private val series: List<Serie>,
    private val onSerieClicked: (Serie) -> Unit
) : RecyclerView.Adapter<SeriesAdapter.CoverViewHolder>() {

    override fun getItemCount() = series.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CoverViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_onboarding_cover, parent, false))

    override fun onBindViewHolder(holder: CoverViewHolder, position: Int) {
        val serie = series[position]
        holder.title.text = serie.title
        holder.cover.loadImage(serie.verticalIcon)
        // The listener captures this position's serie at bind time; a recycled holder gets a new
        // listener with its new serie on each bind.
        holder.itemView.setOnClickListener { onSerieClicked(serie) }
    }

    /**
     * Views are looked up once per holder, not on each bind.
     */
    class CoverViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val cover: ImageView = view.findViewById(R.id.coverImage)
        val title: TextView = view.findViewById(R.id.coverTitle)
    }
}
