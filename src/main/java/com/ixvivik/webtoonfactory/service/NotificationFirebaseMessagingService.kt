/*
 * Turns incoming Firebase Cloud Messaging pushes into system notifications that open MainActivity,
 * and records refreshed push tokens. onMessageReceived skips payloads with a "custom" data key.
 * For other messages it builds an Intent carrying the sender's topic with "/topics/" removed,
 * wraps it in a PendingIntent keyed by a random notification id, makes sure the default channel
 * exists, then posts the notification. When MainActivity later receives those extras,
 * extractTopicId reads the topic back as a numeric id. onNewToken stores each token in
 * SessionService and sends it to AuthService only while a user is authenticated.
 */
package com.ixvivik.webtoonfactory.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.ixvivik.webtoonfactory.R
import com.ixvivik.webtoonfactory.ui.MainActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import domain.AuthService
import domain.SessionService
import java.util.Random
import org.koin.core.component.KoinComponent
import timber.log.Timber

class NotificationFirebaseMessagingService : FirebaseMessagingService(), KoinComponent {
    // resolved from the dependency container on first use
    private val tokenStore: SessionService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<SessionService>(SessionService::class, null, null)
    }
    private val authService: AuthService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<AuthService>(AuthService::class, null, null)
    }

    companion object {
        /**
         * Prefers an explicit "topic" extra and falls back to "from" with the "/topics/" prefix
         * removed. It returns null when neither is present or the value is not a plain integer:
         * "from" = "/topics/42" gives 42, while "/topics/news" gives null.
         */
        fun extractTopicId(data: Bundle): Int? {
            Timber.d("extractTopicFromBundle topic = " + data.getString("topic"))
            Timber.d("extractTopicFromBundle data = $data")

            val topic = data.getString("topic") ?: data.getString("from")?.removePrefix("/topics/")

            return topic?.toIntOrNull()
        }
    }

    /**
     * Below API 26 this does nothing. From API 26 on, a notification needs a registered channel.
     * Creating a channel whose id already exists does not add a second one, so this can run before
     * every notification.
     */
    private fun createNotificationChannel2() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel
            val name = getString(R.string.default_notification_channel_name)
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(defaultChannelId, name, importance)
            // Register the channel with the system
            val notificationManager: NotificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * Read from resources on each access. The channel created above and the builder below must use
     * this same id, or on API 26+ the notification would point at a channel that was never
     * registered.
     */
    private val defaultChannelId: String
        get() = getString(R.string.default_notification_channel_id)

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        Timber.d("Firebase callback onMessageReceived")
        // payloads carrying a "custom" key are left to OneSignal
        if (remoteMessage.data.containsKey("custom")) {
            return
        }
        Timber.d("not a onesignal payload")
        val intent = Intent(this, MainActivity::class.java).apply {
            // NEW_TASK together with CLEAR_TASK starts MainActivity in a fresh task and clears any
            // existing one.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
            // For a topic message, "from" is like "/topics/42" and is stored as "42". A sender
            // without that prefix is passed through unchanged, and extractTopicId will only accept
            // it if it parses as an integer.
            val topic = remoteMessage.from?.removePrefix("/topics/")

            if (!topic.isNullOrEmpty()) {
                putExtra("topic", topic)
            }
        }
        // The notification's id is also its request code, so each notification keeps its own
        // PendingIntent and opens with its own topic. FLAG_IMMUTABLE only exists from API 23.
        val notificationId = Random().nextInt()
        val pendingIntent: PendingIntent = PendingIntent.getActivity(this, notificationId, intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            else
                PendingIntent.FLAG_UPDATE_CURRENT
        )

        createNotificationChannel2()

        // Title and body are null for a message without a notification part; the notification is
        // then built without title or text.
        val builder = NotificationCompat.Builder(this, defaultChannelId)
            .setSmallIcon(R.drawable.ic_home)
            .setContentTitle(remoteMessage.notification?.title)
            .setContentText(remoteMessage.notification?.body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(remoteMessage.notification?.body))
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)

        with(NotificationManagerCompat.from(this)) {
            notify(notificationId, builder.build())
        }
    }

    override fun onNewToken(token: String) {
        try {
            Timber.d("FIREBASE TOKEN: on new token received $token")
            // The token is saved locally before the authentication check, so it is kept even when
            // nobody is signed in.
            tokenStore.setFirebaseToken(token)
            if (authService.isAuthenticated()) {
                authService.updateToken(token)
            }
            super.onNewToken(token)
        } catch (e: IllegalStateException) {
            Timber.e("Crash on NotificationFirebaseMessagingService onNewToken with token $token")
            Timber.e(e)
        }
    }
}
