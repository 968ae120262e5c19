/*
 * Extends the simple list adapter with an optional header row at position 0 and an optional footer
 * row after the last item. Each row is present only when its layout resource is given. The item
 * count adds one for each present row, view types mark which row is which, and binding shifts the
 * position back by one when a header exists so the base class reads the right list element. Header
 * and footer rows are never bound; their views are inflated from the layout resources, since
 * headerView and footerView start null and nothing here assigns them.
 */
package ui;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public class HeaderFooterAdapter<T> extends SimpleRecyclerAdapter<T> {
    /**
     * Set from the same constructor argument that the base class keeps as its own layout.
     */
    private int itemLayoutRes;
    private Integer footerLayoutRes = null;
    private Integer headerLayoutRes = null;
    private boolean hasHeader = false;
    private boolean hasFooter = false;
    private View footerView = null;
    private View headerView = null;

    /**
     * num is the header layout and num2 the footer layout; a null value leaves that row out.
     */
    public HeaderFooterAdapter(List<? extends T> list, int i, Integer num, Integer num2, Function1<? super T, Unit> function1) {
        super(list, i, function1);
        Intrinsics.checkNotNullParameter(list, "data");
        this.itemLayoutRes = i;
        this.footerLayoutRes = num2;
        this.headerLayoutRes = num;
        if (this.headerLayoutRes != null) {
            this.hasHeader = true;
        }
        if (this.footerLayoutRes != null) {
            this.hasFooter = true;
        }
    }

    /**
     * Returns 0, 1 or 2, one for each optional row that is present.
     */
    private final int getExtraCount() {
        int i;
        if (this.hasHeader) {
            i = 1;
        } else {
            i = 0;
        }
        if (this.hasFooter) {
            return i + 1;
        }
        return i;
    }

    @Override
    public SimpleRecyclerAdapter.BaseViewHolder<T> onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Any view type other than header (0) or footer (2) becomes an item row, inflated from
        // itemLayoutRes and given the current binding callback.
        if (i != 0 && i != 2) {
            return new SimpleRecyclerAdapter.BindingViewHolder<>(ViewExtensionsKt.inflate(viewGroup, this.itemLayoutRes, false), getOnBinding());
        }
        if (i == 2) {
            View view = this.footerView;
            if (view == null) {
                Integer num = this.footerLayoutRes;
                // The check holds because type 2 is only produced when hasFooter is set, and the
                // constructor sets hasFooter only for a non-null footer layout.
                Intrinsics.checkNotNull(num);
                view = ViewExtensionsKt.inflate(viewGroup, num.intValue(), false);
            }
            return new SimpleRecyclerAdapter.FooterViewHolder<>(view);
        }
        View view2 = this.headerView;
        if (view2 == null) {
            Integer num2 = this.headerLayoutRes;
            Intrinsics.checkNotNull(num2);
            view2 = ViewExtensionsKt.inflate(viewGroup, num2.intValue(), false);
        }
        return new SimpleRecyclerAdapter.HeaderViewHolder<>(view2);
    }

    @Override
    public void onBindViewHolder(SimpleRecyclerAdapter.BaseViewHolder<T> baseViewHolder, int i) {
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        // Header and footer holders are skipped, so they show whatever their layout already
        // contains.
        if (baseViewHolder instanceof SimpleRecyclerAdapter.BindingViewHolder) {
            // Example: with a header and three items, adapter position 1 becomes list index 0 and
            // position 3 becomes index 2.
            if (this.hasHeader) {
                i--;
            }
            super.onBindViewHolder(baseViewHolder, i);
        }
    }

    @Override
    public int getItemCount() {
        // Example: three items with both a header and a footer give 5 rows.
        return getItems().size() + getExtraCount();
    }

    // View types: 0 = header, 1 = item, 2 = footer.
    @Override
    public int getItemViewType(int i) {
        Integer num;
        // The header always takes position 0. The footer sits at items.size() without a header, or
        // items.size() + 1 with one; with three items and both rows, position 4 is the footer.
        if (!this.hasHeader || i != 0) {
            if ((this.hasFooter && !this.hasHeader && i == getItems().size()) || (this.hasFooter && this.hasHeader && i == getItems().size() + 1)) {
                num = 2;
            } else {
                num = null;
            }
        } else {
            num = 0;
        }
        if (num != null) {
            return num.intValue();
        }
        return 1;
    }
}
