/*
 * Adapts a list to a RecyclerView using one item layout, a binding callback that fills each item
 * view from its element, and an optional click callback. Each BindingViewHolder captures the
 * binding callback current when it is created; its bind step runs that callback and installs a
 * click listener that hands the element to the click callback. Header and footer holders are plain
 * marker types that subclasses can return, and the base bind step ignores them. Until setOnBinding
 * is called, the binding does nothing, so rows show their layout unchanged.
 */
package ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public class SimpleRecyclerAdapter<T> extends RecyclerView.Adapter<SimpleRecyclerAdapter.BaseViewHolder<T>> {
    private List<? extends T> items;
    private int layoutRes;
    /**
     * May be null, in which case taps on rows do nothing.
     */
    private final Function1<T, Unit> onItemClick;
    /**
     * Starts as the shared no-op instance, so holders never need a null check before invoking it.
     */
    private Function2<? super View, ? super T, Unit> onBinding = NoOpBinding.INSTANCE;

    /**
     * Unchecked cast from the wildcard type so holders can take it as Function2<View, T, Unit>.
     */
    protected final Function2<View, T, Unit> getOnBinding() {
        return (Function2<View, T, Unit>) this.onBinding;
    }

    protected final void setOnBinding(Function2<? super View, ? super T, Unit> function2) {
        Intrinsics.checkNotNullParameter(function2, "<set-?>");
        this.onBinding = function2;
    }

    protected final List<T> getItems() {
        return (List<T>) this.items;
    }

    /**
     * Only swaps the reference; the RecyclerView redraws only after one of its notify methods is
     * called.
     */
    protected final void setItems(List<? extends T> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.items = list;
    }

    public SimpleRecyclerAdapter(List<? extends T> list, int i, Function1<? super T, Unit> function1) {
        Intrinsics.checkNotNullParameter(list, "mData");
        this.items = list;
        this.layoutRes = i;
        // Null is accepted here, because the click listener checks for it.
        this.onItemClick = (Function1<T, Unit>) function1;
    }

    @Override
    public SimpleRecyclerAdapter.BaseViewHolder<T> onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // The holder keeps this binding for its whole life, so a later setOnBinding affects only
        // holders created afterwards.
        return new BindingViewHolder<>(ViewExtensionsKt.inflate(viewGroup, this.layoutRes, false), this.onBinding);
    }

    @Override
    public void onBindViewHolder(SimpleRecyclerAdapter.BaseViewHolder<T> baseViewHolder, int i) {
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        // Only binding holders are filled. The position is used directly as the list index, which
        // is why subclasses with extra rows must shift it first.
        if (baseViewHolder instanceof BindingViewHolder) {
            ((BindingViewHolder) baseViewHolder).bind(this.items.get(i), this.onItemClick);
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Common base type so one adapter can hold item, header and footer holders together.
     */
    public static class BaseViewHolder<T> extends RecyclerView.ViewHolder {
        public BaseViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "parent");
        }
    }

    public static final class BindingViewHolder<T> extends BaseViewHolder<T> {
        private final Function2<View, T, Unit> onBinding;

        public BindingViewHolder(View view, Function2<? super View, ? super T, Unit> function2) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "parent");
            Intrinsics.checkNotNullParameter(function2, "onBinding");
            this.onBinding = (Function2<View, T, Unit>) function2;
        }

        /**
         * Runs on every rebind, so a recycled view gets a new listener tied to its new element,
         * replacing the old one.
         */
        public final void bind(T t, Function1<? super T, Unit> function1) {
            Function2<View, T, Unit> function2 = this.onBinding;
            View view = this.itemView;
            Intrinsics.checkNotNullExpressionValue(view, "itemView");
            function2.invoke(view, t);
            this.itemView.setOnClickListener(new ClickListener(t, function1));
        }

        static final class ClickListener implements View.OnClickListener {
            final Function1 $onItemClick;
            final Object $item;

            ClickListener(Object obj, Function1 function1) {
                this.$item = obj;
                this.$onItemClick = function1;
            }

            @Override
            public final void onClick(View view) {
                Function1 function1 = this.$onItemClick;
                // A null click callback makes the tap a no-op, and the returned Unit is discarded.
                if (function1 != null) {
                    Unit unit = (Unit) function1.invoke(this.$item);
                }
            }
        }
    }

    public static final class HeaderViewHolder<T> extends BaseViewHolder<T> {
        public HeaderViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "parent");
        }
    }

    public static final class FooterViewHolder<T> extends BaseViewHolder<T> {
        public FooterViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "parent");
        }
    }

    /**
     * Default binding that accepts any view and element and does nothing; one shared instance is
     * the starting binding of every adapter.
     */
    static final class NoOpBinding extends Lambda implements Function2 {
        public static final NoOpBinding INSTANCE = new NoOpBinding();

        NoOpBinding() {
            super(2);
        }

        /**
         * A null view throws from the parameter check; otherwise nothing happens.
         */
        public final void bind(View view, Object obj) {
            Intrinsics.checkNotNullParameter(view, "<anonymous parameter 0>");
        }

        @Override
        public Object invoke(Object obj, Object obj2) {
            bind((View) obj, obj2);
            return Unit.INSTANCE;
        }
    }
}
