/*
 * Supplies one catalog page per category to a view pager, in list order. The page count is the
 * list size. Each page is a fresh catalog fragment for the category at that position. Each title
 * is the category's name string, resolved through the context's resources.
 */
package app.ui.categorypager;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.catalog.CatalogFragment;

import com.ixvivik.webtoonfactory.domain.entity.CategoryEnum;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryPagerAdapter extends FragmentPagerAdapter {

    private final Context context;
    private final List<CategoryEnum> categories;

    public CategoryPagerAdapter(
            final Context context,
            final FragmentManager fragmentManager,
            final List<? extends CategoryEnum> categories) {
        // 1: only the current fragment is resumed
        super(fragmentManager, 1);

        // Each null argument throws immediately, and the message names the parameter with the
        // label given here.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(fragmentManager, "mgr");
        Intrinsics.checkNotNullParameter(categories, "categoriesToDisplay");

        this.context = context;
        // The cast is unchecked, but the list is only ever read from in this class.
        this.categories = (List<CategoryEnum>) categories;
    }

    @Override
    public Fragment getItem(int position) {
        return CatalogFragment.Companion.newInstance(categories.get(position));
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getResources().getString(categories.get(position).getNameRes());
    }
}
