// Stand-in for React Native's ReactNativeApplicationEntryPoint. The real one loads React Native's
// native libraries; on the JVM there are none to load.
package com.facebook.react;

import android.content.Context;

public class ReactNativeApplicationEntryPoint {
  public static void loadReactNative(Context context) {
  }
}
