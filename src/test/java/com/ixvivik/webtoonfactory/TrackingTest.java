/*
 * Checks three things about tracking. Tab events must be queued in the Mixpanel library's own
 * store, and signing in through AuthActivity must set Mixpanel's distinct id to the user's id.
 * Turning the setting off through AccountViewModel must opt out of tracking and leave no Tab
 * Select event queued. Before each test MixpanelTracker's static instance is cleared by
 * reflection, and Koin is stopped around the tests, so each test starts from a new app.
 */
package com.ixvivik.webtoonfactory;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.ixvivik.webtoonfactory.ui.MainActivity;
import com.ixvivik.webtoonfactory.ui.login.AuthActivity;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.settings.AccountViewModel;
import domain.SessionService;
import tracking.MixpanelTracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens' events reach the served Mixpanel library, under the consent the app gives. */
@RunWith(RobolectricTestRunner.class)
public class TrackingTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** A test class run before this one may have left its app's Koin running. */
    @BeforeClass
    public static void noAppBefore() {
        GlobalContext.INSTANCE.stop();
    }

    /** MixpanelTracker keeps its tracker for the whole process: each test is a new process of the app. */
    @Before
    public void newProcess() throws Exception {
        Field tracker = MixpanelTracker.class.getDeclaredField("instance");
        tracker.setAccessible(true);
        // The receiver is null because the field is static; afterwards no tracker from an earlier
        // test remains.
        tracker.set(null, null);
    }

    @After
    public void stopApp() {
        GlobalContext.INSTANCE.stop();
    }

    private static void settle(BooleanSupplier condition) throws InterruptedException {
        // Polls for up to 100 rounds of 20 ms, about two seconds, and returns quietly on timeout,
        // so the caller's assertion reports the failure.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The names of the events Mixpanel keeps to send. */
    private List<String> queuedEvents() {
        List<String> names = new ArrayList<>();
        File file = app.getDatabasePath("mixpanel");
        // Without the database file nothing has been queued yet; returning early also avoids
        // opening a file that is not there.
        if (!file.exists()) return names;
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor rows = db.rawQuery("SELECT data FROM events", null)) {
            while (rows.moveToNext()) names.add(new JSONObject(rows.getString(0)).getString("event"));
        } catch (Exception e) {
            // Any failure to read the rows or to parse an event's JSON fails the test.
            throw new AssertionError(e);
        }
        return names;
    }

    @Test
    public void theScreensEventsReachMixpanelUnderTheConsentAndTheSignInIdentifiesTheUser() throws Exception {
        AppHost.startBackend();
        String email = Screens.newAccount("password1");
        MainActivity main = (MainActivity) Robolectric.buildActivity(AppHost.launcherActivity(), AppHost.launcherIntent()).setup().get();
        Screens.settle();
        MixpanelAPI mixpanel = MixpanelAPI.getInstance(app, "YOUR_MIXPANEL_TOKEN");
        // Tracking is on at the start, before any consent is withdrawn.
        assertFalse(mixpanel.hasOptedOutTracking());

        main.findViewById(R.id.navigation_originals).performClick();
        settle(() -> queuedEvents().contains("Tab Select"));
        assertTrue(queuedEvents().contains("Tab Select"));

        AuthActivity login = Robolectric.buildActivity(AuthActivity.class, new Intent(app, AuthActivity.class)).setup().get();
        Screens.settle();
        // Each tap settles the looper, so the sign-in submitted by the last tap has finished
        // before the distinct id is read.
        Screens.tap(login, R.id.loginButton);
        Screens.type(login, R.id.loginEmailInput, email);
        Screens.type(login, R.id.loginPasswordInput, "password1");
        Screens.tap(login, R.id.loginSubmit);
        // The distinct id must be the signed-in user's id as a string.
        assertEquals(String.valueOf(Screens.koin(SessionService.class).getUser().getId()), mixpanel.getDistinctId());

        // the consent withdrawn on the consent screen
        Screens.koin(AccountViewModel.class).setNotificationsEnabled(false);
        assertTrue(mixpanel.hasOptedOutTracking());
        main.findViewById(R.id.navigation_magazine).performClick();
        // An absent event cannot be polled for, so a condition that never holds runs all 100
        // rounds, about two seconds, to give a late event time to be written.
        settle(() -> false);
        // No Tab Select may remain at all, so the one queued from the originals tap must be gone
        // after opting out, and the magazine tap must add none.
        assertFalse(queuedEvents().contains("Tab Select"));
    }
}
