/*
 * Starts MainActivity under Robolectric and checks the requested orientation, the splash dialog
 * and its layer images on phone and tablet, a change of configuration at runtime, the forwarding
 * of "_k" intent extras to Klaviyo, and SplashScreenModule showing and hiding the dialog through
 * the host's current activity. launch builds the activity, runs it to resumed and drains the main
 * looper before the test looks. The controller field lets close tear down whatever a test left
 * running. The splash is always found as Robolectric's latest dialog.
 */
package com.telbero.android.app10675;

import static com.telbero.android.app10675.AppTest.logs;
import static com.telbero.android.app10675.AppTest.module;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.widget.ImageView;

import com.telbero.android.app10675.Modules.SplashScreenModule.SplashScreenModule;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  /**
   * A 1280x800 dp xlarge screen in landscape; it serves both as a Config qualifier and as the
   * runtime change in configurationChangeAppliesOrientationAgain.
   */
  private static final String TABLET = "w1280dp-h800dp-xlarge-land";
  private ActivityController<MainActivity> controller;

  private MainActivity launch(String klaviyoMarker) {
    // A null marker still adds the "_k" extra, with a null value.
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("_k", klaviyoMarker);
    controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
    // Runs the work the activity posted to the main looper while starting, so the splash state is
    // settled before the test checks it.
    shadowOf(Looper.getMainLooper()).idle();
    return controller.get();
  }

  private static ImageView layer(String name) {
    Dialog splash = ShadowDialog.getLatestDialog();
    // Layers are found by resource name; a name that is not defined gives id 0, and an id missing
    // from the shown layout also gives null, which tabletShowsLandscapeSplashWithTabletLayers
    // relies on.
    return splash.findViewById(splash.getContext().getResources().getIdentifier(name, "id", splash.getContext().getPackageName()));
  }

  @After
  public void close() {
    // Tests that already destroyed the activity are not taken through pause, stop and destroy a
    // second time.
    if (!controller.get().isDestroyed()) {
      controller.pause().stop().destroy();
    }
  }

  @Test
  public void phoneShowsPortraitSplashWithPhoneLayers() {
    assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, launch(null).getRequestedOrientation());
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
    // On a phone the first layer has no image and draws only its background, while the second
    // holds a picture 320 pixels wide.
    assertNull(layer("UnifiedLaunchScreenLayer1").getDrawable());
    assertNotNull(layer("UnifiedLaunchScreenLayer1").getBackground());
    assertEquals(320, layer("UnifiedLaunchScreenLayer2").getDrawable().getIntrinsicWidth());
  }

  @Test
  @Config(qualifiers = TABLET)
  public void tabletShowsLandscapeSplashWithTabletLayers() {
    assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, launch(null).getRequestedOrientation());
    // The tablet layout has no phone layer ids; it uses its own tablet layer ids instead.
    assertNull(layer("UnifiedLaunchScreenLayer2"));
    assertEquals(800, layer("UnifiedLaunchScreenTabletLayer2").getDrawable().getIntrinsicHeight());
  }

  @Test
  public void configurationChangeAppliesOrientationAgain() {
    launch(null);
    RuntimeEnvironment.setQualifiers(TABLET);
    // The activity starts as a phone in portrait, so landscape and a true tablet flag afterwards
    // show that both are worked out again from the new configuration rather than kept from the
    // start.
    controller.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
    assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, controller.get().getRequestedOrientation());
    assertTrue(SGApplicationInfosUtil.isIsTabletApp());
  }

  @Test
  @Config(qualifiers = "mcc999")
  public void launchAndNewIntentsReachKlaviyoWhenConfigured() {
    // With mcc999, Klaviyo is set up, so the launch marker is logged as an opened push right after
    // the init line.
    launch("launch");
    controller.newIntent(new Intent().putExtra("_k", "opened"));
    // An intent with no "_k" extra adds no line, so the log holds the init line and two opens.
    controller.newIntent(new Intent());
    assertEquals(List.of("initialized with API key TestKey for com.telbero.android.app10675",
        "push opened: launch for API key TestKey", "push opened: opened for API key TestKey"), logs("Klaviyo"));
  }

  @Test
  public void intentsSkipKlaviyoWhenNotConfigured() {
    launch("launch");
    controller.newIntent(new Intent().putExtra("_k", "opened"));
    // Without the qualifier Klaviyo is never set up, so neither the launch marker nor the new
    // intent's marker is logged.
    assertEquals(List.of(), logs("Klaviyo"));
  }

  @Test
  public void destroyHidesSplashSoTheNextStartShowsANewOne() {
    launch(null);
    Dialog first = ShadowDialog.getLatestDialog();
    controller.pause().stop().destroy();
    launch(null);
    // A different dialog is showing on the second start, so destroying the activity hid the first
    // one and did not leave it to be reused.
    assertNotSame(first, ShadowDialog.getLatestDialog());
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
  }

  @Test
  public void splashModuleShowsAndHidesThroughTheHost() throws InterruptedException {
    launch(null);
    SplashScreenModule splash = module("SplashScreenModule");
    splash.hide(new AppTest.Answer());
    assertFalse(ShadowDialog.getLatestDialog().isShowing());
    splash.show(new AppTest.Answer());
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
    controller.pause();
    // After pause the host releases the activity, so the module has no current activity: hide
    // still closes the dialog, but show no longer opens it.
    splash.hide(new AppTest.Answer());
    assertFalse(ShadowDialog.getLatestDialog().isShowing());
    splash.show(new AppTest.Answer());
    assertFalse(ShadowDialog.getLatestDialog().isShowing());
    // A hide from the JS thread still queued when the activity is destroyed finds no dialog.
    controller.resume();
    splash.show(new AppTest.Answer());
    // join guarantees that hide was called from the other thread before the activity is destroyed.
    Thread js = new Thread(() -> splash.hide(new AppTest.Answer()));
    js.start();
    js.join();
    controller.pause().stop().destroy();
    // No assertion follows: the test passes when running the queued hide after destroy throws
    // nothing.
    shadowOf(Looper.getMainLooper()).idle();
  }
}
