/*
 * Shows the onboarding series as rows and records which ones are checked, by serie id, in a set
 * that the rows' checkbox listeners update. Each bind sets the title, cover and check state from
 * that set. A tap anywhere on the row toggles the checkbox, which runs the same listener, so both
 * paths report the new selection the same way.
 */
package onboarding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.image.loadImage
import com.ixvivik.webtoonfactory.R
import com.ixvivik.webtoonfactory.domain.entity.Serie
import com.ixvivik.webtoonfactory.ui.onboarding.view.FollowEpisodeCheckbox

/**
 * The onboarding series list: each row has a follow checkbox, and every change hands the checked
 * series, in list order, to [onCheckedChanged].
 */
class SeriesAdapter(
    private val series: List<Serie>,
    private val onCheckedChanged: (List<Serie>) -> Unit
) : RecyclerView.Adapter<SeriesAdapter.SerieViewHolder>() {

    /**
     * Holds serie ids rather than positions, so the check state survives view recycling. Two list
     * entries with the same id share one check, and both then appear in selectedSeries.
     */
    private val checked = mutableSetOf<Int>()

    fun selectedSeries(): List<Serie> = series.filter { it.id in checked }

    override fun getItemCount() = series.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SerieViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_onboarding_pick_serie, parent, false))

    override fun onBindViewHolder(holder: SerieViewHolder, position: Int) {
        val serie = series[position]
        holder.title.text = serie.title
        holder.cover.loadImage(serie.squareIcon)
        // Clears the listener before setting isChecked. A recycled holder still carries the
        // previous serie's listener, so without this, binding would add or remove that other serie
        // and fire onCheckedChanged.
        holder.checkbox.setOnCheckedChangeListener(null)
        holder.checkbox.isChecked = serie.id in checked
        holder.checkbox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) checked.add(serie.id) else checked.remove(serie.id)
            onCheckedChanged(selectedSeries())
        }
        holder.itemView.setOnClickListener { holder.checkbox.toggle() }
    }

    class SerieViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val cover: ImageView = view.findViewById(R.id.pickSerieCover)
        val title: TextView = view.findViewById(R.id.pickSerieTitle)
        val checkbox: FollowEpisodeCheckbox = view.findViewById(R.id.pickSerieCheckbox)
    }
}
