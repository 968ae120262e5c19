/*
 * RecyclerView holder for a banner row. bind writes the banner's text into the bannerTitle view
 * and its label into bannerSubtitle, then sets a click listener on the whole row that calls the
 * given no-argument callback. setOnClickListener replaces any earlier listener, so a recycled
 * holder fires only the callback from its latest bind.
 */
package app.home;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvivik.webtoonfactory.domain.entity.Banner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import com.ixvivik.webtoonfactory.R;

public final class BannerViewHolder extends RecyclerView.ViewHolder {
    public BannerViewHolder(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
    }

    public final void bind(Function0<Unit> onClick, Banner bannerContent) {
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        Intrinsics.checkNotNullParameter(bannerContent, "bannerContent");
        View itemView = this.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        TextView titleView = (TextView) itemView.findViewById(R.id.bannerTitle);
        Intrinsics.checkNotNullExpressionValue(titleView, "itemView.bannerTitle");
        titleView.setText(bannerContent.getText());
        itemView = this.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        TextView subtitleView = (TextView) itemView.findViewById(R.id.bannerSubtitle);
        Intrinsics.checkNotNullExpressionValue(subtitleView, "itemView.bannerSubtitle");
        subtitleView.setText(bannerContent.getLabel());
        this.itemView.setOnClickListener(new BannerClickListener(onClick));
    }

    /**
     * Keeps the callback passed at bind time; any click on the row calls it, whatever view was
     * clicked.
     */
    static final class BannerClickListener implements View.OnClickListener {
        final Function0 onClick;

        BannerClickListener(Function0 onClick) {
            this.onClick = onClick;
        }

        @Override
        public final void onClick(View view) {
            this.onClick.invoke();
        }
    }
}
