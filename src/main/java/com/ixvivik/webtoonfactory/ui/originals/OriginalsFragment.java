/*
 * Shows the originals screen: a coin counter fed by the shop view model, a search field that opens
 * search, and tabs over a view pager with one page per CategoryEnum value. onViewCreated wires
 * these in turn and stores the tab layout before setupPager, because the pager and indicator code
 * read it. Choosing a page logs the category and recolours the selected-tab indicator with that
 * category's colour. Views fetched through findCachedView stay in a map until onDestroyView
 * empties it.
 */
package com.ixvivik.webtoonfactory.ui.originals;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import app.ui.InjectedFragment;
import app.ui.categorypager.CategoryPagerAdapter;
import navigation.NavigationKt;
import app.shop.ShopViewModel;

import com.ixvivik.webtoonfactory.R;
import com.ixvivik.webtoonfactory.domain.entity.CategoryEnum;
import com.google.android.material.tabs.TabLayout;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.List;

public final class OriginalsFragment extends InjectedFragment {
    /**
     * List index equals enum ordinal, and the pager adapter, the indicator colour and the logged
     * page name all read this one list by page position.
     */
    private final List<CategoryEnum> categories;
    /**
     * Id-to-view cache behind findCachedView; it is created on first lookup and emptied, not
     * dropped, when the view is destroyed.
     */
    private HashMap viewCache18;
    private TabLayout tabLayout;
    /**
     * Unsynchronized lazy (NONE mode), so the view model must be read from one thread only.
     */
    private final Lazy viewModel$delegate;

    public OriginalsFragment() {
        super(0);
        OriginalsFragment$StoreHolderProvider provider = new OriginalsFragment$StoreHolderProvider(this);
        // Nothing is resolved yet: the Koin lookup and its requireActivity call wait until
        // getOriginalsViewModel is first called from onViewCreated.
        this.viewModel$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new OriginalsFragment$ShopViewModelProvider(this, null, null, provider, null));
        this.categories = ArraysKt.toList(CategoryEnum.values());
    }

    /**
     * Static bridges that the anonymous page listener calls to reach the private indicator method
     * and category list.
     */
    public static final void access$updateTabIndicator(OriginalsFragment fragment, int position) {
        fragment.applyTabIndicator(position);
    }

    public static final List access$getCategories$p(OriginalsFragment fragment) {
        return fragment.categories;
    }

    /**
     * Swaps in the circle indicator and tints it with the colour of categories[position], so
     * position must be a valid page index; with no context nothing changes.
     */
    private final void applyTabIndicator(int position) {
        Context context = getContext();
        if (context != null) {
            Intrinsics.checkExpressionValueIsNotNull(context, "context ?: return");
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.tab_indicator_circle_3);
            TabLayout tabLayout = this.tabLayout;
            if (tabLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tabLayout");
            }
            tabLayout.setSelectedTabIndicator(drawable);
            tabLayout = this.tabLayout;
            if (tabLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tabLayout");
            }
            tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(context, ((CategoryEnum) this.categories.get(position)).getColorRes()));
        }
    }

    private final ShopViewModel getOriginalsViewModel() {
        return (ShopViewModel) this.viewModel$delegate.getValue();
    }

    /**
     * A tap opens the shop. The balance is observed with the view lifecycle owner, so the observer
     * goes away with the view and a recreated view gets a fresh one.
     */
    private final void bindCoinCounter() {
        ((TextView) findCachedView(R.id.coin_counter)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                NavigationKt.openShop(OriginalsFragment.this);
            }
        });
        getOriginalsViewModel().getCoinBalance().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public final void onChanged(Integer coins) {
                TextView textView = (TextView) OriginalsFragment.this.findCachedView(R.id.coin_counter);
                Intrinsics.checkExpressionValueIsNotNull(textView, "coin_counter");
                textView.setText(String.valueOf(coins.intValue()));
            }
        });
    }

    /**
     * The field is looked up on the current view directly, not through the cache; if the view or
     * the field is missing, no listener is attached.
     */
    private final void setupSearch() {
        EditText editText;
        View view = getView();
        if (view != null) {
            editText = (EditText) view.findViewById(R.id.search);
        } else {
            editText = null;
        }
        if (editText != null) {
            editText.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    OriginalsFragment.this.getDependency().logSearchOpen();
                    NavigationKt.openSearch(OriginalsFragment.this);
                }
            });
        }
    }

    private final void setupPager(ViewPager viewPager) {
        Context context = getContext();
        if (context != null) {
            Intrinsics.checkExpressionValueIsNotNull(context, "context ?: return");
            // The child fragment manager makes the page fragments children of this fragment.
            FragmentManager childFragmentManager = getChildFragmentManager();
            Intrinsics.checkExpressionValueIsNotNull(childFragmentManager, "childFragmentManager");
            viewPager.setAdapter(new CategoryPagerAdapter(context, childFragmentManager, this.categories));
            TabLayout tabLayout = this.tabLayout;
            if (tabLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tabLayout");
            }
            tabLayout.setupWithViewPager(viewPager);
            // Page 0 is coloured by hand because the page listener is added only afterwards and
            // never reports the starting page.
            applyTabIndicator(0);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {}

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

                @Override
                public void onPageSelected(int position) {
                    // Each selection logs the category's enum name, then recolours the indicator
                    // for that same position.
                    OriginalsFragment.this.getDependency()
                            .logUrlEvent(((CategoryEnum) OriginalsFragment.access$getCategories$p(OriginalsFragment.this).get(position)).name());
                    OriginalsFragment.access$updateTabIndicator(OriginalsFragment.this, position);
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_originals, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache once the view is gone stops views of the old layout being returned
        // after the view is recreated.
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Coin counter and search do not touch tabLayout, so they can run first, but setupPager
        // must follow the assignment below.
        bindCoinCounter();
        setupSearch();
        View findViewById = view.findViewById(R.id.tab_layout);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "view.findViewById(R.id.tab_layout)");
        this.tabLayout = (TabLayout) findViewById;
        View findViewById2 = view.findViewById(R.id.originals_viewpager);
        Intrinsics.checkExpressionValueIsNotNull(findViewById2, "view.findViewById(R.id.originals_viewpager)");
        setupPager((ViewPager) findViewById2);
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache18;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Looks up a view of the fragment's layout by id and caches it until the view is destroyed.
     */
    public View findCachedView(int viewId) {
        // A cached entry is returned even while getView is null. A miss with no view returns null
        // and caches nothing. A null lookup is stored but still reads as a miss, so that id is
        // searched again on the next call.
        if (this.viewCache18 == null) {
            this.viewCache18 = new HashMap();
        }
        View view = (View) this.viewCache18.get(Integer.valueOf(viewId));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(viewId);
            this.viewCache18.put(Integer.valueOf(viewId), view);
        }
        return view;
    }
}
