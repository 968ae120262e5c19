package com.ixvivik.webtoonfactory.ui.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.ixvivik.webtoonfactory.AppHost;

import org.koin.core.context.GlobalContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app from its launcher activity against the backend stand-in, as a returning user who
 * has answered the consent screens and left the onboarding (so the splash goes on to the home feed).
 */
public final class ScreenDriver {
    public final ActivityController<? extends Activity> controller;

    private ScreenDriver(ActivityController<? extends Activity> controller) {
        this.controller = controller;
    }

    public static ScreenDriver launch() throws Exception {
        AppHost.startBackend();
        return launchAgainstCurrentUrl();
    }

    /** Launches with whatever webtoonfactory.api.url already says. */
    public static ScreenDriver launchAgainstCurrentUrl() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("SESSION", Context.MODE_PRIVATE).edit()
                .putBoolean("ONBOARDING_SESSION", true)
                .putBoolean("ONBOARDING_PROMPT", false)
                .putString("FIREBASE_TOKEN", "test-device-token")
                .commit();
        ScreenDriver driver = new ScreenDriver(Robolectric.buildActivity(AppHost.launcherActivity(), AppHost.launcherIntent()).setup());
        driver.settle();
        return driver;
    }

    /**
     * Stops the Koin the app started, for the next test's application to start its own; call it
     * after each test.
     */
    public static void reset() {
        GlobalContextExtKt.stopKoin();
    }

    public FragmentActivity activity() {
        return (FragmentActivity) controller.get();
    }

    /**
     * Runs the main looper until the app and its background calls are idle; the clock moves on with
     * it, so animations (a pager's scroll) finish.
     */
    public void settle() throws InterruptedException {
        for (int quiet = 0, i = 0; quiet < 5 && i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
            drawFrame();
            Thread.sleep(40);
            quiet = shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
        }
    }

    /** Draws the screen as the display would, which is what moves scrolls along (computeScroll). */
    private void drawFrame() {
        View screen = activity().getWindow().getDecorView();
        if (screen.getWidth() > 0 && screen.getHeight() > 0) {
            screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        }
    }

    /** Taps the view, or the nearest parent that listens for taps (a row around its text). */
    public void tap(View view) throws InterruptedException {
        for (View target = view; target != null; target = target.getParent() instanceof View ? (View) target.getParent() : null) {
            if (target.hasOnClickListeners()) {
                target.performClick();
                settle();
                return;
            }
        }
        throw new AssertionError("nothing listens for a tap on " + view);
    }

    public void type(String idName, String text) throws InterruptedException {
        TextView field = (TextView) view(idName);
        field.requestFocus();
        field.setText(text);
        settle();
    }

    /** The visible view with this id name, or with this text, that is on screen; fails if there is none. */
    public View view(String idNameOrText) {
        for (View view : views(null)) {
            if (idNameOrText.equals(idName(view))
                    || (view instanceof TextView && idNameOrText.contentEquals(((TextView) view).getText()))) {
                return view;
            }
        }
        throw new AssertionError("no view " + idNameOrText + " on screen");
    }

    /** The on-screen texts of the views with this id name, in screen order. */
    public List<String> texts(String idName) {
        List<String> texts = new ArrayList<>();
        for (View view : views(idName)) {
            texts.add(((TextView) view).getText().toString());
        }
        return texts;
    }

    /** The on-screen visible views (with this id name, when given), in layout order. */
    public List<View> views(String idName) {
        List<View> found = new ArrayList<>();
        collect(activity().getWindow().getDecorView(), idName, found);
        return found;
    }

    private void collect(View view, String idName, List<View> found) {
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) return;
        if (idName == null || idName.equals(idName(view))) found.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), idName, found);
        }
    }

    /** The nav controller of the tab shown. */
    public NavController navController() {
        return NavHostFragment.findNavController(activity().getSupportFragmentManager().getPrimaryNavigationFragment());
    }

    public static String idName(View view) {
        if (view.getId() == View.NO_ID || (view.getId() >>> 24) != 0x7f) return null;
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }
}
