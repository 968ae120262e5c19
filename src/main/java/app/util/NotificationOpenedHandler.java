/*
 * Handles a tap on a OneSignal push notification by logging its launch URL and additional data and
 * then opening the main activity. The payload is read only for logging, so navigation is the same
 * for every notification. A null result or a missing notification logs both values as null and
 * still opens the activity.
 */
package app.util;

import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;

import com.ixvivik.webtoonfactory.ui.MainActivity;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationOpenedResult;
import com.onesignal.OneSignal;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

import domain.SessionService;

public final class NotificationOpenedHandler implements OneSignal.OSNotificationOpenedHandler {
    private final Context context;
    private final SessionService sessionService;

    public NotificationOpenedHandler(Context context, SessionService sessionService, boolean isDeeplinking) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(sessionService, "sessionService");
        this.context = context;
        this.sessionService = sessionService;
    }

    @Override
    public void notificationOpened(OSNotificationOpenedResult notification) {
        Timber.d("Onesignal notification");
        JSONObject notificationData = null;
        OSNotification payload;
        // The notification is fetched twice under the same null guard, once for each value, so
        // each value stays null on its own when the chain breaks.
        String launchURL = notification != null && (payload = notification.getNotification()) != null ? payload.getLaunchURL() : null;
        if (notification != null && (payload = notification.getNotification()) != null) {
            notificationData = payload.getAdditionalData();
        }
        StringBuilder sb = new StringBuilder();
        sb.append("launchURL = ");
        sb.append(launchURL);
        Timber.d(sb.toString());
        Timber.d("notificationData = " + notificationData);

        // The parent stack declared for MainActivity is rebuilt beneath it, and the new-task flag
        // allows the start to come from a context that is not an activity.
        Intent intent = new Intent(this.context, MainActivity.class);
        TaskStackBuilder.create(this.context)
                .addNextIntentWithParentStack(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                .startActivities();
    }
}
