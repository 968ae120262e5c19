package com.ixvivik.webtoonfactory.ui.serie

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.image.loadImage
import com.ixvivik.webtoonfactory.R
import com.ixvivik.webtoonfactory.domain.entity.Author
import jp.wasabeef.picasso.transformations.CropCircleTransformation

/**
 * One author row of the serie page: picture and name; a tap opens the author's page.
 */
class AuthorViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun bind(author: Author, openAuthorDetails: (Author) -> Unit) {
        itemView.findViewById<TextView>(R.id.authorName).text = author.name
        itemView.findViewById<ImageView>(R.id.authorPicture).loadImage(author.icon, CropCircleTransformation())
        itemView.setOnClickListener { openAuthorDetails(author) }
    }
}
