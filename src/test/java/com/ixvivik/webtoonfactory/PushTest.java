package com.ixvivik.webtoonfactory;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;
import com.ixvivik.webtoonfactory.service.NotificationFirebaseMessagingService;
import com.ixvivik.webtoonfactory.ui.MainActivity;
import com.onesignal.OneSignalHost;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import app.util.NotificationOpenedHandler;
import backend.BackendStandIn;
import domain.AuthService;
import domain.SessionService;
import kotlin.jvm.JvmClassMappingKt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push messages, push tokens and OneSignal's opened notifications, delivered as Android and OneSignal do. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartActivitiesShadow.class)
public class PushTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void stopApp() {
        GlobalContext.INSTANCE.stop();
    }

    private static <T> T get(Class<T> type) {
        return GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(type), null, null);
    }

    private static Bundle message(String from, String title, String body) {
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        bundle.putString("gcm.n.title", title);
        bundle.putString("gcm.n.body", body);
        return bundle;
    }

    @Test
    public void aPushMessageShowsANotificationWhoseTapOpensItsTopic() {
        NotificationFirebaseMessagingService service = Robolectric.setupService(NotificationFirebaseMessagingService.class);
        Bundle oneSignal = message("/topics/7", "From OneSignal", "Left to OneSignal");
        oneSignal.putString("custom", "{\"i\":\"notification-1\"}");
        service.onMessageReceived(new RemoteMessage(oneSignal));
        service.onMessageReceived(new RemoteMessage(message("/topics/42", "New episode", "Chapter 12 is out")));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals(app.getString(R.string.default_notification_channel_id), notification.getChannelId());
        assertNotNull(manager.getNotificationChannel(notification.getChannelId()));
        assertEquals("New episode", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Chapter 12 is out", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("42", tap.getStringExtra("topic"));
    }

    @Test
    public void aNewPushTokenIsStoredAndSentToTheBackendWhenSignedIn() throws Exception {
        BackendStandIn backend = AppHost.startBackend();
        SessionService session = get(SessionService.class);
        AuthService auth = get(AuthService.class);
        NotificationFirebaseMessagingService service = Robolectric.setupService(NotificationFirebaseMessagingService.class);

        service.onNewToken("token-signed-out");
        assertEquals("token-signed-out", session.getFirebaseToken());

        auth.signup("token@example.com", "secret12", "Token").blockingAwait();
        auth.login("token@example.com", "secret12").blockingAwait();
        service.onNewToken("token-signed-in");
        assertEquals("token-signed-in", session.getFirebaseToken());
        for (int i = 0; i < 100 && backend.firebaseToken("token@example.com") == null; i++) {
            Thread.sleep(20);
        }
        assertEquals("token-signed-in", backend.firebaseToken("token@example.com"));
    }

    @Test
    public void anOpenedOneSignalNotificationBringsUpMainActivity() throws Exception {
        assertTrue(OneSignalHost.openedHandler() instanceof NotificationOpenedHandler);
        JSONObject custom = new JSONObject().put("i", "notification-2").put("u", "https://example.com/serie/42")
                .put("a", new JSONObject().put("topic", "42"));
        OneSignalHost.open(new JSONObject().put("title", "New episode").put("alert", "Chapter 12 is out")
                .put("custom", custom.toString()));
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
