/*
 * Adapts a list of magazine previews to rows built from item_magazine_section. The list, layout
 * and click callback go to SimpleRecyclerAdapter, and MagazineItemBinder is registered with
 * setOnBinding. For each row, the binder writes the magazine title into magazineItemTitle and
 * loads the vertical icon into magazineItemCover.
 */
package app.home;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvivik.webtoonfactory.R;
import com.ixvivik.webtoonfactory.domain.entity.MagazinePreview;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import app.image.ImageLoaderKt;
import ui.SimpleRecyclerAdapter;

import java.util.List;

public final class MagazineSectionAdapter extends SimpleRecyclerAdapter<MagazinePreview> {
    /**
     * super must run first, so the superclass receives the list and callback before these null
     * checks run.
     */
    public MagazineSectionAdapter(List<MagazinePreview> popularList, Function1<? super MagazinePreview, Unit> onClick) {
        super(popularList, R.layout.item_magazine_section, onClick);
        Intrinsics.checkNotNullParameter(popularList, "popularList");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        this.setOnBinding(MagazineSectionAdapter.MagazineItemBinder.INSTANCE);
    }

    /**
     * Stateless singleton shared by every adapter instance; invoke casts its raw arguments and calls
     * bind.
     */
    static final class MagazineItemBinder extends Lambda implements Function2 {
        public static final MagazineItemBinder INSTANCE = new MagazineItemBinder();

        MagazineItemBinder() {
            super(2);
        }

        public final void bind(View view, MagazinePreview magazine) {
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(magazine, "magazine");
            // findViewById returns a plain View here, and it is cast to TextView only when the
            // text is set. A layout where magazineItemTitle is another view type would throw
            // ClassCastException.
            View titleView = view.findViewById(R.id.magazineItemTitle);
            Intrinsics.checkNotNullExpressionValue(titleView, "view.findViewById<TextVi…>(R.id.magazineItemTitle)");
            ((TextView) titleView).setText(magazine.getTitle());
            View coverView = view.findViewById(R.id.magazineItemCover);
            Intrinsics.checkNotNullExpressionValue(coverView, "view.findViewById<ImageV…>(R.id.magazineItemCover)");
            // The vertical icon is loaded, a different field from the cover icon the serie
            // adapters use.
            ImageLoaderKt.loadImage((ImageView) coverView, magazine.getVerticalIcon());
        }

        @Override
        public Object invoke(Object view, Object magazine) {
            this.bind((View) view, (MagazinePreview) magazine);
            return Unit.INSTANCE;
        }
    }
}
