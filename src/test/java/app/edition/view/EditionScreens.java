package app.edition.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixvivik.webtoonfactory.R;
import com.ixvivik.webtoonfactory.Screens;
import com.ixvivik.webtoonfactory.ui.MainActivity;

import domain.SessionService;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** What the magazine and comment tests share: the app started on its magazine tab, an edition opened, rows read and tapped. */
public final class EditionScreens {
    private EditionScreens() {
    }

    /** MainActivity from its launch, as a returning reader (onboarding and consent done), then its magazine tab. */
    public static MainActivity startOnMagazineTab() {
        return launchOnMagazineTab().get();
    }

    /** As startOnMagazineTab, with the activity's controller. */
    public static ActivityController<MainActivity> launchOnMagazineTab() {
        SessionService session = Screens.koin(SessionService.class);
        session.setOnboardingPromptEnabled(false);
        session.setOnboardingSession(true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Screens.settle();
        ((BottomNavigationView) Screens.view(controller.get(), R.id.bottom_nav)).setSelectedItemId(R.id.navigation_magazine);
        Screens.settle();
        return controller;
    }

    /** The magazine list's row of that title, tapped: the edition host it opens. */
    public static EditionHostFragment openEdition(MainActivity activity, String title) {
        MagazinesFragment list = Screens.fragment(activity, MagazinesFragment.class);
        tapText(list.requireView().findViewById(R.id.contentView), title);
        return Screens.fragment(activity, EditionHostFragment.class);
    }

    /** The edition's tab at that position, selected: its list. */
    public static RecyclerView tab(MainActivity activity, int position) {
        ViewPager pager = Screens.fragment(activity, EditionHostFragment.class).requireView().findViewById(R.id.editionViewPager);
        pager.setCurrentItem(position);
        Screens.settle();
        return (position == 0 ? Screens.fragment(activity, EditionFragment.class) : Screens.fragment(activity, EditionSeriesFragment.class))
                .requireView().findViewById(R.id.contentViewSummary);
    }

    /** The texts of every row of the list, scrolled through from top to bottom. */
    public static List<String> texts(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            Screens.settle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null) collect(holder.itemView, texts);
        }
        return texts;
    }

    /** Scrolls the list to the row showing that text and taps the row's first clickable view, from the text up. */
    public static void tapText(RecyclerView list, String text) {
        View view = row(list, text);
        while (view != null && !view.performClick()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        if (view == null) throw new AssertionError("nothing clickable at " + text);
        Screens.settle();
    }

    /** The visible view of the list that shows that text, once its row is scrolled into view. */
    public static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            Screens.settle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            View found = holder != null ? find(holder.itemView, text) : null;
            if (found != null) return found;
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The view of that id in the first row of the list that has one, once that row is scrolled into view. */
    public static View viewWithId(RecyclerView list, int id) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            Screens.settle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            View found = holder != null ? holder.itemView.findViewById(id) : null;
            if (found != null) return found;
        }
        throw new AssertionError("no row has " + list.getResources().getResourceEntryName(id));
    }

    /** The item view of the list's row that shows that text. */
    public static View itemOf(RecyclerView list, String text) {
        View view = row(list, text);
        while (view.getParent() != list) view = (View) view.getParent();
        return view;
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
