/*
 * Shows the genres as a grid of icon and name and keeps a selection in tap order. A tap toggles
 * the genre in the selected list, redraws that one item and then reports a copy of the selection,
 * so the callback sees the state after the change.
 */
package genres

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixvivik.webtoonfactory.R
import com.ixvivik.webtoonfactory.domain.entity.GenreEnum

/**
 * The onboarding genre grid: a tap selects or deselects a genre, and every change hands the
 * selection, in tap order, to [onSelectionChanged].
 */
class GenreAdapter(
    private val context: Context,
    private val genres: List<GenreEnum>,
    private val onSelectionChanged: (List<GenreEnum>) -> Unit
) : RecyclerView.Adapter<GenreAdapter.GenreViewHolder>() {

    /**
     * A list rather than a set keeps tap order; the remove-or-add toggle keeps each genre in it at
     * most once.
     */
    private val selected = mutableListOf<GenreEnum>()

    fun getSelectedGenres(): List<GenreEnum> = selected.toList()

    override fun getItemCount() = genres.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        GenreViewHolder(LayoutInflater.from(context).inflate(R.layout.item_onboarding_genre, parent, false))

    override fun onBindViewHolder(holder: GenreViewHolder, position: Int) {
        val genre = genres[position]
        holder.name.setText(genre.nameRes)
        holder.icon.setImageResource(genre.drawableRes)
        holder.itemView.isSelected = genre in selected
        // Unselected genres are dimmed to half opacity, and isSelected lets the layout react to
        // the state.
        holder.itemView.alpha = if (genre in selected) 1f else 0.5f
        holder.itemView.setOnClickListener {
            // remove returns false only when the genre was absent, and only then is it added;
            // tapping A, B, then A leaves [B].
            if (!selected.remove(genre)) selected.add(genre)
            // The holder's current position is read at tap time, not the one captured at bind.
            notifyItemChanged(holder.adapterPosition)
            onSelectionChanged(getSelectedGenres())
        }
    }

    class GenreViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.genreIcon)
        val name: TextView = view.findViewById(R.id.genreName)
    }
}
