// Stand-in for React Native's DefaultReactHost: one React host for the process, made on the first
// request. An application of its own (a new process, or a new test) gets a host of its own.
package com.facebook.react.defaults;

import android.content.Context;

import com.facebook.react.ReactHost;
import com.facebook.react.ReactNativeHost;

public class DefaultReactHost {
  private static ReactHost reactHost;
  private static ReactNativeHost reactHostSettings;

  public static ReactHost getDefaultReactHost(Context context, ReactNativeHost reactNativeHost) {
    if (reactHost == null || reactHostSettings != reactNativeHost) {
      reactHost = new ReactHost(context, reactNativeHost);
      reactHostSettings = reactNativeHost;
    }
    return reactHost;
  }
}
