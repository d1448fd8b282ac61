// Stand-in for the Emarsys SDK's push handling (the SDK is not served from a registry here). An
// Emarsys message carries "ems_msg" in its data; it is shown as a notification with the data's
// title and body, once the user allows notifications.
package com.emarsys.service;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class EmarsysFirebaseMessagingServiceUtils {
  private static final String CHANNEL_ID = "ems_default";
  private static int notificationId;

  public static boolean handleMessage(Context context, RemoteMessage remoteMessage) {
    Map<String, String> data = remoteMessage.getData();
    if (!data.containsKey("ems_msg")
        || context.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
      return false;
    }
    NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
    notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Emarsys", NotificationManager.IMPORTANCE_DEFAULT));
    notificationManager.notify(++notificationId, new Notification.Builder(context, CHANNEL_ID)
        .setSmallIcon(context.getApplicationInfo().icon)
        .setContentTitle(data.get("title"))
        .setContentText(data.get("body"))
        .setAutoCancel(true)
        .build());
    return true;
  }
}
