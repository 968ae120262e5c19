/*
 * RecyclerView holder for a home section header; bindTitle finds the homeSectionTitle text view in
 * the row and sets the given title on it.
 */
package app.home;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvivik.webtoonfactory.R;

public final class HomeSectionViewHolder extends RecyclerView.ViewHolder {
    public HomeSectionViewHolder(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
    }

    /**
     * A null title fails the Intrinsics check before any view is touched.
     */
    public final void bindTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "title");
        View itemView = this.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        TextView titleView = (TextView) itemView.findViewById(R.id.homeSectionTitle);
        Intrinsics.checkNotNullExpressionValue(titleView, "itemView.homeSectionTitle");
        titleView.setText(title);
    }
}
