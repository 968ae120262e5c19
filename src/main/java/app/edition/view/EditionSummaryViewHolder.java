/*
 * Binds the edition summary header. Both separator images are tinted with the edition colour at
 * alpha 255, and the presentation title and text come from the edition's intro title and
 * description. The views are looked up by id on every bind.
 */
package app.edition.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvivik.webtoonfactory.R;
import app.util.AppExtensionsKt;

import com.ixvivik.webtoonfactory.domain.entity.Edition;

import kotlin.jvm.internal.Intrinsics;

public final class EditionSummaryViewHolder extends RecyclerView.ViewHolder {
	public EditionSummaryViewHolder(View view) {
		super(view);
		Intrinsics.checkNotNullParameter(view, "view");
	}

	public final void bind(Edition edition) {
		((ImageView) itemView.findViewById(R.id.edition_summary_separator1))
				.setImageTintList(AppExtensionsKt.toColorStateList(edition.getColor(), 255));
		((ImageView) itemView.findViewById(R.id.edition_summary_separator2))
				.setImageTintList(AppExtensionsKt.toColorStateList(edition.getColor(), 255));

		((TextView) itemView.findViewById(R.id.edition_summary_presentation_title))
				.setText(edition.getIntroTitle());
		((TextView) itemView.findViewById(R.id.edition_summary_presentation_text))
				.setText(edition.getIntroDescription());
	}
}
