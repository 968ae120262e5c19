/*
 * Binds an ad Block to its row: it loads the block image into the icon, then wires exactly one
 * click path. An external URL makes the icon open that URL in a browsable ACTION_VIEW activity
 * after logging it. Only when there is no URL does a serie make the whole row log the serie id and
 * pass the serie to the caller's callback.
 */
package app.edition.view

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixvivik.webtoonfactory.R
import com.ixvivik.webtoonfactory.domain.entity.Block
import com.ixvivik.webtoonfactory.domain.entity.Serie
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.koin.core.component.KoinComponent
import app.image.loadImage
import tracking.TrackingListener

class EditionAdViewHolder(view: View) :  KoinComponent, RecyclerView.ViewHolder(view) {

    /**
     * Resolved from Koin on first use, so a holder that is never clicked never looks up the
     * TrackingListener.
     */
    val viewModel : TrackingListener by lazy {
        getKoin().get<TrackingListener>()
    }

    fun bind(block: Block, onClick: (Serie) -> Unit) {

        // With no image the icon keeps whatever the layout or a previous bind left in it.
        block.image?.let {
            val icon = itemView.findViewById<ImageView>(R.id.edition_summary_ad_icon)
            icon.loadImage(it)
        }

        // An external link takes precedence over opening the serie
        block.externalUrl?.let { url ->
            val icon = itemView.findViewById<ImageView>(R.id.edition_summary_ad_icon)
            // The listener sits on the icon only, so taps elsewhere on the row do nothing in the
            // URL case.
            icon.onClick {
                viewModel.logQuery(url)
                Intent().apply {
                    action = Intent.ACTION_VIEW
                    addCategory(Intent.CATEGORY_BROWSABLE)
                    data = Uri.parse(url)
                }.also {
                    ContextCompat.startActivity(itemView.context, it, null)
                }
            }
        } ?:
        block.serie?.let { serie ->
            itemView.setOnClickListener {
                // Logging runs before the callback, so the event is recorded even if the callback
                // navigates away.
                viewModel.logDismiss(serie.id)
                onClick(serie)
            }
        }
    }
}
