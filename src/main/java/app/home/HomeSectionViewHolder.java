package app.home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import views.ViewIds;

public final class HomeSectionViewHolder extends RecyclerView.d0_2 {
    public HomeSectionViewHolder(View view) {
        super(view);
        rc.k_2.e(view, "view");
    }

    public final void bindTitle(String title) {
        rc.k_2.e(title, "title");
        View itemView = this.e;
        rc.k_2.d(itemView, "itemView");
        // The title view is looked up on every bind; the holder keeps no reference to it between
        // binds.
        TextView titleView = (TextView) itemView.findViewById(ViewIds.homeSectionTitle);
        rc.k_2.d(titleView, "itemView.homeSectionTitle");
        titleView.setText(title);
    }
}
