/*
 * Binds one comment row. bind checks its arguments for null, then fills the author, text,
 * formatted date, like count and like icon from the Comment, and attaches the like and answer
 * click handlers. Both callbacks receive the whole row view, not the child that was tapped. Every
 * field and both icon states are written on each bind, so a recycled row never shows the previous
 * comment's values.
 */
package app.edition.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppExtensionsKt;

import com.ixvivik.webtoonfactory.R;
import com.ixvivik.webtoonfactory.domain.entity.Comment;
import com.ixvivik.webtoonfactory.domain.entity.Edition;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CommentViewHolder extends RecyclerView.ViewHolder {
	public CommentViewHolder(View view) {
		super(view);
		Intrinsics.checkNotNullParameter(view, "view");
	}

	/**
	 * Each child is found by id on every bind instead of being cached in fields, so this works on
	 * whatever row view it is given.
	 */
	private final void bindComment(View itemView, Comment comment, Edition edition) {
		TextView commentAuthor = itemView.findViewById(R.id.commentAuthor);
		Intrinsics.checkNotNullExpressionValue(commentAuthor, "itemView.commentAuthor");
		commentAuthor.setText(comment.getPseudo());
		TextView commentText = itemView.findViewById(R.id.commentText);
		Intrinsics.checkNotNullExpressionValue(commentText, "itemView.commentText");
		commentText.setText(comment.getText());
		TextView commentDate = itemView.findViewById(R.id.commentDate);
		Intrinsics.checkNotNullExpressionValue(commentDate, "itemView.commentDate");
		// The pattern asks for a two-digit day, the full month name and a four-digit year.
		commentDate.setText(AppExtensionsKt.formatDate(comment.getDate(),
				"dd MMMM yyyy"));
		TextView commentLikesNumber = itemView.findViewById(R.id.commentLikesNumber);
		Intrinsics.checkNotNullExpressionValue(commentLikesNumber, "itemView.commentLikesNumber");
		commentLikesNumber.setText(String.valueOf(comment.getLikes()));
		TextView commentAnswerCta = itemView.findViewById(R.id.commentAnswerCta);
		Intrinsics.checkNotNullExpressionValue(commentAnswerCta, "itemView.commentAnswerCta");
		// Set visible on every bind, so the row does not depend on what it showed before it was
		// recycled.
		commentAnswerCta.setVisibility(View.VISIBLE);
		// Both branches set the drawable and the tint. A liked comment gets the filled heart
		// tinted with the edition colour at full alpha (255); otherwise it gets the empty heart
		// tinted white from resources.
		if (comment.isLiked()) {
			((ImageView) itemView.findViewById(R.id.commentLikeIcon))
					.setImageDrawable(ResourcesCompat.getDrawable(itemView.getResources(), R.drawable.ic_like_filled, null));
			((ImageView) itemView.findViewById(R.id.commentLikeIcon))
					.setColorFilter(AppExtensionsKt.toColorStateList(edition.getColor(), 255).getDefaultColor());
		} else {
			((ImageView) itemView.findViewById(R.id.commentLikeIcon))
					.setImageDrawable(ResourcesCompat.getDrawable(itemView.getResources(), R.drawable.ic_like_empty, null));
			ImageView imageView = ((ImageView) itemView.findViewById(R.id.commentLikeIcon));
			Context context = itemView.getContext();
			Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
			imageView.setColorFilter(ResourcesCompat.getColor(context.getResources(), R.color.white, null));
		}
	}

	/**
	 * Setting a listener replaces the one left from an earlier bind. Each callback is invoked with
	 * itemView, not with the tapped view v.
	 */
	private final void bindCommentClicks(View itemView, Function1<? super View, Unit> onLikeClick,
										 Function1<? super View, Unit> onAnswerClick) {
		((LinearLayout) itemView.findViewById(R.id.commentLike))
				.setOnClickListener(v -> onLikeClick.invoke(itemView));

		((TextView) itemView.findViewById(R.id.commentAnswerCta))
				.setOnClickListener(v -> onAnswerClick.invoke(itemView));
	}

	/**
	 * Entry point for the adapter. Content is bound first and click handlers second; the two steps
	 * share no state.
	 */
	public final void bind(Comment comment, Edition edition, Function1<? super View, Unit> onLikeClickCallback,
			  Function1<? super View, Unit> onAnswerClickCallback) {
		Intrinsics.checkNotNullParameter(comment, "comment");
		Intrinsics.checkNotNullParameter(edition, "edition");
		Intrinsics.checkNotNullParameter(onLikeClickCallback, "onLikeClickCallback");
		Intrinsics.checkNotNullParameter(onAnswerClickCallback, "onAnswerClickCallback");
		View itemView = this.itemView;
		Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
		bindComment(itemView, comment, edition);
		itemView = this.itemView;
		Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
		bindCommentClicks(itemView, onLikeClickCallback, onAnswerClickCallback);
	}
}
