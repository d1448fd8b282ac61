// Stand-in for Facebook's SoLoader, which loads native libraries (the served one throws under
// Robolectric, and on the JVM there are none to load).
package com.facebook.soloader;

import android.content.Context;

public class SoLoader {
  public static void init(Context context, boolean nativeExopackage) {
  }
}
