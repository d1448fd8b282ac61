// Stand-in for React Native's ReactApplicationContext: a Context around the application that holds
// the native modules, by name, and the current activity.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.facebook.react.ReactPackage;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ReactApplicationContext extends ContextWrapper {
  private final Map<String, NativeModule> nativeModules = new LinkedHashMap<>();
  private WeakReference<Activity> currentActivity = new WeakReference<>(null);

  public ReactApplicationContext(Context context, List<ReactPackage> packages) {
    super(context);
    for (ReactPackage reactPackage : packages) {
      for (NativeModule nativeModule : reactPackage.createNativeModules(this)) {
        nativeModules.put(nativeModule.getName(), nativeModule);
      }
    }
  }

  public Activity getCurrentActivity() {
    return currentActivity.get();
  }

  /**
   * This stub only records the activity; React Native's ReactContext.onHostResume also notifies
   * its lifecycle listeners and records the resumed state.
   */
  public void onHostResume(Activity activity) {
    currentActivity = new WeakReference<>(activity);
  }

  public NativeModule getNativeModule(String moduleName) {
    return nativeModules.get(moduleName);
  }

  public Collection<NativeModule> getNativeModules() {
    return nativeModules.values();
  }
}
