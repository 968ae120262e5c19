package com.ixvivik.webtoonfactory;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import domain.AuthService;

import kotlin.jvm.internal.Reflection;

import org.koin.core.context.GlobalContext;
import org.robolectric.shadows.ShadowToast;

import java.util.UUID;

import static org.robolectric.Shadows.shadowOf;

/** What the screen tests share: the app's objects from Koin, a signed-in user, and driving the UI until it is idle. */
public final class Screens {
    private Screens() {
    }

    /** An object of the app's Koin graph, as the app gets it. */
    public static <T> T koin(Class<T> type) {
        return type.cast(GlobalContext.INSTANCE.get().get(Reflection.getOrCreateKotlinClass(type), null, null));
    }

    /** A new account on the backend stand-in, made through the app's AuthService; returns its email. */
    public static String newAccount(String password) {
        String email = "user-" + UUID.randomUUID().toString().substring(0, 8) + "@example.com";
        koin(AuthService.class).signup(email, password, "Reader" + email.substring(5, 9)).blockingAwait();
        return email;
    }

    /** A new account, signed in through the app's AuthService (its token and profile in the session). */
    public static String signIn() {
        String email = newAccount("password1");
        AuthService auth = koin(AuthService.class);
        auth.login(email, "password1").blockingAwait();
        auth.getAndUpdateUserInfo().blockingGet();
        return email;
    }

    /** Runs the main looper until the app and its background calls are idle. */
    public static void settle() {
        for (int quiet = 0, i = 0; quiet < 5 && i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            quiet = shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
        }
    }

    public static <V extends View> V view(Activity activity, int id) {
        V view = activity.findViewById(id);
        if (view == null) throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id));
        return view;
    }

    public static String text(Activity activity, int id) {
        return ((TextView) view(activity, id)).getText().toString();
    }

    public static void tap(Activity activity, int id) {
        View view = view(activity, id);
        if (view.getVisibility() != View.VISIBLE || !view.isEnabled()) throw new AssertionError("cannot tap " + id);
        view.performClick();
        settle();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) view(activity, id)).setText(text);
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The fragment of that class shown in the activity, child fragments included, or null. */
    public static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        return find(activity.getSupportFragmentManager(), type);
    }

    private static <F extends Fragment> F find(FragmentManager manager, Class<F> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment) && fragment.isResumed()) return type.cast(fragment);
            F found = find(fragment.getChildFragmentManager(), type);
            if (found != null) return found;
        }
        return null;
    }
}
