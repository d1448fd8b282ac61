// Stand-in for React Native's ReactHost. The real one starts the JS engine; this one makes the native
// modules of the application's packages, with one ReactApplicationContext, and keeps that context's
// current activity, as the JS bundle would find them through NativeModules.
package com.facebook.react;

import android.app.Activity;
import android.content.Context;

import com.facebook.react.bridge.ReactApplicationContext;

public class ReactHost {
  private final ReactApplicationContext reactContext;

  public ReactHost(Context context, ReactNativeHost reactNativeHost) {
    reactContext = new ReactApplicationContext(context, reactNativeHost.getPackages());
  }

  public ReactApplicationContext getCurrentReactContext() {
    return reactContext;
  }

  public void onHostResume(Activity activity) {
    reactContext.onHostResume(activity);
  }

  public void onHostPause(Activity activity) {
    release(activity);
  }

  public void onHostDestroy(Activity activity) {
    release(activity);
  }

  private void release(Activity activity) {
    if (reactContext.getCurrentActivity() == activity) {
      reactContext.onHostResume(null);
    }
  }
}
