/*
 * Fills a carousel inside a RecyclerView row, with one page for each featured header. bind sets
 * the page count and then installs a ViewListener that the carousel calls for each position. That
 * listener inflates a page, fills title, description, genres and cover, and attaches a click
 * handler. Page taps and the separate carousel button both pass an index into the bound list to
 * onItemClick. The caller must therefore map that index back to the same list it gave to bind.
 */
package app.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixvivik.webtoonfactory.R.id as ViewIds
import app.image.loadImage
import app.util.applyItemStyle
import com.ixvivik.webtoonfactory.R
import com.ixvivik.webtoonfactory.domain.entity.FeaturedHomeHeader
import com.synnapps.carouselview.CarouselView
import com.synnapps.carouselview.ViewListener

class FeaturedViewHolder(
    view: View,
    private val onItemClick: (item: Int) -> Unit,
) : RecyclerView.ViewHolder(view) {

    private fun createViewListener(parentContext: Context, headers: List<FeaturedHomeHeader>) =
        object : ViewListener {
            override fun setViewForPosition(position: Int): View {
                // The page is inflated against the root view cast to FrameLayout only for layout
                // params. attachToRoot is false, so the carousel adds the page itself. The cast
                // fails if the root is any other view type.
                val carouselElementView: View = (parentContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                    .inflate(
                        R.layout.featured_carousel_item,
                        itemView.rootView as FrameLayout,
                        false
                    )

                val currentItem = headers[position]
                carouselElementView.findViewById<TextView>(R.id.featuredTitle).text =
                    currentItem.title

                carouselElementView.findViewById<TextView>(R.id.featuredDescription).text =
                    currentItem.description

                applyItemStyle(carouselElementView, itemView.context)

                val serie = currentItem.serie
                // With a linked serie, its genres and vertical icon fill the page. Otherwise the
                // genres row is hidden and the app icon becomes the cover, and the cover is left
                // untouched when both are null.
                if (serie != null) {
                    carouselElementView.findViewById<TextView>(R.id.featuredGenres).text =
                        serie.formatGenres(parentContext)

                    carouselElementView
                        .findViewById<ImageView>(R.id.featuredCover)
                        .loadImage(serie.verticalIcon)
                } else {
                    carouselElementView.findViewById<TextView>(R.id.featuredGenres).visibility =
                        View.GONE

                    val appIcon = currentItem.appIcon
                    if (appIcon != null) {
                        carouselElementView.findViewById<ImageView>(R.id.featuredCover)
                            .loadImage(appIcon)
                    }
                }

                carouselElementView.setOnClickListener {
                    onItemClick(position)
                }

                return carouselElementView
            }
        }

    fun bind(featuredHomeHeader: List<FeaturedHomeHeader>) {
        val carousel = itemView.findViewById<CarouselView>(ViewIds.carouselView)
        // The page count matches the list size, so each position passed to setViewForPosition
        // stays within headers.
        carousel.pageCount = featuredHomeHeader.size

        carousel.setViewListener(createViewListener(itemView.context, featuredHomeHeader))

        itemView.findViewById<Button>(ViewIds.carouselButton).setOnClickListener {
            // The carousel is looked up again at tap time, so the index is the page shown when the
            // button is clicked, not the page shown at bind time.
            onItemClick(itemView.findViewById<CarouselView>(ViewIds.carouselView).currentItem)
        }
    }
}
