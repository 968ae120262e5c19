/*
 * Supplies the coin shop's recycler adapter, which lays out each pack with Binder and puts an
 * optional banner image in the header row. Row layout, header layout and click callback are handed
 * to HeaderFooterAdapter. Only the header's extra binding is done here, after the base binding
 * runs.
 */
package app.shop;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ixvivik.webtoonfactory.R;

import com.ixvivik.webtoonfactory.domain.entity.CoinPack;

import app.image.ImageLoaderKt;

import java.util.List;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import logging.Logger;


import ui.HeaderFooterAdapter;
import ui.SimpleRecyclerAdapter;

import app.util.AppExtensionsKt;

public final class CoinPackAdapter extends HeaderFooterAdapter<CoinPack> {
    /**
     * Banner image address. Null or empty hides the banner.
     */
    private final String bannerUrl;

    public CoinPackAdapter(List<CoinPack> data, String bannerUrl, Function1<? super CoinPack, Unit> onItemClick) {
        super(data, R.layout.item_coin_pack, R.layout.list_coin_pack_header, null, onItemClick);
        this.bannerUrl = bannerUrl;
        setOnBinding(Binder.INSTANCE);
    }

    @Override
    public void onBindViewHolder(SimpleRecyclerAdapter.BaseViewHolder<CoinPack> holder, int position) {
        super.onBindViewHolder(holder, position);
        if (position == 0) {
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            boolean isStaggeredParams = layoutParams instanceof StaggeredGridLayoutManager.LayoutParams;
            // Params that are not staggered-grid params, or are missing, are replaced by new ones
            // with MATCH_PARENT width and height, so setFullSpan always has a target.
            StaggeredGridLayoutManager.LayoutParams params = isStaggeredParams ? (StaggeredGridLayoutManager.LayoutParams) layoutParams : null;
            if (params == null) {
                params = new StaggeredGridLayoutManager.LayoutParams(-1, -1);
            }
            StaggeredGridLayoutManager.LayoutParams bladeParams = params;
            // The header spans every column of the grid
            bladeParams.setFullSpan(true);
            holder.itemView.setLayoutParams(bladeParams);
            Logger.debug("bannerUrl = " + this.bannerUrl);
            String url = this.bannerUrl;
            // A non-null url shows the banner and loads it with corners rounded by 10dp converted
            // to pixels and a margin of 0.
            if (url != null) {
                ImageView imageView = (ImageView) holder.itemView.findViewById(R.id.HEADER_BANNER);
                imageView.setVisibility(View.VISIBLE);
                ImageView bannerView = (ImageView) holder.itemView.findViewById(R.id.HEADER_BANNER);
                ImageLoaderKt.loadImage(bannerView, url, new RoundedCornersTransformation((int) AppExtensionsKt.dpToPx(10), 0));
            }
            String currentUrl = this.bannerUrl;
            // This runs after the load, so an empty but non-null url, which passed the check
            // above, still ends with the banner hidden. A null url also hides a banner made
            // visible on an earlier bind.
            if (currentUrl == null || currentUrl.length() == 0) {
                ImageView imageView2 = (ImageView) holder.itemView.findViewById(R.id.HEADER_BANNER);
                imageView2.setVisibility(View.GONE);
            }
        }
    }
}
