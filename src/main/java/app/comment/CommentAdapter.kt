/*
 * Shows a list of comments in a RecyclerView, one item_comment row per comment, and sends row
 * clicks back to the owner through callbacks. onBindViewHolder first sets the row's text, icons,
 * visibility and indent from the comment, then attaches the like and answer listeners. Rows are
 * recycled, so each bind sets both branches of every visibility, icon and indent choice. An
 * optional accent color changes the author text color and tints the liked icon. setComments
 * replaces the whole list and redraws every row.
 */
package app.comment

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixvivik.webtoonfactory.R.id as ViewIds
import app.util.AppExtensionsKt
import app.util.AppExtensionsKt.formatDate
import com.ixvivik.webtoonfactory.R
import com.ixvivik.webtoonfactory.domain.entity.Comment
import ui.ViewExtensionsKt

/**
 * The like callback gets the comment and its adapter position. The report callback gets only the
 * comment id.
 */
class CommentAdapter(
    private var comments: List<Comment> = emptyList(),
    private val onCommentAnswerClickCallback: (Comment) -> Unit,
    private val onLikeClickCallback: (Comment, Int) -> Unit,
    private val onCommentReportClickCallback: (Int) -> Unit,
    private val accentColor: Int? = null
) : RecyclerView.Adapter<CommentAdapter.CommentViewHolder>() {

    override fun getItemCount() = comments.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentViewHolder {
        return CommentViewHolder(ViewExtensionsKt.inflate(parent, R.layout.item_comment, false))
    }

    /**
     * bindActions gets the same position, and its like listener captures it for that callback.
     */
    override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
        holder.bindComment(comments[position])
        holder.bindActions(comments[position], position)
    }

    /**
     * The new list is used as given. notifyDataSetChanged rebinds every visible row, with no
     * per-item change animations.
     */
    fun setComments(comments: List<Comment>) {
        this.comments = comments
        notifyDataSetChanged()
    }

    /**
     * An inner class, so its rows can read the adapter's callbacks and accentColor.
     */
    inner class CommentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindComment(comment: Comment) {
            itemView.findViewById<TextView>(ViewIds.commentAuthor).text = comment.pseudo
            // Any non-null accent makes the author name white. The accent value itself is applied
            // only to the liked icon.
            if (accentColor != null) {
                itemView.findViewById<TextView>(ViewIds.commentAuthor)
                        .setTextColor(ContextCompat.getColor(itemView.context, R.color.white))
            }

            itemView.findViewById<TextView>(ViewIds.commentText).text = comment.text
            itemView.findViewById<TextView>(ViewIds.commentDate).text =
                    formatDate(comment.date, "dd MMMM yyyy")
            itemView.findViewById<TextView>(ViewIds.commentLikesNumber).text =
                    comment.likes.toString()
            itemView.findViewById<TextView>(ViewIds.commentReport).setOnClickListener {
                onCommentReportClickCallback.invoke(comment.id)
            }

            // Only first-level comments show the answer button and the second separator dot, so
            // replies cannot be answered from this row.
            if (comment.isFirstLevel) {
                itemView.findViewById<TextView>(ViewIds.commentAnswerCta).visibility = View.VISIBLE
            } else {
                itemView.findViewById<TextView>(ViewIds.commentAnswerCta).visibility = View.GONE
            }

            if (comment.isFirstLevel) {
                itemView.findViewById<View>(ViewIds.commentDot2).visibility = View.VISIBLE
            } else {
                itemView.findViewById<View>(ViewIds.commentDot2).visibility = View.GONE
            }

            // A liked comment gets the filled icon, tinted only when an accent is set.
            if (comment.isLiked) {
                itemView.findViewById<ImageView>(ViewIds.commentLikeIcon).setImageDrawable(
                                ResourcesCompat.getDrawable(itemView.resources,
                                        R.drawable.ic_like_filled, null))
                if (accentColor != null) {
                    itemView.findViewById<ImageView>(ViewIds.commentLikeIcon).setColorFilter(accentColor)
                }
            } else {
                itemView.findViewById<ImageView>(ViewIds.commentLikeIcon).setImageDrawable(
                                ResourcesCompat.getDrawable(itemView.resources,
                                    R.drawable.ic_like_empty, null))
                // The filter is cleared because a recycled row may still carry the tint from an
                // earlier liked comment.
                itemView.findViewById<ImageView>(ViewIds.commentLikeIcon).clearColorFilter()
            }

            // Replies are indented, first-level comments are not
            if (comment.isFirstLevel == true) {
                applyCommentIndent(0)
            } else {
                applyCommentIndent(56)
            }
        }

        /**
         * Listeners are replaced on every bind, so a recycled row never fires for the comment it
         * showed before.
         */
        fun bindActions(comment: Comment, position: Int) {
            itemView.findViewById<LinearLayout>(ViewIds.commentLikeLayout).setOnClickListener {
                onLikeClickCallback.invoke(comment, position)
            }
            itemView.findViewById<TextView>(ViewIds.commentAnswerCta).setOnClickListener {
                onCommentAnswerClickCallback.invoke(comment)
            }
        }

        /**
         * Margin is given in dp and converted to px. For example, replies get 56 dp. The item
         * layout's own params keep the constraints that place it.
         */
        private fun applyCommentIndent(marginLeft: Int) {
            val params = itemView.findViewById<ConstraintLayout>(ViewIds.commentItemLayout).layoutParams as ConstraintLayout.LayoutParams
            // Only the left margin is set. Top, right and bottom are reset to 0, and toInt drops
            // any fractional pixels.
            params.setMargins(AppExtensionsKt.dpToPx(marginLeft).toInt(), 0, 0, 0)
            // The params are assigned back to the view so the new margin takes effect in layout.
            itemView.findViewById<ConstraintLayout>(ViewIds.commentItemLayout).layoutParams = params
        }
    }
}
