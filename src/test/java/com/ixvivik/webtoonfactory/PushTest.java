/*
 * Drives NotificationFirebaseMessagingService directly with RemoteMessages built from extras, then
 * reads the posted notifications through Robolectric's NotificationManager shadow. What a tap
 * would send is taken from each notification's content intent. Those tap intents are fed into
 * MainActivity, first at creation and then through newIntent, to check the deep link on the
 * selected tab's NavController. The token and topic tests run against AppHost's backend with a
 * Screens user and poll, because that work finishes off the main thread.
 */
package com.ixvivik.webtoonfactory;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.ixvivik.webtoonfactory.service.NotificationFirebaseMessagingService;
import com.ixvivik.webtoonfactory.ui.MainActivity;
import com.onesignal.OneSignalHost;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import app.util.NotificationOpenedHandler;
import backend.BackendStandIn;
import domain.FeedRepository;
import domain.SessionService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push messages, push tokens and topics, the topic deep link, and OneSignal's opened notifications. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartActivitiesShadow.class)
public class PushTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** A test class run before this one may have left its app's Koin running. */
    @BeforeClass
    public static void noAppBefore() {
        GlobalContext.INSTANCE.stop();
    }

    @After
    public void stopApp() {
        GlobalContext.INSTANCE.stop();
    }

    /** A push as Android hands it over: its extras. */
    private static RemoteMessage push(String from, String title, String body) {
        // The "from" key is the sender, which for a topic push reads /topics/ followed by the
        // topic; gcm.n.title and gcm.n.body are the keys RemoteMessage reads as the notification's
        // title and body.
        Bundle extras = new Bundle();
        extras.putString("from", from);
        extras.putString("gcm.n.title", title);
        extras.putString("gcm.n.body", body);
        return new RemoteMessage(extras);
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /** What the tap on the notification of a push from this sender sends. */
    private Intent tapOnPushFrom(String from) {
        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        // With all earlier notifications cancelled just before, this push's notification is the
        // only one, so index 0 is the one it posted, and its saved intent is what the tap
        // delivers.
        Robolectric.setupService(NotificationFirebaseMessagingService.class).onMessageReceived(push(from, "New episode", "Chapter 12 is out"));
        return shadowOf(notifications().get(0).contentIntent).getSavedIntent();
    }

    /** The selected tab's navigation. */
    private static NavController navigation(MainActivity activity) {
        // The primary navigation fragment is the NavHostFragment of the selected tab; the cast
        // fails if another fragment holds that role.
        return ((NavHostFragment) activity.getSupportFragmentManager().getPrimaryNavigationFragment()).getNavController();
    }

    @Test
    public void aPushShowsANotificationWhoseTapOpensMainActivityWithTheTopic() {
        NotificationFirebaseMessagingService service = Robolectric.setupService(NotificationFirebaseMessagingService.class);
        Bundle extras = new Bundle();
        extras.putString("from", "/topics/7");
        // This first message carries only a custom payload and no title or body; the count below
        // requires that it posts nothing.
        extras.putString("custom", "{\"i\":\"notification-1\"}");
        service.onMessageReceived(new RemoteMessage(extras));
        service.onMessageReceived(push("/topics/42", "New episode", "Chapter 12 is out"));

        assertEquals(1, notifications().size());
        Notification notification = notifications().get(0);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification must use the app's default channel, and that channel must already exist
        // on the manager, since a notification on a missing channel is not shown on Android 8 and
        // later.
        assertEquals(app.getString(R.string.default_notification_channel_id), notification.getChannelId());
        assertNotNull(manager.getNotificationChannel(notification.getChannelId()));
        assertEquals("New episode", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Chapter 12 is out", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        // The topic extra is the sender with its /topics/ prefix removed: /topics/42 gives "42".
        assertEquals("42", tap.getStringExtra("topic"));
    }

    @Test
    public void eachNotificationOpensItsOwnTopicWhenTwoAreShown() {
        NotificationFirebaseMessagingService service = Robolectric.setupService(NotificationFirebaseMessagingService.class);
        service.onMessageReceived(push("/topics/2", "Midnight Café", "Chapter 12 is out"));
        service.onMessageReceived(push("/topics/3", "Canned Laughter", "Chapter 4 is out"));

        assertEquals(2, notifications().size());
        for (Notification notification : notifications()) {
            String title = notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString();
            String topic = shadowOf(notification.contentIntent).getSavedIntent().getStringExtra("topic");
            // Notifications are matched by title, not by position, and the title is the failure
            // message; each tap must keep its own topic, so the second push's intent must not
            // overwrite the first one's extras.
            assertEquals(title, title.equals("Midnight Café") ? "2" : "3", topic);
        }
    }

    @Test
    public void theTopicOfATappedPushOpensItsSerieOverTheHomeScreen() {
        AppHost.startBackend();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, tapOnPushFrom("/topics/2")).setup();
        shadowOf(Looper.getMainLooper()).idle();
        NavController navigation = navigation(main.get());
        assertEquals(R.id.serieFragment, navigation.getCurrentDestination().getId());
        assertEquals(2, navigation.getCurrentBackStackEntry().getArguments().getInt("SERIE_ID"));
        // Home sits directly below the serie, so Back from the deep link lands on the home screen.
        assertEquals(R.id.homeFragment, navigation.getPreviousBackStackEntry().getDestination().getId());

        // A second tap reaches the running activity through onNewIntent, and the same
        // NavController is checked again.
        main.newIntent(tapOnPushFrom("/topics/3"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, navigation.getCurrentBackStackEntry().getArguments().getInt("SERIE_ID"));
        // Home is still directly below serie 3, so the first serie's entry was not left on the
        // back stack between them.
        assertEquals(R.id.homeFragment, navigation.getPreviousBackStackEntry().getDestination().getId());
    }

    @Test
    public void aPushWhoseTopicIsNotANumberOpensTheAppWithoutASerie() {
        AppHost.startBackend();
        Intent tap = tapOnPushFrom("/topics/news");
        assertEquals("news", tap.getStringExtra("topic"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // A topic that is not a number still reaches the tap intent unchanged, but MainActivity
        // must then open without a serie screen on top.
        assertNotEquals(R.id.serieFragment, navigation(main).getCurrentDestination().getId());
    }

    @Test
    public void aNewPushTokenIsStoredAndSentToTheBackendWhenSignedIn() throws Exception {
        BackendStandIn backend = AppHost.startBackend();
        SessionService session = Screens.koin(SessionService.class);
        NotificationFirebaseMessagingService service = Robolectric.setupService(NotificationFirebaseMessagingService.class);

        service.onNewToken("token-signed-out");
        // The token is kept in the session even when no user is signed in.
        assertEquals("token-signed-out", session.getFirebaseToken());

        String email = Screens.signIn();
        service.onNewToken("token-signed-in");
        assertEquals("token-signed-in", session.getFirebaseToken());
        // Sending the token to the backend finishes off the main thread, so the backend is polled
        // every 20 ms for up to 100 rounds, about two seconds.
        for (int i = 0; i < 100 && backend.firebaseToken(email) == null; i++) {
            Thread.sleep(20);
        }
        assertEquals("token-signed-in", backend.firebaseToken(email));
    }

    @Test
    public void afterTheProfileRefreshThePushTopicsAreTheFollowedSeries() throws Exception {
        AppHost.startBackend();
        Screens.signIn();
        // blockingAwait waits until each follow has completed, so both are done before the app
        // starts.
        Screens.koin(FeedRepository.class).setSerieFollowed(2, true).blockingAwait();
        Screens.koin(FeedRepository.class).setSerieFollowed(3, true).blockingAwait();
        // the topics of the app's last run: series 1 and 2
        FirebaseMessaging.getInstance().subscribeToTopic("1");
        FirebaseMessaging.getInstance().subscribeToTopic("2");
        SessionService session = Screens.koin(SessionService.class);
        session.setSubscribedTopics(Arrays.asList(1, 2));

        Robolectric.buildActivity(AppHost.launcherActivity(), AppHost.launcherIntent()).setup();
        // The launch must lead to the profile refresh; its topic work is waited for until topic 3
        // appears, for up to 250 rounds of 20 ms, about five seconds.
        for (int i = 0; i < 250 && !FirebaseMessaging.getInstance().getSubscribedTopics().contains("3"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Topic 1, no longer followed, is dropped, topic 2 is kept and topic 3 is added; the
        // session's list must end as [2, 3] in that order.
        assertEquals(new HashSet<>(Arrays.asList("2", "3")), FirebaseMessaging.getInstance().getSubscribedTopics());
        assertEquals(Arrays.asList(2, 3), session.getSubscribedTopics());
    }

    @Test
    public void anOpenedOneSignalNotificationBringsUpMainActivity() throws Exception {
        // The handler registered with OneSignal must be the app's NotificationOpenedHandler, so
        // that opening the notification below runs the app's code.
        assertTrue(OneSignalHost.openedHandler() instanceof NotificationOpenedHandler);
        // The custom payload is passed as a JSON string, carrying the "i" value and, under "a",
        // the topic 42.
        JSONObject custom = new JSONObject().put("i", "notification-2").put("a", new JSONObject().put("topic", "42"));
        OneSignalHost.open(new JSONObject().put("title", "New episode").put("alert", "Chapter 12 is out")
                .put("custom", custom.toString()));
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not
        // an activity, so the flag must be set.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // getNextStartedActivity removes each intent it returns, so null here means exactly one
        // activity was started.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
