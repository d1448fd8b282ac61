package com.telbero.android.app10675;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;

import com.braze.BrazeActivityLifecycleCallbackListener;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.reactnative.androidsdk.FBSDKPackage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
  /** The log lines of one SDK stand-in, which say what it was given. */
  static List<String> logs(String tag) {
    // Keeps the order in which the lines were logged, and gives an empty list for a tag that
    // logged nothing; Robolectric clears ShadowLog between tests, so only this test's lines
    // appear.
    List<String> messages = new ArrayList<>();
    ShadowLog.getLogsForTag(tag).forEach(item -> messages.add(item.msg));
    return messages;
  }

  /** A native module as the JS bundle reaches it: by name, from the app's React host. */
  @SuppressWarnings("unchecked")
  static <T extends NativeModule> T module(String name) {
    // The cast is unchecked, so asking for the wrong type fails with a ClassCastException only
    // where the caller stores the result; a name that no package registered gives null.
    return (T) ((ReactApplication) RuntimeEnvironment.getApplication()).getReactHost().getCurrentReactContext().getNativeModule(name);
  }

  /** What a native method answered. */
  static class Answer implements Promise {
    /**
     * Stays null until the native method resolves; a method that answers later, or from another
     * thread, leaves it null when the caller reads it.
     */
    Object value;

    @Override
    public void resolve(Object value) {
      this.value = value;
    }

    @Override
    public void reject(Throwable throwable) {
      // Turns a rejection into a test failure at the point of the call, so a failing native method
      // is not mistaken for one that answered null.
      throw new AssertionError(throwable);
    }
  }

  private static boolean brazeRegistered(Application app) {
    // Application has no public way to list its lifecycle callbacks, so its private list is read
    // by reflection; Braze counts as set up once its listener is in that list.
    List<Object> callbacks = ReflectionHelpers.getField(app, "mActivityLifecycleCallbacks");
    return callbacks.stream().anyMatch(callback -> callback instanceof BrazeActivityLifecycleCallbackListener);
  }

  @Test
  public void startWithoutKeysLoadsReactNativeAndNoSdk() {
    List<String> names = new ArrayList<>();
    ((ReactApplication) RuntimeEnvironment.getApplication()).getReactHost().getCurrentReactContext().getNativeModules()
        .forEach(module -> names.add(module.getName()));
    // The order is exact: the context keeps modules in the order the packages made them, and with
    // no Facebook app id no FBSDKPackage module joins them.
    assertEquals(List.of("SplashScreenModule", "PayPalRiskCheckModule", "AndroidNavigationBarModule", "ClockModule"), names);
    // The default qualifiers give a phone-sized screen, so the tablet flag stays false.
    assertFalse(SGApplicationInfosUtil.isIsTabletApp());
    assertEquals(List.of(), logs("Emarsys"));
    assertEquals(List.of(), logs("Klaviyo"));
    assertFalse(brazeRegistered(RuntimeEnvironment.getApplication()));
  }

  @Test
  @Config(qualifiers = "mcc999-xlarge")
  public void startWithKeysSetsUpEachSdkOnATablet() {
    // The qualifier "mcc999-xlarge" joins the key-bearing qualifier to an xlarge screen, so one
    // start shows both the tablet flag and the setup of each SDK.
    assertTrue(SGApplicationInfosUtil.isIsTabletApp());
    // Setup is logged before the event handlers are attached; the line also shows that the app
    // turns verbose logging on.
    assertEquals(List.of("setup for com.telbero.android.app10675: applicationCode=TEST-APP-CODE, merchantId=TEST_MERCHANT, verboseConsoleLogging=true",
        "React Native event handlers set"), logs("Emarsys"));
    assertEquals(List.of("initialized with API key TestKey for com.telbero.android.app10675"), logs("Klaviyo"));
    assertTrue(brazeRegistered(RuntimeEnvironment.getApplication()));
  }

  @Test
  public void facebookPackageStaysOnlyWithAnAppId() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    Bundle metaData = new Bundle();
    Method getPackages = ReactNativeHost.class.getDeclaredMethod("getPackages");
    // getPackages is protected on ReactNativeHost, so it is reached by reflection.
    getPackages.setAccessible(true);
    ReactNativeHost host = ((ReactApplication) app).getReactNativeHost();
    List<Boolean> hasFacebook = new ArrayList<>();
    // Null removes the metadata bundle altogether, an empty string leaves the key with no value,
    // and only a real id should keep the Facebook package, giving false, false, true.
    for (String appId : new String[] {null, "", "1234567890"}) {
      metaData.putString("com.facebook.sdk.ApplicationId", appId);
      // The same Bundle is reused and putString overwrites the key; because getPackages is called
      // again after each change, the host must read the metadata on every call for the three
      // answers to differ.
      shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = appId == null ? null : metaData;
      hasFacebook.add(((List<ReactPackage>) getPackages.invoke(host)).stream().anyMatch(p -> p instanceof FBSDKPackage));
    }
    assertEquals(List.of(false, false, true), hasFacebook);
  }
}
