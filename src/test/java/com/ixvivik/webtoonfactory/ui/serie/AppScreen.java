package com.ixvivik.webtoonfactory.ui.serie;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.ixvivik.webtoonfactory.AppHost;
import com.ixvivik.webtoonfactory.Screens;

import org.koin.core.context.GlobalContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The app as the serie and reader tests use it: started from the launcher against the backend
 * stand-in, with the screen on top of the selected tab reached through the app's own navigation.
 */
public final class AppScreen {
    final ActivityController<? extends Activity> controller;

    private AppScreen(ActivityController<? extends Activity> controller) {
        this.controller = controller;
    }

    public static AppScreen start() throws Exception {
        AppHost.startBackend();
        try {
            AppScreen screen = new AppScreen(Robolectric.buildActivity(AppHost.launcherActivity(), AppHost.launcherIntent()).setup());
            screen.settle();
            return screen;
        } catch (Exception | Error e) {
            // A start that fails leaves Koin up, which the next test's start would refuse.
            GlobalContextExtKt.stopKoin();
            throw e;
        }
    }

    /** Ends the app's Koin, which outlives the Application Robolectric makes for each test. */
    public void stop() {
        controller.pause().stop().destroy();
        GlobalContextExtKt.stopKoin();
    }

    public FragmentActivity activity() {
        return (FragmentActivity) controller.get();
    }

    public NavHostFragment host() {
        return (NavHostFragment) activity().getSupportFragmentManager().getPrimaryNavigationFragment();
    }

    public NavController navController() {
        return host().getNavController();
    }

    /** The destination on top of the selected tab. */
    public Fragment top() {
        return host().getChildFragmentManager().getPrimaryNavigationFragment();
    }

    public void settle() {
        Screens.settle();
    }

    /** A shown view by id name or text, in the dialogs on top first, then the activity. */
    public View find(String target) {
        for (Fragment fragment : allFragments(activity().getSupportFragmentManager())) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null
                    && ((DialogFragment) fragment).getDialog().isShowing()) {
                View found = find(((DialogFragment) fragment).getDialog().getWindow().getDecorView(), target);
                if (found != null) return found;
            }
        }
        return find(activity().getWindow().getDecorView(), target);
    }

    public void tap(String target) {
        View view = find(target);
        if (view == null) throw new AssertionError("no shown view " + target);
        if (!view.performClick() && view.getParent() instanceof View) ((View) view.getParent()).performClick();
        settle();
    }

    private static java.util.List<Fragment> allFragments(FragmentManager manager) {
        java.util.List<Fragment> all = new java.util.ArrayList<>();
        for (Fragment fragment : manager.getFragments()) {
            all.add(fragment);
            all.addAll(allFragments(fragment.getChildFragmentManager()));
        }
        return all;
    }

    private static View find(View view, String target) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), target);
                if (found != null) return found;
            }
        }
        if (view.getId() != View.NO_ID && (view.getId() >>> 24) == 0x7f
                && target.equals(view.getResources().getResourceEntryName(view.getId()))) return view;
        if (view instanceof TextView && target.contentEquals(((TextView) view).getText())) return view;
        return null;
    }
}
