/*
 * Drives SGFirebaseMessagingService as Firebase would: onNewToken should pass the token to each
 * configured provider, and onMessageReceived should hand each message to exactly one provider. The
 * data keys decide which provider gets it: "ems_msg" goes to Emarsys ahead of all others, "_ab"
 * goes to Braze ahead of "_k", "_k" alone goes to Klaviyo, and data with none of them is shown by
 * no provider. receive returns every notification still posted, so each assertion in the routing
 * test includes those of the earlier messages.
 */
package com.telbero.android.app10675;

import static com.telbero.android.app10675.AppTest.logs;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
  /**
   * The channel on which Braze posts its notifications.
   */
  private static final String BRAZE_CHANNEL = "com_appboy_default_notification_channel";
  /**
   * JUnit makes a new instance for each test, so each test gets its own service.
   */
  private final SGFirebaseMessagingService service = Robolectric.setupService(SGFirebaseMessagingService.class);
  private final NotificationManager notificationManager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);

  /** Hands the service a message; returns "channel: title" of each notification shown so far. */
  private List<String> receive(int expected, String... data) throws InterruptedException {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    RemoteMessage.Builder message = new RemoteMessage.Builder("sender@fcm.googleapis.com");
    // Arguments alternate key and value; an odd count throws ArrayIndexOutOfBoundsException on the
    // last key.
    for (int i = 0; i < data.length; i += 2) {
      message.addData(data[i], data[i + 1]);
    }
    service.onMessageReceived(message.build());
    // Braze posts from a background coroutine.
    for (int wait = 0; wait < 100 && shadowOf(notificationManager).size() < expected; wait++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
    }
    List<String> shown = new ArrayList<>();
    for (Notification notification : shadowOf(notificationManager).getAllNotifications()) {
      shown.add(notification.getChannelId() + ": " + notification.extras.getCharSequence(Notification.EXTRA_TITLE));
    }
    // Sorting makes the result independent of the order in which providers post, which is why the
    // Braze channel comes first in the last assertion.
    Collections.sort(shown);
    return shown;
  }

  @Test
  @Config(qualifiers = "mcc999")
  public void newTokenReachesConfiguredProviders() {
    service.onNewToken("token-1");
    // Index 2 because the Emarsys setup line and the event handler line come first, as AppTest
    // shows; Klaviyo's init line likewise puts the token at index 1.
    assertEquals("push token token-1 for applicationCode=TEST-APP-CODE", logs("Emarsys").get(2));
    assertEquals("push token token-1 for API key TestKey", logs("Klaviyo").get(1));
  }

  @Test
  @Config(qualifiers = "mcc999")
  public void eachMessageIsShownByExactlyOneProviderInTurn() throws Exception {
    assertEquals(List.of(), receive(0, "title", "Plain", "body", "no provider's"));
    // Carries every marker and is shown only by Emarsys, so "ems_msg" wins over "_ab" and "_k".
    assertEquals(List.of("ems_default: Emarsys"), receive(1, "ems_msg", "{}", "_ab", "true", "_k", "{}", "title", "Emarsys", "body", "e"));
    assertEquals(List.of("ems_default: Emarsys", "klaviyo_default: Klaviyo"), receive(2, "_k", "{}", "title", "Klaviyo", "body", "k"));
    assertEquals(List.of(BRAZE_CHANNEL + ": Braze", "ems_default: Emarsys", "klaviyo_default: Klaviyo"),
        receive(3, "_ab", "true", "_k", "{}", "t", "Braze", "a", "b"));
  }

  @Test
  public void unconfiguredProvidersGetNoTokenAndShowNoMessage() throws Exception {
    service.onNewToken("token-1");
    // Without mcc999 even a message that carries every marker is shown by no provider.
    assertEquals(List.of(), receive(0, "ems_msg", "{}", "_ab", "true", "_k", "{}", "title", "Any", "body", "a"));
    // The token sent before the message reached neither Emarsys nor Klaviyo, so both logs stay
    // empty.
    assertEquals(List.of(), logs("Emarsys"));
    assertEquals(List.of(), logs("Klaviyo"));
  }
}
