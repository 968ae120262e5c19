/*
 * Independent static helpers for colors, dates, screen density, notifications, live data, lists
 * and haptics; none of them shares state with another. Most reject a null object argument through
 * the Kotlin parameter checks before doing any work.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class AppExtensionsKt {

    /**
     * Color.parseColor throws IllegalArgumentException on a string it does not recognize, so a bad
     * color fails here before any alpha is applied.
     */
    public static final ColorStateList toColorStateList(String colorString, int alpha) {
        Intrinsics.checkNotNullParameter(colorString, "colorString");
        ColorStateList valueOf = ColorStateList.valueOf(org.jetbrains.anko.HelpersKt.withAlpha(Color.parseColor(colorString), alpha));
        Intrinsics.checkNotNullExpressionValue(valueOf, "ColorStateList.valueOf(c\u2026orInt().withAlpha(alpha))");
        return valueOf;
    }

    /**
     * Default-argument bridge: bit 2 of mask marks alpha as omitted, so
     * toColorStateList$default(s, 0, 2, null) uses 255, the fully opaque value; mask 0 keeps the
     * alpha that was passed.
     */
    public static ColorStateList toColorStateList$default(String colorString, int alpha, int mask, Object marker) {
        if ((mask & 2) != 0) {
            alpha = 255;
        }
        return toColorStateList(colorString, alpha);
    }

    public static final String formatDate(String time, String format) {
        try {
            Intrinsics.checkNotNullParameter(time, "time");
            Intrinsics.checkNotNullParameter(format, "format");
            // The Z is quoted, so it is matched as literal text and the time is read in the
            // device's default time zone, not as UTC; input that does not fit this pattern makes
            // parse throw ParseException.
            SimpleDateFormat inputDateFormat = new SimpleDateFormat("yyyy-MM-dd\'T\'HH:mm:ss.SSS\'Z\'", Locale.getDefault());
            SimpleDateFormat outputDateFormat = new SimpleDateFormat(format, Locale.getDefault());
            Date date = inputDateFormat.parse(time);
            if (date == null) {
                return "";
            }
            Calendar cal = Calendar.getInstance(Locale.getDefault());
            Intrinsics.checkNotNullExpressionValue(cal, "cal");
            cal.setTime(date);
            // The Calendar round trip keeps the same instant, which is then rendered with the
            // caller's pattern in the default locale.
            return outputDateFormat.format(cal.getTime()).toString();
        } catch (Throwable throwable) {
            // Parse errors propagate unchecked.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Uses the system display density rather than an app context; 16 dp at density 2.0 gives 32.0
     * px, and the result is not rounded.
     */
    public static final float dpToPx(int $this$dpToPx) {
        Resources system = Resources.getSystem();
        Intrinsics.checkNotNullExpressionValue(system, "Resources.getSystem()");
        return $this$dpToPx * system.getDisplayMetrics().density;
    }

    /**
     * The answer comes straight from NotificationManagerCompat for the given context.
     */
    public static final boolean areNotificationsEnabled(Context $this$isNotificationChannelEnabled) {
        Intrinsics.checkNotNullParameter($this$isNotificationChannelEnabled, "$this$isNotificationChannelEnabled");
        return NotificationManagerCompat.from($this$isNotificationChannelEnabled).areNotificationsEnabled();
    }

    public static final <T> void observeOnce(final LiveData<T> $this$observeOnce, LifecycleOwner lifecycleOwner, final Observer<T> observer) {
        Intrinsics.checkNotNullParameter($this$observeOnce, "$this$observeOnce");
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        Intrinsics.checkNotNullParameter(observer, "observer");
        // Each value is forwarded to observer first, and only then is this wrapper removed. The
        // caller's observer is never passed to removeObserver directly.
        $this$observeOnce.observe(lifecycleOwner, new Observer<T>() {
            @Override
            public void onChanged(T data) {
                // If the LiveData already holds a value, the first call can deliver that held
                // value, and only that value reaches observer.
                observer.onChanged(data);
                $this$observeOnce.removeObserver(this);
            }
        });
    }

    /**
     * Returns the element at index 1, or null when the list has fewer than two elements; [a] gives
     * null and [a, b, c] gives b.
     */
    public static final <E> E secondOrNull(List<? extends E> $this$secondOrNull) {
        Intrinsics.checkNotNullParameter($this$secondOrNull, "$this$secondOrNull");
        return $this$secondOrNull.size() >= 2 ? $this$secondOrNull.get(1) : null;
    }

    public static final void vibrate(View $this$vibrate) {
        Intrinsics.checkNotNullParameter($this$vibrate, "$this$vibrate");
        // The feedback goes through the view, so the view's own haptic-feedback setting governs
        // it.
        $this$vibrate.performHapticFeedback(1);
    }

    /**
     * Uses the hosting activity's decor view; when the fragment has no activity or the activity
     * has no window, nothing happens.
     */
    public static final void vibrate(Fragment $this$vibrate) {
        Intrinsics.checkNotNullParameter($this$vibrate, "$this$vibrate");
        Activity activity = $this$vibrate.getActivity();
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                View rootView = window.getDecorView();
                if (rootView != null) {
                    rootView.performHapticFeedback(1);
                }
            }
        }
    }

    /**
     * Casting to an inferred unchecked type lets checked exceptions such as ParseException leave
     * formatDate without a throws clause; the method never returns, and the RuntimeException
     * return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
