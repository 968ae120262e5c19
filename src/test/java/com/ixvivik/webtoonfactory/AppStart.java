package com.ixvivik.webtoonfactory;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: runs the app in Robolectric as Android would, against the backend stand-in.
 * The host creates the Application (from the manifest) and launches the manifest's launcher
 * activity; an activity the app starts in its own package is launched too, and its result handed
 * back when it finishes. The user steps come from -Dsteps, separated by ';':
 * tap:ID_OR_TEXT, longtap:ID_OR_TEXT, scroll:ID, type:ID=TEXT, back. A tap reaches the nearest
 * enclosing view that takes it, as a finger's does; a scroll drags the view up by most of its height,
 * as a thumb does. Starting an activity pauses and stops the one below, which is restarted and
 * resumed when the started one finishes. After each step the main looper runs, its clock moving on as
 * a device's does, until the app is idle, and the screen is printed: each view on screen with its id
 * and text. Where Robolectric's native graphics work, -Dpng=DIR writes a PNG of the screen after each step.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** For each launched activity above the first, the intent its caller started it with for a result, or null. */
    private final Deque<Intent> asked = new ArrayDeque<>();

    @Test
    public void run() throws Exception {
        AppHost.startBackend();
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
            View view = find(target);
            if (view == null) throw new IllegalArgumentException("no visible view " + target);
            while (!(tap ? view.isClickable() : view.isLongClickable()) && view.getParent() instanceof View) view = (View) view.getParent();
            if (!view.isEnabled()) {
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
     * so that nothing flings.
     */
    private void drag(View view) {
        float x = view.getWidth() / 2f, from = view.getHeight() * 0.9f, to = view.getHeight() * 0.1f;
        long down = SystemClock.uptimeMillis();
        touch(view, down, down, MotionEvent.ACTION_DOWN, x, from);
        for (int k = 1; k <= 10; k++) touch(view, down, down + 20 * k, MotionEvent.ACTION_MOVE, x, from + (to - from) * k / 10);
        touch(view, down, down + 500, MotionEvent.ACTION_MOVE, x, to);
        touch(view, down, down + 500, MotionEvent.ACTION_UP, x, to);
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
        for (View root : roots()) {
            View found = find(root, target);
            if (found != null) return found;
        }
        return null;
    }

    private View find(View view, String target) {
        if (!onScreen(view)) return null;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), target);
                if (found != null) return found;
            }
        }
        if (target.equals(idName(view))) return view;
        if (view instanceof TextView && target.contentEquals(((TextView) view).getText())) return view;
        return null;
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
