/*
 * Styles the "more comments" footer row in the edition colour and routes its tap to a no-argument
 * callback. The separator image tint, the text colour and every compound drawable of the same text
 * view all use the colour string converted with alpha 255.
 */
package app.edition.view;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvivik.webtoonfactory.R;
import app.util.AppExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class EditionCommentsViewHolder extends RecyclerView.ViewHolder {
	public EditionCommentsViewHolder(View view) {
		super(view);
		Intrinsics.checkNotNullParameter(view, "view");
	}

	public final void bind(String editionColor, Function0<Unit> onClick) {
		((ImageView) itemView.findViewById(R.id.edition_comments_separator))
				.setImageTintList(AppExtensionsKt.toColorStateList(editionColor, 255));
		TextView commentsMore = itemView.findViewById(R.id.edition_comments_more);
		org.jetbrains.anko.Sdk27PropertiesKt.setTextColor(commentsMore, AppExtensionsKt.toColorStateList(editionColor, 255).getDefaultColor());
		// This is the same id as two lines above, so it is the same TextView; the loop tints its
		// start, top, end and bottom drawables.
		TextView commentsMoreIcons = itemView.findViewById(R.id.edition_comments_more);
		for (Drawable drawable : commentsMoreIcons.getCompoundDrawablesRelative()) {
			// Sides that have no drawable come back as null and are skipped.
			if (drawable != null) {
				drawable.setTintList(AppExtensionsKt.toColorStateList(editionColor, 255));
			}
		}

		((TextView) itemView.findViewById(R.id.edition_comments_more)).setOnClickListener(v -> onClick.invoke());
	}
}
