/*
 * Tints a single separator image with the edition's colour at alpha 255; the edition colour is the
 * only data the row uses.
 */
package app.edition.view;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvivik.webtoonfactory.R;
import app.util.AppExtensionsKt;

import com.ixvivik.webtoonfactory.domain.entity.Edition;

import kotlin.jvm.internal.Intrinsics;

public final class EditionSeparatorViewHolder extends RecyclerView.ViewHolder {
	public EditionSeparatorViewHolder(View view) {
		super(view);
		Intrinsics.checkNotNullParameter(view, "view");
	}

	public final void bind(Edition edition) {
		((ImageView) itemView.findViewById(R.id.edition_separator))
				.setImageTintList(AppExtensionsKt.toColorStateList(edition.getColor(), 255));
	}
}
