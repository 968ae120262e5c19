package app.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvivik.webtoonfactory.R;
import com.ixvivik.webtoonfactory.domain.entity.Serie;

import gc.x_2;
import image.ImageLoaderKt;
import ui.SimpleRecyclerAdapter;
import views.ViewIds;

import java.util.List;

public final class PopularSectionAdapter extends SimpleRecyclerAdapter<Serie> {
    public PopularSectionAdapter(List<Serie> popularList, qc.l_2<? super Serie, x_2> onClick) {
        super(popularList, R.layout.item_popular_section, onClick);
        rc.k_2.e(popularList, "popularList");
        rc.k_2.e(onClick, "onClick");
        this.setOnBinding(PopularSectionAdapter.PopularItemBinder.INSTANCE);
    }

    /**
     * Stateless singleton shared by every adapter instance; q casts its raw arguments and calls
     * bind.
     */
    static final class PopularItemBinder extends rc.l_2 implements qc.p_2 {
        public static final PopularItemBinder INSTANCE = new PopularItemBinder();

        PopularItemBinder() {
            super(2);
        }

        public final void bind(View view, Serie serie) {
            rc.k_2.e(view, "view");
            rc.k_2.e(serie, "serie");
            TextView textView = (TextView) view.findViewById(ViewIds.popularItemTitle);
            rc.k_2.d(textView, "view.popularItemTitle");
            textView.setText(serie.getTitle());
            // textView is reused: the title is already set, and it now points at the genres view.
            textView = (TextView) view.findViewById(ViewIds.popularItemGenres);
            rc.k_2.d(textView, "view.popularItemGenres");
            Context context = view.getContext();
            rc.k_2.d(context, "view.context");
            // Genres use the view's context, so they follow its resources.
            textView.setText(serie.formatGenres(context));
            ImageView coverView = (ImageView) view.findViewById(ViewIds.popularItemCover);
            rc.k_2.d(coverView, "view.popularItemCover");
            ImageLoaderKt.loadImage(coverView, serie.getCoverIcon(), null, null, 6, null);
        }

        @Override
        public Object q(Object view, Object serie) {
            this.bind((View) view, (Serie) serie);
            return x_2.a;
        }
    }
}
