// Stand-in for the Klaviyo SDK's push notification (the SDK is not served from a registry here). It
// shows the message's title and body, once the user allows notifications; opening it launches the
// app with the message's data, which Klaviyo.handlePush then reads.
package com.klaviyo.pushFcm

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.pm.PackageManager
import com.google.firebase.messaging.RemoteMessage

class KlaviyoNotification(private val message: RemoteMessage) {
    fun displayNotification(context: Context): Boolean {
        if (context.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            return false
        }
        val data = message.data
        val openIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        data.forEach { (key, value) -> openIntent.putExtra(key, value) }
        val notificationManager = context.getSystemService(NotificationManager::class.java)!!
        notificationManager.createNotificationChannel(NotificationChannel(CHANNEL_ID, "Klaviyo", NotificationManager.IMPORTANCE_DEFAULT))
        notificationManager.notify(data.hashCode(), Notification.Builder(context, CHANNEL_ID)
            .setSmallIcon(context.applicationInfo.icon)
            .setContentTitle(data["title"])
            .setContentText(data["body"])
            .setContentIntent(PendingIntent.getActivity(context, data.hashCode(), openIntent, PendingIntent.FLAG_IMMUTABLE))
            .setAutoCancel(true)
            .build())
        return true
    }

    private companion object {
        const val CHANNEL_ID = "klaviyo_default"
    }
}
