/*
 * Starts MainActivity from the app's launch intent, lets the main looper run, and then prints what
 * a person would check by eye: the requested orientation, whether the splash dialog is showing,
 * the name of the splash layout and each layer's image size, and the names of the native modules
 * the React host made. It asserts nothing, so it fails only when something throws.
 */
package com.telbero.android.app10675;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.NativeModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as Android would and prints what it shows. Not a test (plain `mvn test` skips it):
 * run it with the README's start command; -Dstart.qualifiers=... picks the device, e.g. a tablet.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
  @Test
  public void start() {
    String qualifiers = System.getProperty("start.qualifiers");
    if (qualifiers != null) {
      // The qualifiers are set before the activity is built, so it starts already on the chosen
      // device; without the property Robolectric's defaults apply.
      RuntimeEnvironment.setQualifiers(qualifiers);
    }
    Application app = RuntimeEnvironment.getApplication();
    // The launch intent comes from the package manager, so the activity starts as the launcher
    // would start it, with no extras.
    MainActivity activity = Robolectric.buildActivity(MainActivity.class,
        app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
    shadowOf(Looper.getMainLooper()).idle();

    int orientation = activity.getRequestedOrientation();
    System.out.println("requested orientation: " + (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ? "landscape"
        : orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ? "portrait" : String.valueOf(orientation)));
    Dialog splash = ShadowDialog.getLatestDialog();
    System.out.println("splash dialog showing: " + (splash != null && splash.isShowing()));
    if (splash != null) {
      // The first child of the content frame is the root of the splash layout; each of its
      // children must be an ImageView, or the cast throws.
      ViewGroup layers = (ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
      // The layout name is printed from the tablet flag, not read from the dialog's views.
      System.out.println("splash layout: " + (SGApplicationInfosUtil.isIsTabletApp() ? "unified_launch_screen_tablet" : "unified_splash_screen"));
      for (int i = 0; i < layers.getChildCount(); i++) {
        ImageView image = (ImageView) layers.getChildAt(i);
        // getResourceEntryName throws if a layer has no resource id.
        System.out.println("  layer view " + app.getResources().getResourceEntryName(image.getId()) + ": "
            + (image.getDrawable() == null ? "no image, background only"
            : "image " + image.getDrawable().getIntrinsicWidth() + "x" + image.getDrawable().getIntrinsicHeight()));
      }
    }
    System.out.print("native modules:");
    // Printed in the order the context keeps them, the same order AppTest expects.
    for (NativeModule module : ((ReactApplication) app).getReactHost().getCurrentReactContext().getNativeModules()) {
      System.out.print(" " + module.getName());
    }
    System.out.println();
  }
}
