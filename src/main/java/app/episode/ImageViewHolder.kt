/*
 * Binds the rows of a comic reader list: image rows sized to a given box and filled through
 * loadImage, a footer with follow and share buttons, and an episode footer with one call-to-action
 * button. bindEpisode picks one of three footer variants from the episode data. Each variant
 * rewrites the same footer text and button, including its label and click handler. Every view is
 * looked up by id on each bind, and click handlers are set anew, so a recycled holder runs only
 * the handlers of its latest binding.
 */
package app.episode

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixvivik.webtoonfactory.R.id as ViewIds
import app.image.loadImage
import app.util.AppExtensionsKt
import com.ixvivik.webtoonfactory.R
import com.ixvivik.webtoonfactory.domain.entity.Image
import com.ixvivik.webtoonfactory.domain.entity.MagazineEpisode
import com.facebook.drawee.view.SimpleDraweeView
import org.jetbrains.anko.sdk27.coroutines.onClick

class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bindImage(image: Image, width: Int, maxHeightUsable : Float) {
        // The fractional height is truncated and a negative value is clamped to 0, so 1620.7
        // becomes 1620 and -3.0 becomes 0.
        val height = Math.max(maxHeightUsable.toInt(), 0)
        // Reassigning the edited params makes the row request a new layout at the exact size. The
        // cast requires the row to be a direct RecyclerView child.
        itemView.layoutParams = (itemView.layoutParams as RecyclerView.LayoutParams).apply {
            this.width = width
            this.height = height
        }

        val imageImageView = itemView.findViewById<SimpleDraweeView>(ViewIds.imageImageView)
        // The loader gets the same size as the row.
        loadImage(imageImageView, imageUrl = image.url, width = width, height = height)
    }

    fun bindFollow(followAction: () -> Unit, shareAction: () -> Unit, followed: Boolean) {
        // A single icon instance is tinted in the branch below and attached to the follow button
        // afterwards, so both states use the same icon in different colors.
        val icon = ContextCompat.getDrawable(itemView.context, R.drawable.ic_follow)
        val color: Int
        // Not followed shows the follow label in normalText on an orange outline. Followed shows
        // the unfollow label in black_main on a filled orange shape.
        if (followed.not()) {
            color = ContextCompat.getColor(itemView.context, R.color.normalText)
            itemView.findViewById<Button>(ViewIds.reader_footer_follow_cta).run {
                setText(R.string.reader_footer_follow_cta)
                setTextColor(color)
                background = ContextCompat.getDrawable(
                    itemView.context,
                    R.drawable.round_transparent_orange_border
                )
                icon?.let { DrawableCompat.setTint(it, color) }
            }
        } else {
            color = ContextCompat.getColor(itemView.context, R.color.black_main)
            itemView.findViewById<Button>(ViewIds.reader_footer_follow_cta).run {
                setText(R.string.reader_footer_unfollow_cta)
                setTextColor(color)
                background = ContextCompat.getDrawable(
                    itemView.context,
                    R.drawable.round_orange
                )
                icon?.let { DrawableCompat.setTint(it, color) }
            }
        }

        itemView.findViewById<Button>(ViewIds.reader_footer_follow_cta).apply {
            setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
        }
        itemView.findViewById<Button>(ViewIds.reader_footer_share_cta).apply {
            // Sharing vibrates first, then runs the action.
            setOnClickListener {
                AppExtensionsKt.vibrate(itemView)
                shareAction()
            }
        }
        itemView.findViewById<Button>(ViewIds.reader_footer_follow_cta).setOnClickListener {
            followAction()
        }
    }


    fun bindEpisode(
        episode: MagazineEpisode,
        navigateSeries: () -> Unit,
        followMagazine: () -> Unit,
        isFollowed: Boolean,
    ) {
        // The order sets priority. An external link needs both ctaText and ctaUrl to be non-blank;
        // next, a non-null nextEpisode chooses the series footer; anything else falls back to the
        // magazine footer. For example, a blank ctaUrl with a next episode gives the series
        // footer.
        when {
            !episode.ctaText.isNullOrBlank() && !episode.ctaUrl.isNullOrBlank() -> bindExternalFooter(
                episode
            )
            episode.nextEpisode != null -> bindSeriesFooter(episode, navigateSeries)
            else -> bindMagazineFooter(
                episode,
                isFollowed,
                followMagazine
            )
        }
    }

    private fun bindExternalFooter(episode: MagazineEpisode) {
        // Hides the expiry clock, which only the magazine footer fills.
        itemView.findViewById<TextView>(ViewIds.reader_magazine_footer_clock).visibility =
            View.GONE
        itemView.findViewById<TextView>(ViewIds.reader_magazine_footer_text).text =
            episode.ctaText
        (itemView.findViewById<Button>(ViewIds.reader_magazine_footer_cta) as Button).onClick(
            handler = {
                ContextCompat.startActivity(
                    itemView.context, Intent().apply {
                        action = Intent.ACTION_VIEW
                        addCategory(Intent.CATEGORY_BROWSABLE)
                        data = Uri.parse(episode.ctaUrl)
                    }, null
                )
            }
        )
        // Clears any start icon that a magazine footer binding left on this shared button.
        itemView.findViewById<Button>(ViewIds.reader_magazine_footer_cta)
            .setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        itemView.findViewById<Button>(ViewIds.reader_magazine_footer_cta).text =
            itemView.context.getString(R.string.magazine_reader_cta_button_external)
    }

    private fun bindSeriesFooter(episode: MagazineEpisode, navigateSeries: () -> Unit) {
        itemView.findViewById<TextView>(ViewIds.reader_magazine_footer_clock).visibility =
            View.GONE
        // Falls back to a default text when the episode has no series CTA text.
        itemView.findViewById<TextView>(ViewIds.reader_magazine_footer_text).text =
            episode.ctaTextFollowSerie ?: itemView.context.getString(R.string.magazine_reader_default_cta_text_serie)
        (itemView.findViewById<Button>(ViewIds.reader_magazine_footer_cta) as Button).onClick(
            handler = { navigateSeries() }
        )
        itemView.findViewById<Button>(ViewIds.reader_magazine_footer_cta).text =
            itemView.context.getString(R.string.magazine_reader_cta_button_serie)
        // Removes icons left by the magazine variant, as the external footer does.
        itemView.findViewById<Button>(ViewIds.reader_magazine_footer_cta)
            .setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
    }

    private fun bindMagazineFooter(
        episode: MagazineEpisode,
        isFollowedMagazine: Boolean,
        followMagazine: () -> Unit
    ) {
        // Both the plural form and the number shown come from daysExpiration.
        itemView.findViewById<TextView>(ViewIds.reader_magazine_footer_clock).text =
            itemView.context?.resources?.getQuantityString(
                R.plurals.magazine_reader_footer_available_days,
                episode.daysExpiration,
                episode.daysExpiration
            )
        itemView.findViewById<TextView>(ViewIds.reader_magazine_footer_text).text =
            episode.ctaTextFollowMagazine
                ?: itemView.context.getString(R.string.magazine_reader_default_cta_text_magazine)
        // The button's look follows isFollowedMagazine, while the click handler below is the same
        // in both states.
        if (!isFollowedMagazine) {
            styleFollowButton()
        } else {
            styleFollowedButton()
        }
        (itemView.findViewById<Button>(ViewIds.reader_magazine_footer_cta)).setOnClickListener {
            followMagazine()
        }
    }

    /**
     * Outline style: ic_follow tinted with normalText on a transparent, orange-bordered
     * background.
     */
    private fun styleFollowButton() {
        val icon = ContextCompat.getDrawable(itemView.context, R.drawable.ic_follow)
        val color = ContextCompat.getColor(itemView.context, R.color.normalText)

        itemView.findViewById<Button>(ViewIds.reader_magazine_footer_cta).apply {
            setText(R.string.magazine_reader_cta_button_magazine_follow)
            setTextColor(color)
            background =
                ContextCompat.getDrawable(
                    itemView.context,
                    R.drawable.round_transparent_orange_border
                )
            icon?.let { DrawableCompat.setTint(it, color) }
            setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
        }
    }

    /**
     * Filled style: an untinted check icon with black_main text on a round orange background.
     */
    private fun styleFollowedButton() {
        val icon = ContextCompat.getDrawable(itemView.context, R.drawable.ic_check_black_icon)
        val color = ContextCompat.getColor(itemView.context, R.color.black_main)
        itemView.findViewById<Button>(ViewIds.reader_magazine_footer_cta).apply {
            setText(R.string.magazine_reader_cta_button_magazine_followed)
            setTextColor(color)
            setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
            background =
                ContextCompat.getDrawable(itemView.context, R.drawable.round_orange)
        }
    }
}
