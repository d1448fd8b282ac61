/*
 * Shows a full-screen, non-cancelable dialog over an activity as a native splash, and fills its
 * image layers from drawables looked up by name. show remembers the activity weakly and builds the
 * dialog on the UI thread. hide dismisses the dialog on the UI thread and clears it, so the next
 * show builds a fresh one. The layout, view IDs and image names all follow the tablet flag in
 * SGApplicationInfosUtil, so that flag must be set before show. One static dialog is shared by all
 * callers, and lock guards it during show, hide and image scaling.
 */
package com.telbero.android.app10675.Modules.SplashScreenModule;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.telbero.android.app10675.R;
import com.telbero.android.app10675.SGApplicationInfosUtil;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;

public class SplashScreen {
  /**
   * Layers 1 through this value are probed, and any layer without a matching drawable is skipped.
   */
  private static int MAXIMUM_UNIFIED_LAUNCH_SCREEN_LAYERS = 10;
  /**
   * Guards dialog across the UI-thread tasks in show and hide and the posted scaling callbacks.
   */
  private static final Object lock = new Object();
  private static Dialog dialog;
  /**
   * Lets a hide call with a null activity reach the last shown activity without keeping it alive.
   */
  private static WeakReference<Activity> weakActivityReference;

  /**
   * Shows the splash screen
   */
  public static void show(final Activity activity)
  {
    // The React module passes null when there is no current activity; there is nothing to show on.
    if (activity == null) {
      return;
    }
    // Recorded even when the dialog is already showing, so a later hide(null) targets the latest
    // activity.
    weakActivityReference = new WeakReference<>(activity);
    // Check made without the lock; the UI-thread task checks again under lock.
    if (dialog != null && dialog.isShowing()) {
      return;
    }

    activity.runOnUiThread(
      () -> {
        synchronized (lock) {
          // Nothing is built for an activity that is finishing.
          if (activity.isFinishing()) {
            return;
          }

          // init returns early when a dialog already exists, so repeated show calls reuse it.
          init(activity);
          if (!dialog.isShowing()) {
            dialog.show();
          }
        }
      }
    );
  }

  /**
   * Hides the splash screen
   */
  public static void hide(Activity activity)
  {
    if (activity == null) {
      if (weakActivityReference == null) {
        return;
      }
      // Falls back to the activity from the last show; it may have been collected, which yields
      // null.
      activity = weakActivityReference.get();
    }
    if (activity == null || dialog == null) {
      return;
    }
    final Activity currentActivity = activity;
    activity.runOnUiThread(
      () -> {
        synchronized (lock) {
          if (dialog == null || !dialog.isShowing()) {
            return;
          }

          if (currentActivity.isFinishing() || currentActivity.isDestroyed()) {
            // The window will be dismissed, so we only need to clean up resources
          } else {
            dialog.dismiss();
          }

          // Cleared in both branches, so init builds a new dialog on the next show.
          dialog = null;
        }
      }
    );
  }

  private static void init(final Activity activity)
  {
    if (dialog != null) {
      return;
    }
    // The content layout is set before the layers are drawn, because layer views are looked up
    // inside it.
    dialog = new Dialog(activity, R.style.SplashScreen_Fullscreen);
    dialog.setContentView(getUnifiedLaunchScreenLayout());
    dialog.setCancelable(false);

    drawUnifiedLaunchScreenLayers(activity);
  }

  private static void drawUnifiedLaunchScreenLayers(final Activity activity)
  {
    for (int i = 1; i <= MAXIMUM_UNIFIED_LAUNCH_SCREEN_LAYERS; i++) {
      drawUnifiedLaunchScreenLayerImage(activity, i);
    }
  }

  private static void drawUnifiedLaunchScreenLayerImage(final Activity activity, int layerNumber)
  {
    // Builds a name such as sg_unified_launch_screen_2 for phone layer 2; getIdentifier returns 0
    // when no such drawable exists, and that layer is skipped.
    int res = activity.getBaseContext().getResources().getIdentifier("drawable/" + getUnifiedLaunchScreenImageName() + "_" + layerNumber, null, activity.getBaseContext().getPackageName());

    if (res == 0) {
      return;
    }

    ImageView unifiedLaunchScreenLayerView = dialog.findViewById(getResourceIdentifierForUnifiedLaunchScreen(layerNumber));
    if (unifiedLaunchScreenLayerView != null) {
      // Posted so the view has been laid out and getWidth and getHeight report its real size
      // rather than 0.
      unifiedLaunchScreenLayerView.post(
        () -> {
          // The layout's scale type picks the scaling: centerCrop fills the view, any other fits it.
          if (unifiedLaunchScreenLayerView.getScaleType() == ImageView.ScaleType.CENTER_CROP) {
            scaleImageFill(unifiedLaunchScreenLayerView.getWidth(), unifiedLaunchScreenLayerView.getHeight(), res, unifiedLaunchScreenLayerView);
          } else {
            scaleImageFit(unifiedLaunchScreenLayerView.getWidth(), unifiedLaunchScreenLayerView.getHeight(), res, unifiedLaunchScreenLayerView);
          }
        }
      );
    }
  }

  private static int getResourceIdentifierForUnifiedLaunchScreen(int layerNumber)
  {
    // View IDs are the layer name plus the number, e.g. UnifiedLaunchScreenLayer2 on phones or
    // UnifiedLaunchScreenTabletLayer2 on tablets.
    String layoutName = getUnifiedLaunchScreenLayersName(getUnifiedLaunchScreenLayout());
    return dialog.getContext().getResources().getIdentifier(layoutName + layerNumber, "id", dialog.getContext().getPackageName());
  }

  private static void scaleImageFit(final int viewportSizeWidth, final int viewportSizeHeight, final int resourceId, final ImageView splashImageView)
  {
    final BitmapFactory.Options options = new BitmapFactory.Options();
    // inScaled false decodes at the image's own pixel size with no density scaling, so the ratios
    // below use the real source dimensions.
    options.inScaled = false;
    options.inSampleSize = 1;

    synchronized (lock) {
      // hide may have cleared the dialog between the post and this callback.
      if (dialog == null) {
        return;
      }

      SoftReference<Bitmap> bitmapSoftReference = new SoftReference<>(BitmapFactory.decodeResource(dialog.getContext().getResources(), resourceId, options));

      int sourceImageSizeWidth = bitmapSoftReference.get().getWidth();
      int sourceImageSizeHeight = bitmapSoftReference.get().getHeight();
      float scaleRatio;

      // A source taller than the view is matched on width; otherwise it is matched on height. A
      // 1000x2000 image in a 500x1000 view gives ratio 0.5 and 500x1000; an 800x600 image gives
      // 1000/600, about 1.667, and 1333x1000.
      if (sourceImageSizeHeight > viewportSizeHeight) {
        scaleRatio = (float) viewportSizeWidth / sourceImageSizeWidth;
      } else {
        scaleRatio = (float) viewportSizeHeight / sourceImageSizeHeight;
      }

      int scaledImageSizeWidth = Math.round(sourceImageSizeWidth * scaleRatio);
      int scaledImageSizeHeight = Math.round(sourceImageSizeHeight * scaleRatio);
      SoftReference<Bitmap> scaledBitmapSoftReference = new SoftReference<>(Bitmap.createScaledBitmap(bitmapSoftReference.get(), scaledImageSizeWidth, scaledImageSizeHeight, true));
      splashImageView.setImageBitmap(scaledBitmapSoftReference.get());
    }
  }

  private static void scaleImageFill(final int viewportSizeWidth, final int viewportSizeHeight, final int resourceId, final ImageView splashImageView)
  {
    final BitmapFactory.Options options = new BitmapFactory.Options();
    options.inScaled = false;
    options.inSampleSize = 1;

    synchronized (lock) {
      if (dialog == null) {
        return;
      }

      SoftReference<Bitmap> bitmapSoftReference = new SoftReference<>(BitmapFactory.decodeResource(dialog.getContext().getResources(), resourceId, options));

      int sourceImageSizeWidth = bitmapSoftReference.get().getWidth();
      int sourceImageSizeHeight = bitmapSoftReference.get().getHeight();
      int scaledImageSizeWidth;
      int scaledImageSizeHeight;
      float scaleRatio;

      // Takes the smaller source-to-view ratio across the two axes. A 2000x3000 source in a
      // 1000x2000 view gives min(2.0, 1.5) = 1.5, which is above 1, so both sides are divided,
      // giving 1333x2000. At 1 or below, both sides are multiplied by the ratio instead.
      scaleRatio = Math.min((float) sourceImageSizeWidth / viewportSizeWidth, (float) sourceImageSizeHeight / viewportSizeHeight);
      if (scaleRatio > 1) {
        scaledImageSizeWidth = Math.round(sourceImageSizeWidth / scaleRatio);
        scaledImageSizeHeight = Math.round(sourceImageSizeHeight / scaleRatio);
      } else {
        scaledImageSizeWidth = Math.round(sourceImageSizeWidth * scaleRatio);
        scaledImageSizeHeight = Math.round(sourceImageSizeHeight * scaleRatio);
      }

      SoftReference<Bitmap> scaledBitmapSoftReference = new SoftReference<>(Bitmap.createScaledBitmap(bitmapSoftReference.get(), scaledImageSizeWidth, scaledImageSizeHeight, true));

      splashImageView.setImageBitmap(scaledBitmapSoftReference.get());
    }
  }

  private static int getUnifiedLaunchScreenLayout()
  {
    // Reads the flag that MainActivity.setOrientation sets. getUnifiedLaunchScreenImageName reads
    // the same flag, so the layout and the drawable names stay paired.
    if (SGApplicationInfosUtil.isIsTabletApp()) {
      return R.layout.unified_launch_screen_tablet;
    } else {
      return R.layout.unified_splash_screen;
    }
  }

  private static String getUnifiedLaunchScreenLayersName(int unifiedLaunchScreenLayout)
  {
    // Keyed on the layout ID rather than on the flag, so the prefix always matches the layout
    // passed in.
    if (unifiedLaunchScreenLayout == R.layout.unified_launch_screen_tablet) {
      return "UnifiedLaunchScreenTabletLayer";
    } else {
      return "UnifiedLaunchScreenLayer";
    }
  }

  private static String getUnifiedLaunchScreenImageName()
  {
    if (SGApplicationInfosUtil.isIsTabletApp()) {
      return "sg_unified_launch_screen_tablet";
    } else {
      return "sg_unified_launch_screen";
    }
  }
}
