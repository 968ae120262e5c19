// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (firebase-messaging), replaced with the rest of
// that library: the service Android hands push messages and new tokens to. The host delivers them by calling
// onMessageReceived and onNewToken on the service; both do nothing here, as in the library.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }
}
