/*
 * Receives Firebase Cloud Messaging callbacks and passes them to each push SDK whose key is
 * configured in string resources. New tokens go to Emarsys and Klaviyo. Incoming messages go
 * through Emarsys, Braze and Klaviyo in that order. A later SDK is tried only when no earlier one
 * reported showing the message.
 */
package com.telbero.android.app10675;

import com.braze.push.BrazeFirebaseMessagingService;
import com.emarsys.Emarsys;
import com.emarsys.service.EmarsysFirebaseMessagingServiceUtils;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.klaviyo.analytics.Klaviyo;
import com.klaviyo.pushFcm.KlaviyoNotification;
import com.klaviyo.pushFcm.KlaviyoRemoteMessage;

public class SGFirebaseMessagingService extends FirebaseMessagingService {
  @Override
  public void onNewToken(String token)
  {
    super.onNewToken(token);

    String emarsysApplicationCode = getResources().getString(R.string.emarsys_application_code);
    String klaviyoApiKey = getResources().getString(R.string.klaviyo_public_api_key);

    if (!emarsysApplicationCode.equals("")) {
      Emarsys.getPush().setPushToken(token);
    }

    if (!klaviyoApiKey.equals("")) {
      Klaviyo.INSTANCE.setPushToken(token);
    }
  }

  @Override
  public void onMessageReceived(RemoteMessage remoteMessage)
  {
    super.onMessageReceived(remoteMessage);

    String emarsysApplicationCode = getResources().getString(R.string.emarsys_application_code);
    String klaviyoApiKey = getResources().getString(R.string.klaviyo_public_api_key);
    String brazeApiKey = getResources().getString(R.string.com_braze_api_key);

    // Records whether an SDK displayed the message, so a message one SDK reports as shown is not
    // passed to the later ones.
    boolean emarsysPushShown = false;
    boolean brazePushShown = false;

    if (!emarsysApplicationCode.equals("")) {
      emarsysPushShown = EmarsysFirebaseMessagingServiceUtils.handleMessage(this, remoteMessage);
    }

    if (!brazeApiKey.equals("") && !emarsysPushShown) {
      brazePushShown = BrazeFirebaseMessagingService.handleBrazeRemoteMessage(this, remoteMessage);
    }

    if (!klaviyoApiKey.equals("") && !emarsysPushShown && !brazePushShown) {
      // A message that is not a Klaviyo message and reaches this point gets no notification.
      if (KlaviyoRemoteMessage.INSTANCE.isKlaviyoMessage(remoteMessage)) {
        new KlaviyoNotification(remoteMessage).displayNotification(this);
      }
    }
  }
}
