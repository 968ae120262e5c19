package app.home;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvivik.webtoonfactory.domain.entity.Banner;

import gc.x_2;
import views.ViewIds;

public final class BannerViewHolder extends RecyclerView.d0_2 {
    public BannerViewHolder(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
    }

    public final void bind(qc.a_2<x_2> onClick, Banner bannerContent) {
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        Intrinsics.checkNotNullParameter(bannerContent, "bannerContent");
        View itemView = this.e;
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        TextView titleView = (TextView) itemView.findViewById(ViewIds.bannerTitle);
        Intrinsics.checkNotNullExpressionValue(titleView, "itemView.bannerTitle");
        // getText() fills the title and getLabel() the subtitle.
        titleView.setText(bannerContent.getText());
        itemView = this.e;
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        TextView subtitleView = (TextView) itemView.findViewById(ViewIds.bannerSubtitle);
        Intrinsics.checkNotNullExpressionValue(subtitleView, "itemView.bannerSubtitle");
        subtitleView.setText(bannerContent.getLabel());
        // Replaces any earlier listener on a recycled row; onClick gets no argument, so it must
        // already know its banner.
        this.e.setOnClickListener(new BannerClickListener(onClick));
    }

    static final class BannerClickListener implements View.OnClickListener {
        final qc.a_2 onClick;

        BannerClickListener(qc.a_2 onClick) {
            this.onClick = onClick;
        }

        @Override
        public final void onClick(View view) {
            this.onClick.invoke();
        }
    }
}
