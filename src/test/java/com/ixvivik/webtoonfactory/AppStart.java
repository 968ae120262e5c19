package com.ixvivik.webtoonfactory;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.function.Predicate;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: runs the app in Robolectric as Android would, against the backend stand-in.
 * The host creates the Application (from the manifest) and launches the manifest's launcher
 * activity; an activity the app starts in its own package is launched too, and its result handed
 * back when it finishes. The user steps come from -Dsteps, separated by ';':
 * tap:ID_OR_TEXT, longtap:ID_OR_TEXT, scroll:ID, type:ID=TEXT, back. A tap acts on the first match
 * that takes it, itself or through the nearest enclosing view, as a finger reaches a button; a scroll
 * drags the view up by most of its height, as a thumb does, or swipes a pager sideways. Starting an
 * activity pauses and stops the one below, which is restarted and resumed when the started one
 * finishes. After each step the main looper runs, its clock moving on as a device's does, until the
 * app is idle, and the screen is printed: each view on screen with its id and text, then the step's
 * toasts. The device has a mail app. Where Robolectric's native graphics work, -Dpng=DIR writes a PNG of the screen after each step.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** For each launched activity above the first, the intent its caller started it with for a result, or null. */
    private final Deque<Intent> asked = new ArrayDeque<>();
    private int toastsSeen;

    @Test
    public void run() throws Exception {
        AppHost.startBackend();
        installMailApp();
        launch(AppHost.launcherIntent());
        show("start", 0);
        String steps = System.getProperty("steps", "");
        int n = 0;
        for (String step : steps.split(";")) {
            step = step.trim();
            if (step.isEmpty()) continue;
            perform(step);
            show(step, ++n);
        }
    }

    /** A mail app on the host's device, as a phone has: it takes mailto: links. */
    private static void installMailApp() {
        ComponentName compose = new ComponentName("org.example.mail", "org.example.mail.Compose");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(compose);
        IntentFilter mailto = new IntentFilter(Intent.ACTION_SENDTO);
        mailto.addCategory(Intent.CATEGORY_DEFAULT);
        mailto.addDataScheme("mailto");
        packages.addIntentFilterForActivity(compose, mailto);
    }

    private void launch(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> below = stack.peek();
        if (below != null) below.pause();
        stack.push(Robolectric.buildActivity(cls, intent).setup());
        if (below != null) below.stop();
        settle();
    }

    private Activity current() {
        return stack.peek().get();
    }

    private void perform(String step) throws Exception {
        if (step.equals("back")) {
            current().onBackPressed();
        } else if (step.startsWith("tap:") || step.startsWith("longtap:")) {
            String target = step.substring(step.indexOf(':') + 1);
            boolean tap = step.startsWith("tap:");
            View view = taker(find(target, v -> taker(v, tap) != null), tap);
            if (view == null && find(target) == null) throw new IllegalArgumentException("no visible view " + target);
            if (view == null) {
                System.out.println("(nothing on screen named " + target + " takes the tap)");
            } else if (!view.isEnabled()) {
                System.out.println("(" + target + " is not enabled: the tap does nothing)");
            } else if (tap) {
                view.performClick();
            } else {
                view.performLongClick();
            }
        } else if (step.startsWith("scroll:")) {
            View view = find(step.substring(7));
            if (view == null) throw new IllegalArgumentException("no visible view " + step.substring(7));
            drag(view);
        } else if (step.startsWith("type:")) {
            String[] parts = step.substring(5).split("=", 2);
            View view = find(parts[0]);
            if (!(view instanceof TextView)) throw new IllegalArgumentException("no text view " + parts[0]);
            view.requestFocus();
            ((TextView) view).setText(parts[1]);
        } else {
            throw new IllegalArgumentException("unknown step " + step);
        }
        settle();
    }

    /**
     * A thumb on the view (a list below a collapsing bar too), moved up by most of its height, held still and lifted,
     * so that nothing flings; a view that pages sideways is swiped from right to left by most of its width instead.
     */
    private void drag(View view) {
        boolean sideways = sideways(view);
        float w = view.getWidth(), h = view.getHeight();
        float x0 = sideways ? w * 0.9f : w / 2, x1 = sideways ? w * 0.1f : w / 2, y0 = sideways ? h / 2 : h * 0.9f, y1 = sideways ? h / 2 : h * 0.1f;
        long down = SystemClock.uptimeMillis();
        touch(view, down, down, MotionEvent.ACTION_DOWN, x0, y0);
        for (int k = 1; k <= 10; k++) touch(view, down, down + 20 * k, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * k / 10, y0 + (y1 - y0) * k / 10);
        touch(view, down, down + 500, MotionEvent.ACTION_MOVE, x1, y1);
        touch(view, down, down + 500, MotionEvent.ACTION_UP, x1, y1);
    }

    /** A pager, or a view that holds one and doesn't scroll up or down itself (a carousel). */
    private static boolean sideways(View view) {
        if (view instanceof ViewPager || view instanceof ViewPager2) return true;
        if (!(view instanceof ViewGroup) || view.canScrollVertically(1) || view.canScrollVertically(-1)) return false;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            if (sideways(((ViewGroup) view).getChildAt(i))) return true;
        }
        return false;
    }

    private static void touch(View view, long down, long time, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Runs the main looper until the app, its background calls and the activities it starts are idle; its clock
     * moves on with the wait, so delayed posts and animations that end run to their end, and each window is drawn as
     * a device draws its frames (a pager's scroll, for one, moves on only when drawn).
     */
    private void settle() throws Exception {
        for (int quiet = 0, i = 0; quiet < 25 && i < 750; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
            for (View root : roots()) draw(root);
            Thread.sleep(40);
            quiet = shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
            ShadowActivity shadow = shadowOf(current());
            ShadowActivity.IntentForResult forResult = shadow.getNextStartedActivityForResult();
            Intent started = forResult != null ? forResult.intent : shadow.getNextStartedActivity();
            if (started != null) {
                if (forResult != null) shadow.getNextStartedActivity();
                if (started.getComponent() != null && started.getComponent().getPackageName().equals(current().getPackageName())) {
                    asked.push(forResult != null ? started : null);
                    launch(started);
                } else {
                    System.out.println("(the app asks the system for: " + started + ")");
                }
                quiet = 0;
            }
            if (current().isFinishing() && stack.size() > 1) {
                ActivityController<? extends Activity> finished = stack.pop().pause();
                Intent request = asked.pop();
                stack.peek().restart();
                ShadowActivity result = shadowOf(finished.get());
                if (request != null) shadowOf(current()).receiveResult(request, result.getResultCode(), result.getResultIntent());
                stack.peek().resume();
                finished.stop().destroy();
                quiet = 0;
            }
        }
    }

    private View find(String target) {
        return find(target, view -> true);
    }

    /** The first view on screen whose id name or text is the target and that is accepted. */
    private View find(String target, Predicate<View> accepted) {
        for (View root : roots()) {
            View found = find(root, target, accepted);
            if (found != null) return found;
        }
        return null;
    }

    private View find(View view, String target, Predicate<View> accepted) {
        if (!onScreen(view)) return null;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), target, accepted);
                if (found != null) return found;
            }
        }
        boolean named = target.equals(idName(view)) || view instanceof TextView && target.contentEquals(((TextView) view).getText());
        return named && accepted.test(view) ? view : null;
    }

    /** The view itself or the nearest enclosing view that takes a tap (or a long tap), as a finger reaches it; or null. */
    private static View taker(View view, boolean tap) {
        while (view != null && !(tap ? view.isClickable() : view.isLongClickable())) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view;
    }

    /** The dialog on top first, then the activity's window. */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) roots.add(dialog.getWindow().getDecorView());
        if (current() instanceof FragmentActivity) addDialogFragments(((FragmentActivity) current()).getSupportFragmentManager(), roots);
        roots.add(current().getWindow().getDecorView());
        return roots;
    }

    private void addDialogFragments(FragmentManager manager, List<View> roots) {
        for (Fragment fragment : manager.getFragments()) {
            // a dialog fragment's dialog may be the latest dialog too: each window once
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null
                    && ((DialogFragment) fragment).getDialog().isShowing()
                    && !roots.contains(((DialogFragment) fragment).getDialog().getWindow().getDecorView())) {
                roots.add(0, ((DialogFragment) fragment).getDialog().getWindow().getDecorView());
            }
            addDialogFragments(fragment.getChildFragmentManager(), roots);
        }
    }

    private void show(String step, int n) {
        System.out.println("== " + step + " -> " + current().getClass().getSimpleName());
        for (View root : roots()) print(root);
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toastsSeen < toasts.size(); toastsSeen++) {
            System.out.println("(toast: " + ReflectionHelpers.getField(Shadow.extract(toasts.get(toastsSeen)), "text") + ")");
        }
        String dir = System.getProperty("png");
        if (dir == null) return;
        try {
            Bitmap bitmap = draw(current().getWindow().getDecorView());
            File file = new File(dir, String.format("screen-%02d.png", n));
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("(png: " + file + ")");
        } catch (Throwable e) {
            System.out.println("(no png: " + e + ")");
        }
    }

    private static Bitmap draw(View root) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    private void print(View view) {
        if (!onScreen(view)) return;
        String id = idName(view);
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        if (id != null || (text != null && text.length() > 0)) {
            System.out.println("  " + (id != null ? id : "-") + " " + view.getClass().getSimpleName()
                    + (text != null && text.length() > 0 ? " \"" + text + "\"" : ""));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i));
        }
    }

    /** Shown, and some of it within the screen (a row scrolled away or a page beside the pager's is not). */
    private static boolean onScreen(View view) {
        return view.getVisibility() == View.VISIBLE && view.getGlobalVisibleRect(new Rect());
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID || (view.getId() >>> 24) != 0x7f) return null;
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }
}
