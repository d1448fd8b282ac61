// Stand-in for the PackageList that React Native's autolinking generates: the packages of the app's
// native dependencies.
package com.facebook.react;

import com.facebook.reactnative.androidsdk.FBSDKPackage;

import java.util.ArrayList;
import java.util.Collections;

public class PackageList {
  /**
   * The host is ignored here; the generated class keeps it.
   */
  public PackageList(ReactNativeHost reactNativeHost) {
  }

  public ArrayList<ReactPackage> getPackages() {
    return new ArrayList<>(Collections.singletonList(new FBSDKPackage()));
  }
}
