/*
 * Supplies the tabs of an edition pager. Each position maps the EditionEnum at that index to a
 * fragment and to a title string resource. The pager calls getItem whenever it needs a page, so a
 * new fragment is built each time, and every one of them receives the same Edition.
 */
package app.edition.view;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.ui.StatefulFragment;

import com.ixvivik.webtoonfactory.domain.entity.Edition;
import com.ixvivik.webtoonfactory.domain.entity.EditionEnum;

import kotlin.NoWhenBranchMatchedException;

import java.util.List;

public final class EditionPagerAdapter extends FragmentStatePagerAdapter {

	private final Context context;
	private final List<EditionEnum> pages;
	private final Edition edition;

	@SuppressWarnings("unchecked")
	public EditionPagerAdapter(
			Context context,
			FragmentManager mgr,
			List<? extends EditionEnum> pageToDisplay,
			Edition edition) {
		// The value 1 is the behaviour flag under which only the currently visible fragment is
		// resumed.
		super(mgr, 1);
		this.context = context;
		// The caller's list is stored as is, and getCount, getItem and getPageTitle all read it
		// directly.
		this.pages = (List<EditionEnum>) pageToDisplay;
		this.edition = edition;
	}

	@Override
	public Fragment getItem(int position) {
		StatefulFragment fragment;
		switch (pages.get(position)) {
			case SUMMARY:
				fragment = new EditionFragment(edition);
				break;
			case SERIES:
				fragment = new EditionSeriesFragment(edition);
				break;
			// Any enum value other than SUMMARY or SERIES makes getItem throw.
			default:
				throw new NoWhenBranchMatchedException();
		}
		return fragment;
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return context.getResources().getString(pages.get(position).getNameRes());
	}
}
