// Stand-in for CarouselView 0.1 (com.synnapps.carouselview), which no registry serves: only the members this app calls.
package com.synnapps.carouselview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/** A horizontally paged carousel: {@link #setPageCount(int)} pages, each view made by the {@link ViewListener}. */
public class CarouselView extends FrameLayout {
    private final ViewPager viewPager;
    private final PagerAdapter pagerAdapter = new CarouselPagerAdapter();
    private ViewListener viewListener;
    private int pageCount;

    public CarouselView(Context context) {
        this(context, null);
    }

    public CarouselView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarouselView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
        refresh();
    }

    public void setViewListener(ViewListener viewListener) {
        this.viewListener = viewListener;
        refresh();
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    // Setting the count or the listener drops the pages at once and rebuilds them from the first one
    // on the next frame, so a count and a listener set one after the other are applied together.
    private void refresh() {
        viewPager.setAdapter(null);
        removeCallbacks(attachPages);
        post(attachPages);
    }

    private final Runnable attachPages = new Runnable() {
        @Override
        public void run() {
            viewPager.setAdapter(viewListener != null ? pagerAdapter : null);
        }
    };

    private final class CarouselPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pageCount;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View page = viewListener.setViewForPosition(position);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}
