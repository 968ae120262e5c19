package com.onesignal;

import org.json.JSONObject;

/**
 * The host's part of OneSignal: OneSignal hands an opened notification to the app's handler only once its maker's
 * server has answered (its remote parameters), which it can't here; the host hands it over as OneSignal does.
 */
public final class OneSignalHost {
    private OneSignalHost() {
    }

    /** The handler the app gave OneSignal, or null. */
    public static OneSignal.OSNotificationOpenedHandler openedHandler() {
        return OneSignal.notificationOpenedHandler;
    }

    /** Opens a notification with this payload (OneSignal's wire form: "alert", "title", "custom") in the app's handler. */
    public static void open(JSONObject payload) {
        OSNotificationOpenedResult result = new OSNotificationOpenedResult(new OSNotification(payload),
                new OSNotificationAction(OSNotificationAction.ActionType.Opened, null));
        OneSignal.notificationOpenedHandler.notificationOpened(result);
    }
}
