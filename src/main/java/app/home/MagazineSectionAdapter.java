package app.home;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvivik.webtoonfactory.R;
import com.ixvivik.webtoonfactory.domain.entity.MagazinePreview;

import gc.x_2;
import image.ImageLoaderKt;
import ui.SimpleRecyclerAdapter;

import java.util.List;

public final class MagazineSectionAdapter extends SimpleRecyclerAdapter<MagazinePreview> {
    public MagazineSectionAdapter(List<MagazinePreview> popularList, qc.l_2<? super MagazinePreview, x_2> onClick) {
        super(popularList, R.layout.item_magazine_section, onClick);
        Intrinsics.checkNotNullParameter(popularList, "popularList");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        this.setOnBinding(MagazineSectionAdapter.MagazineItemBinder.INSTANCE);
    }

    /**
     * Stateless singleton shared by every adapter instance; q casts its raw arguments and calls
     * bind.
     */
    static final class MagazineItemBinder extends rc.l_2 implements qc.p_2 {
        public static final MagazineItemBinder INSTANCE = new MagazineItemBinder();

        MagazineItemBinder() {
            super(2);
        }

        public final void bind(View view, MagazinePreview magazine) {
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(magazine, "magazine");
            // Looked up through R.id rather than ViewIds; the casts throw ClassCastException if
            // the layout holds other view types.
            View titleView = view.findViewById(R.id.magazineItemTitle);
            Intrinsics.checkNotNullExpressionValue(titleView, "view.findViewById<TextVi…>(R.id.magazineItemTitle)");
            ((TextView) titleView).setText(magazine.getTitle());
            View coverView = view.findViewById(R.id.magazineItemCover);
            Intrinsics.checkNotNullExpressionValue(coverView, "view.findViewById<ImageV…>(R.id.magazineItemCover)");
            // Covers use the magazine's vertical icon.
            ImageLoaderKt.loadImage((ImageView) coverView, magazine.getVerticalIcon(), null, null, 6, null);
        }

        @Override
        public Object q(Object view, Object magazine) {
            this.bind((View) view, (MagazinePreview) magazine);
            return x_2.a;
        }
    }
}
