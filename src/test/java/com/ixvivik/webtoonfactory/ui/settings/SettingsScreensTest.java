/*
 * Robolectric tests that launch the app through ScreenDriver, open the settings tab and drive each
 * of its rows, then check the navigation destination, the intents the activity starts, the values
 * kept by SessionService and what the backend returns through the services Screens.koin hands out.
 * Each test first clears MixpanelTracker's static instance and starts the backend, and
 * ScreenDriver.reset runs after it. openSettings must run before any other helper, since it is the
 * only place that sets driver. Tracking is checked by reading the events Mixpanel has stored in
 * its on-device SQLite database.
 */
package com.ixvivik.webtoonfactory.ui.settings;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvivik.webtoonfactory.AppHost;
import com.ixvivik.webtoonfactory.R;
import com.ixvivik.webtoonfactory.Screens;
import com.ixvivik.webtoonfactory.domain.entity.Serie;
import com.ixvivik.webtoonfactory.ui.home.ScreenDriver;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import domain.AccountRepository;
import domain.AuthService;
import domain.SessionService;
import tracking.MixpanelTracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings tab and the screens its rows open, from the launcher against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
    /**
     * The application context is used for string resources, the package manager, system services
     * and the database path.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Null until openSettings launches the app; every helper below that uses it needs openSettings
     * first.
     */
    private ScreenDriver driver;

    /** MixpanelTracker keeps its tracker for the process: each test is a new process of the app, with the stand-in up. */
    @Before
    public void newProcess() throws Exception {
        // The static field is looked up by name and set with a null target, so the next launch
        // cannot reuse a tracker built in an earlier test.
        Field tracker = MixpanelTracker.class.getDeclaredField("instance");
        tracker.setAccessible(true);
        tracker.set(null, null);
        AppHost.startBackend();
    }

    @After
    public void stopApp() {
        ScreenDriver.reset();
    }

    private void openSettings() throws Exception {
        driver = ScreenDriver.launch();
        driver.tap(driver.view("navigation_settings"));
    }

    /** Taps the settings row of that rubric, scrolled into view. */
    private void openRow(SettingsRubric rubric) throws Exception {
        // A RecyclerView only builds views for rows it shows, so a row's title may not exist until
        // it is scrolled to; scrolling to the ordinal relies on the rows following
        // SettingsRubric's declaration order.
        RecyclerView list = (RecyclerView) driver.view("settingsList");
        list.scrollToPosition(rubric.ordinal());
        // Settling lets the scroll lay out the row before the tap looks it up by its localized
        // title.
        driver.settle();
        driver.tap(driver.view(app.getString(rubric.getTitleResource())));
    }

    /** Clicks a view that reacts to its own clicks (a switch, a radio button). */
    private void click(String idName) throws Exception {
        driver.view(idName).performClick();
        // Settling lets work posted by the click run before the caller asserts on its effects.
        driver.settle();
    }

    private int destination() {
        // The id of the navigation graph destination now on top, compared with R.id values of the
        // fragments.
        return driver.navController().getCurrentDestination().getId();
    }

    private Intent started() {
        // Each call takes the next intent off Robolectric's queue and gives null when there is
        // none, so successive calls read successive launches.
        return shadowOf(driver.activity()).getNextStartedActivity();
    }

    private void back() throws Exception {
        // Going back from a screen opened by a row should pop to the settings destination, which
        // the callers assert.
        driver.activity().onBackPressed();
        driver.settle();
    }

    /** The names of the events Mixpanel keeps to send. */
    private List<String> trackedEvents() throws Exception {
        List<String> names = new ArrayList<>();
        File file = app.getDatabasePath("mixpanel");
        // With no database file nothing has been stored yet, so an empty list is returned instead
        // of failing to open it.
        if (!file.exists()) return names;
        // Each row's data column is a JSON object whose "event" field is the event name; both the
        // cursor and the database are closed by try-with-resources.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor rows = db.rawQuery("SELECT data FROM events", null)) {
            while (rows.moveToNext()) names.add(new JSONObject(rows.getString(0)).getString("event"));
        }
        return names;
    }

    @Test
    public void eachRowOpensItsScreenOrDoesItsActionAndTheTabContactAndRatingAreTracked() throws Exception {
        // Robolectric's package manager resolves no activity by default, so a compose activity is
        // registered for SENDTO intents on a mailto: URI before the contact row is tapped.
        ResolveInfo mailApp = new ResolveInfo();
        mailApp.activityInfo = new ActivityInfo();
        mailApp.activityInfo.packageName = "org.example.mail";
        mailApp.activityInfo.name = "org.example.mail.Compose";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), mailApp);
        openSettings();

        assertEquals(R.id.settingsFragment, destination());
        // The first title in the list shows the account row comes first.
        assertEquals(app.getString(R.string.settings_account), driver.texts("itemSettingsTitle").get(0));
        // Pairs of rubric ordinal and the destination its row navigates to; CONTACT_US and
        // RATE_APP are checked separately below because they start activities instead.
        int[][] screens = {
                {SettingsRubric.ACCOUNT.ordinal(), R.id.accountFragment},
                {SettingsRubric.SHOP.ordinal(), R.id.shopFragment},
                {SettingsRubric.LANGUAGE.ordinal(), R.id.languageChoiceFragment},
                {SettingsRubric.NOTIFICATIONS.ordinal(), R.id.notificationsChoiceFragment},
                {SettingsRubric.EXPLICIT_CONTENT.ordinal(), R.id.explicitChoiceFragment},
                {SettingsRubric.PRIVACY.ordinal(), R.id.gdpr2Fragment},
                {SettingsRubric.LEGALS.ordinal(), R.id.webFragment},
                {SettingsRubric.ABOUT.ordinal(), R.id.aboutFragment}};
        for (int[] screen : screens) {
            openRow(SettingsRubric.values()[screen[0]]);
            // The rubric name is the failure message, so a wrong destination names the row that
            // caused it.
            assertEquals(SettingsRubric.values()[screen[0]].name(), screen[1], destination());
            // Returning to settings after each row keeps every row's tap starting from the same
            // screen.
            back();
            assertEquals(R.id.settingsFragment, destination());
        }

        openRow(SettingsRubric.CONTACT_US);
        Intent mail = started();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The first EXTRA_EMAIL recipient must be the contact address from resources.
        assertEquals(app.getString(R.string.contact_email_address), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        openRow(SettingsRubric.RATE_APP);
        assertEquals(Uri.parse("market://details?id=" + app.getPackageName()), started().getData());

        // Events are read once after all taps and only checked for presence, not order.
        List<String> events = trackedEvents();
        assertTrue(events.toString(), events.contains("Tab Settings"));
        assertTrue(events.toString(), events.contains("Contact Us Settings"));
        assertTrue(events.toString(), events.contains("Rate Application Settings"));
    }

    @Test
    public void theAccountShowsTheProfileSavesNicknameAndEmailOnTheBackendAndSignsOut() throws Exception {
        // signIn returns the email of the account it signed in, which the account screen must
        // show.
        String email = Screens.signIn();
        openSettings();
        openRow(SettingsRubric.ACCOUNT);
        assertEquals(email, driver.texts("accountEmail").get(0));

        driver.type("accountNickname", "Night Reader");
        driver.type("accountEmail", "night-" + email);
        // The saved values are then read back with getAndUpdateUserInfo, so they prove the backend
        // kept them, not only the screen.
        driver.tap(driver.view("accountSave"));
        AuthService auth = Screens.koin(AuthService.class);
        assertEquals("Night Reader", auth.getAndUpdateUserInfo().blockingGet().getNickname());
        assertEquals("night-" + email, auth.getAndUpdateUserInfo().blockingGet().getEmail());

        driver.tap(driver.view("accountSignOut"));
        // Signing out must clear both the authenticated state and the session's user, and bring
        // back the sign-in view.
        assertFalse(auth.isAuthenticated());
        assertNull(Screens.koin(SessionService.class).getUser());
        assertTrue(driver.view("accountSignIn").isShown());
    }

    @Test
    public void anInvalidOrAnotherAccountsEmailLeavesTheAccountAsItWas() throws Exception {
        String email = Screens.signIn();
        // A second account whose email the signed-in user then tries to take.
        String taken = Screens.newAccount("password2");
        openSettings();
        openRow(SettingsRubric.ACCOUNT);
        AuthService auth = Screens.koin(AuthService.class);

        driver.type("accountEmail", "not an email");
        driver.tap(driver.view("accountSave"));
        // A malformed email is refused on the field itself with an error set on the text view.
        assertNotNull(((TextView) driver.view("accountEmail")).getError());

        driver.type("accountEmail", taken);
        driver.tap(driver.view("accountSave"));
        // An email owned by another account is refused by the backend; the app shows its default
        // error toast and the account keeps its email and stays signed in.
        assertEquals(app.getString(R.string.error_default_message), Screens.lastToast());
        assertEquals(email, auth.getAndUpdateUserInfo().blockingGet().getEmail());
        assertTrue(auth.isAuthenticated());
    }

    @Test
    public void theEmailSwitchGoesBackWhenTheDeviceIsOffline() throws Exception {
        Screens.signIn();
        openSettings();
        openRow(SettingsRubric.NOTIFICATIONS);
        // The network is cut only after the screen has opened, so just the toggle runs offline.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        CompoundButton emails = (CompoundButton) driver.view("notificationsEmailSwitch");
        // The switch starts from whatever the account holds, so the test compares with that value
        // rather than a fixed one.
        boolean before = emails.isChecked();
        driver.tap(emails);
        assertEquals(before, emails.isChecked());
        // The session's user must also keep the old value, not only the switch.
        assertEquals(before, Screens.koin(SessionService.class).getUser().getNotifEmail());
    }

    @Test
    public void theLanguageChosenIsStoredAndSentAsAcceptLanguage() throws Exception {
        openSettings();
        openRow(SettingsRubric.LANGUAGE);
        // Choosing French stores "fr", and the catalogue fetched afterwards must come back with
        // French titles.
        click("french");
        assertEquals("fr", Screens.koin(SessionService.class).getLanguage());
        assertEquals("Les Chroniques de Brume", titleOfSerie(1));

        click("english");
        assertEquals("en", Screens.koin(SessionService.class).getLanguage());
        // Switching back to English must change the stored language and the titles again.
        assertEquals("Mist Chronicles", titleOfSerie(1));
    }

    /** The serie's title in the catalogue the app loads, or null when the catalogue lacks it. */
    private static String titleOfSerie(int id) {
        // blockingGet waits for the catalogue request, so the title reflects the language and
        // explicit settings at the time of the call.
        for (Serie serie : Screens.koin(AccountRepository.class).getSeries(null).blockingGet()) {
            if (serie.getId() == id) return serie.getTitle();
        }
        return null;
    }

    @Test
    public void theNotificationSwitchesMirrorTheDeviceAndSetEmailsOnTheBackendAfterSigningIn() throws Exception {
        // Device notifications are turned off before launch so the device switch starts unchecked.
        shadowOf(app.getSystemService(android.app.NotificationManager.class)).setNotificationsEnabled(false);
        openSettings();
        openRow(SettingsRubric.NOTIFICATIONS);
        CompoundButton device = (CompoundButton) driver.view("notificationsDeviceSwitch");
        assertFalse(device.isChecked());
        driver.tap(device);
        // Tapping the device switch leaves it off and starts an activity instead; only that some
        // intent was started is checked.
        assertFalse(device.isChecked());
        assertNotNull(started());

        // signed out, the email switch asks to sign in and stays off
        CompoundButton emails = (CompoundButton) driver.view("notificationsEmailSwitch");
        driver.tap(emails);
        assertFalse(emails.isChecked());
        // Signed out, tapping the email switch starts AuthActivity for a result.
        ShadowActivity.IntentForResult signIn = shadowOf(driver.activity()).getNextStartedActivityForResult();
        assertEquals("com.ixvivik.webtoonfactory.ui.login.AuthActivity", signIn.intent.getComponent().getClassName());

        // After signing in the same switch toggles, and each state is read back from the backend.
        Screens.signIn();
        driver.tap(emails);
        assertTrue(emails.isChecked());
        assertTrue(Screens.koin(AuthService.class).getAndUpdateUserInfo().blockingGet().getNotifEmail());
        driver.tap(emails);
        assertFalse(emails.isChecked());
        assertFalse(Screens.koin(AuthService.class).getAndUpdateUserInfo().blockingGet().getNotifEmail());
    }

    @Test
    public void theExplicitSwitchIsStoredAndSentAsTheExplicitFlag() throws Exception {
        openSettings();
        openRow(SettingsRubric.EXPLICIT_CONTENT);
        // With explicit content off the catalogue has no serie 5.
        assertNull(titleOfSerie(5));

        // Turning the switch on stores the flag and makes serie 5 appear in the next catalogue
        // fetch.
        click("explicitSwitch");
        assertTrue(Screens.koin(SessionService.class).isNsfwEnabled());
        assertEquals("Red Velvet Nights", titleOfSerie(5));
    }

    @Test
    public void privacyAboutItsThanksAndTheWebPage() throws Exception {
        openSettings();
        openRow(SettingsRubric.PRIVACY);
        // The current consent is read first so the toggle is checked whichever way it starts.
        boolean thirdParty = Screens.koin(SessionService.class).isThirdPartyEnabled();
        click("switchButtonConsentThirdParty");
        assertEquals(!thirdParty, Screens.koin(SessionService.class).isThirdPartyEnabled());
        // The id name is used as the layout spells it; tapping it returns to settings.
        driver.tap(driver.view("gdrp_done"));
        assertEquals(R.id.settingsFragment, destination());

        openRow(SettingsRubric.LEGALS);
        // The web view is looked up on the activity, and Robolectric's shadow reports the last URL
        // it was asked to load.
        WebView page = driver.activity().findViewById(R.id.webview);
        assertEquals(app.getString(R.string.legals_link), shadowOf(page).getLastLoadedUrl());
        back();

        openRow(SettingsRubric.ABOUT);
        // The about screen shows the exact version text.
        assertEquals("Version 1.5.5 (45)", driver.texts("version").get(0));
        driver.tap(driver.view("legalsLink"));
        assertEquals(Uri.parse(app.getString(R.string.legals_link)), started().getData());
        View root = driver.view("rootLayout");
        // Asserting before each touch shows that fewer than ten three-finger touches keep the
        // about screen; only after the tenth and a settle does the thanks screen show.
        for (int touch = 0; touch < 10; touch++) {
            assertEquals(R.id.aboutFragment, destination());
            threeFingerTouch(root);
        }
        driver.settle();
        assertEquals(R.id.thanksFragment, destination());
    }

    /** Three fingers land one after another, then lift. */
    private static void threeFingerTouch(View view) {
        // One timestamp serves as both down time and event time for every event of this gesture.
        long now = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[3];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[3];
        for (int i = 0; i < 3; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            // The pointers sit at x 50, 90 and 130 on y 200, three distinct points.
            coords[i].x = 50 + 40 * i;
            coords[i].y = 200;
        }
        // With a pointer count of 1 only the first entry of each array is used for the first
        // finger's down.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
        for (int count = 2; count <= 3; count++) {
            // The pointer index goes in the action's index bits: for count 2 the action is
            // ACTION_POINTER_DOWN with index 1, for count 3 with index 2, each event carrying that
            // many pointers.
            int action = MotionEvent.ACTION_POINTER_DOWN | ((count - 1) << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
        }
        // The gesture ends with a single ACTION_UP carrying one pointer.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }
}
