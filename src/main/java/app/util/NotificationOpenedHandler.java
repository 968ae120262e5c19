package app.util;

import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;

import com.ixvivik.webtoonfactory.ui.MainActivity;
import com.onesignal.OneSignal;
import com.onesignal.d1_2;
import com.onesignal.l1_2;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

import session.SessionService;

public final class NotificationOpenedHandler implements OneSignal.d0_2 {
    private final Context context;
    private final SessionService sessionService;

    public NotificationOpenedHandler(Context context, SessionService sessionService, boolean isDeeplinking) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(sessionService, "sessionService");
        this.context = context;
        this.sessionService = sessionService;
    }

    @Override
    public void a(l1_2 notification) {
        ye.a_2.a("Onesignal notification");
        JSONObject notificationData = null;
        d1_2 payload;
        // The payload is read twice, once for the launch URL and once for the data. A null
        // notification or payload leaves both null, and both are only logged.
        String launchURL = notification != null && (payload = notification.d()) != null ? payload.e() : null;
        if (notification != null && (payload = notification.d()) != null) {
            notificationData = payload.b();
        }
        StringBuilder sb = new StringBuilder();
        sb.append("launchURL = ");
        sb.append(launchURL);
        ye.a_2.a(sb.toString());
        ye.a_2.a("notificationData = " + notificationData);

        // Always opens MainActivity with its parent stack, whatever the payload holds. NEW_TASK
        // lets it start from a non-activity context.
        Intent intent = new Intent(this.context, MainActivity.class);
        TaskStackBuilder.create(this.context)
                .addNextIntentWithParentStack(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                .startActivities();
    }
}
