package com.ixvivik.webtoonfactory.ui.onboarding;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.ixvivik.webtoonfactory.AppHost;
import com.ixvivik.webtoonfactory.Screens;

import org.robolectric.Robolectric;

import app.onboarding.OnboardingViewModel;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The app started from its launcher against the backend stand-in, seen from the home tab. */
final class OnboardingApp {
    final FragmentActivity activity;

    private OnboardingApp(FragmentActivity activity) {
        this.activity = activity;
    }

    /** The backend stand-in, which the app's calls reach. */
    static void prepare() {
        AppHost.startBackend();
    }

    static OnboardingApp start() throws Exception {
        prepare();
        return launch();
    }

    /** Starts the launcher activity, as a tap on the app's icon does. */
    static OnboardingApp launch() throws Exception {
        Activity activity = Robolectric.buildActivity(AppHost.launcherActivity(), AppHost.launcherIntent()).setup().get();
        OnboardingApp app = new OnboardingApp((FragmentActivity) activity);
        Screens.settle();
        return app;
    }

    NavController home() {
        return ((NavHostFragment) activity.getSupportFragmentManager().findFragmentByTag("bottomNavigation#0")).getNavController();
    }

    /** Lets the app run until the condition holds, for at most 10 s (background calls included). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(40);
        }
        Screens.settle();
    }

    /** The home tab's destination once it is the expected one, or after 10 s. */
    int destination(int expected) throws InterruptedException {
        await(() -> home().getCurrentDestination().getId() == expected);
        return home().getCurrentDestination().getId();
    }

    /** The next activity the app started, waiting for it for at most 10 s. */
    Intent nextStartedActivity() throws InterruptedException {
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /** The view model the onboarding screens share, scoped to the activity. */
    OnboardingViewModel onboardingViewModel() {
        return new ViewModelProvider(activity).get(OnboardingViewModel.class);
    }

    View screen() {
        Fragment host = activity.getSupportFragmentManager().findFragmentByTag("bottomNavigation#0");
        return host.getChildFragmentManager().getPrimaryNavigationFragment().requireView();
    }

    <T extends View> T view(int id) {
        T view = screen().findViewById(id);
        assertNotNull(view);
        return view;
    }

    String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** A finger's tap: a disabled view ignores it. */
    void tap(View view) throws InterruptedException {
        if (view.isEnabled()) {
            view.performClick();
        }
        Screens.settle();
    }

    void tap(int id) throws InterruptedException {
        tap(view(id));
    }

    /** Taps the row of a list that shows this text, once it is shown. */
    void tapText(String text) throws InterruptedException {
        await(() -> find(screen(), text) != null);
        View found = find(screen(), text);
        assertNotNull(text, found);
        while (!found.hasOnClickListeners() && found.getParent() instanceof View) {
            found = (View) found.getParent();
        }
        tap(found);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
