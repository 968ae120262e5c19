/*
 * Adapts a list of series to popular rows built from item_popular_section. SimpleRecyclerAdapter
 * handles the list and click callback, and PopularItemBinder, set through setOnBinding, fills each
 * row. The binder writes the title, genre text and cover icon into the row's three views.
 */
package app.home;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvivik.webtoonfactory.R;
import com.ixvivik.webtoonfactory.domain.entity.Serie;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import app.image.ImageLoaderKt;
import ui.SimpleRecyclerAdapter;

import java.util.List;

public final class PopularSectionAdapter extends SimpleRecyclerAdapter<Serie> {
    public PopularSectionAdapter(List<Serie> popularList, Function1<? super Serie, Unit> onClick) {
        // super must run first, so the superclass receives the list and callback before these null
        // checks.
        super(popularList, R.layout.item_popular_section, onClick);
        Intrinsics.checkNotNullParameter(popularList, "popularList");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        this.setOnBinding(PopularSectionAdapter.PopularItemBinder.INSTANCE);
    }

    /**
     * Stateless singleton shared by every adapter instance; invoke casts its raw arguments and calls
     * bind.
     */
    static final class PopularItemBinder extends Lambda implements Function2 {
        public static final PopularItemBinder INSTANCE = new PopularItemBinder();

        PopularItemBinder() {
            super(2);
        }

        /**
         * Each call overwrites all three views, so a recycled row keeps nothing from its previous
         * serie.
         */
        public final void bind(View view, Serie serie) {
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(serie, "serie");
            TextView textView = (TextView) view.findViewById(R.id.popularItemTitle);
            Intrinsics.checkNotNullExpressionValue(textView, "view.popularItemTitle");
            textView.setText(serie.getTitle());
            // The same textView variable is reused for the genres view once the title is set.
            textView = (TextView) view.findViewById(R.id.popularItemGenres);
            Intrinsics.checkNotNullExpressionValue(textView, "view.popularItemGenres");
            Context context = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "view.context");
            // formatGenres takes the row's Context, which is null-checked first.
            textView.setText(serie.formatGenres(context));
            ImageView coverView = (ImageView) view.findViewById(R.id.popularItemCover);
            Intrinsics.checkNotNullExpressionValue(coverView, "view.popularItemCover");
            ImageLoaderKt.loadImage(coverView, serie.getCoverIcon());
        }

        @Override
        public Object invoke(Object view, Object serie) {
            this.bind((View) view, (Serie) serie);
            return Unit.INSTANCE;
        }
    }
}
