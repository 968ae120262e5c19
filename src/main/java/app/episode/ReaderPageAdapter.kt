package app.episode

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixvivik.webtoonfactory.R
import com.ixvivik.webtoonfactory.domain.entity.Image
import com.ixvivik.webtoonfactory.domain.entity.MagazineEpisode

/**
 * The reader's rows: the episode's images in order, each as wide as the screen, then a footer. A
 * serie episode's footer offers to follow the serie and to share; a magazine episode's footer holds
 * its call to action (external link, the serie, or following the magazine).
 *
 * [onReadyToScroll] and [onNextEpisode] are the follow actions of the serie and the magazine footer;
 * [onFollowAction] opens the serie of the given id.
 */
class ReaderPageAdapter(
    private val screenWidth: Int,
    private val onReadyToScroll: () -> Unit,
    private val onShare: () -> Unit,
    state: Boolean,
    private val magazineEpisode: MagazineEpisode?,
    private val onFollowAction: (Int?) -> Unit,
    private val onNextEpisode: () -> Unit
) : RecyclerView.Adapter<ImageViewHolder>() {

    private var images: List<Image> = emptyList()
    private var imageHeights: List<Float> = emptyList()
    private var followed = state

    fun setData(images: List<Image>, imageHeights: List<Float>) {
        this.images = images
        this.imageHeights = imageHeights
        notifyDataSetChanged()
    }

    fun setFollowable(followed: Boolean) {
        this.followed = followed
        if (images.isNotEmpty()) {
            notifyItemChanged(images.size)
        }
    }

    /**
     * No footer until there are images to show.
     */
    override fun getItemCount(): Int = if (images.isEmpty()) 0 else images.size + 1

    override fun getItemViewType(position: Int): Int = when {
        position < images.size -> TYPE_PAGE
        magazineEpisode != null -> TYPE_MAGAZINE_FOOTER
        else -> TYPE_SERIE_FOOTER
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val layout = when (viewType) {
            TYPE_PAGE -> R.layout.item_reader_page
            TYPE_MAGAZINE_FOOTER -> R.layout.item_reader_footer_magazine
            else -> R.layout.item_reader_footer_serie
        }
        return ImageViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        when (getItemViewType(position)) {
            TYPE_PAGE -> {
                val image = images[position]
                // Without a computed height (an image of unknown size), the image's own ratio is used.
                val height = imageHeights.getOrNull(position)
                    ?: screenWidth.toFloat() * image.height / image.width.coerceAtLeast(1)
                holder.bindImage(image, screenWidth, height)
            }
            TYPE_MAGAZINE_FOOTER -> magazineEpisode?.let { episode ->
                holder.bindEpisode(episode, { onFollowAction(episode.serieId) }, onNextEpisode, followed)
            }
            else -> holder.bindFollow(onReadyToScroll, onShare, followed)
        }
    }

    private companion object {
        const val TYPE_PAGE = 0
        const val TYPE_SERIE_FOOTER = 1
        const val TYPE_MAGAZINE_FOOTER = 2
    }
}
