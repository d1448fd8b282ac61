/*
 * Holds a process-wide tablet flag. It stays false until MainActivity.setOrientation sets it, and
 * SplashScreen reads it.
 */
package com.telbero.android.app10675;

public class SGApplicationInfosUtil {
  private static boolean isTabletApp = false;

  public static boolean isIsTabletApp() {
    return isTabletApp;
  }

  public static void setIsTabletApp(boolean tabletApp) {
    isTabletApp = tabletApp;
  }
}
