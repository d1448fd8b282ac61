/*
 * Hosts the React Native root component "ReactNativeEngage" and sets up the platform around it. On
 * creation it turns off navigation-bar contrast enforcement on API 35 and later, locks the
 * orientation, shows the native splash dialog and passes the launch intent to Klaviyo push
 * handling. onNewIntent passes later intents the same way. setOrientation runs again on each
 * configuration change and records the tablet decision in SGApplicationInfosUtil, which
 * SplashScreen reads to pick its layout. onDestroy hides the splash.
 */
package com.telbero.android.app10675;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.facebook.react.ReactActivity;
import com.klaviyo.analytics.Klaviyo;
import com.telbero.android.app10675.Modules.SplashScreenModule.SplashScreen;

public class MainActivity extends ReactActivity {
  @Override
  protected String getMainComponentName()
  {
    return "ReactNativeEngage";
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
      getWindow().setNavigationBarContrastEnforced(false);
    }

    // Orientation comes first so the tablet flag that SplashScreen reads for its layout and image
    // names is already set.
    setOrientation();

    SplashScreen.show(this);

    String klaviyoApiKey = getResources().getString(R.string.klaviyo_public_api_key);

    // Klaviyo handling runs only when the key resource is non-empty.
    if (!klaviyoApiKey.equals("")) {
      Klaviyo.INSTANCE.handlePush(getIntent());
    }
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();

    // Because the activity is finishing, hide skips dismiss and only clears the static dialog.
    SplashScreen.hide(this);
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig)
  {
    super.onConfigurationChanged(newConfig);

    setOrientation();
  }

  @Override
  public void onNewIntent(Intent intent)
  {
    super.onNewIntent(intent);

    String klaviyoApiKey = getResources().getString(R.string.klaviyo_public_api_key);

    if (!klaviyoApiKey.equals("")) {
      Klaviyo.INSTANCE.handlePush(intent);
    }
  }

  private void setOrientation()
  {
    DisplayMetrics displayMetrics = new DisplayMetrics();

    getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

    // Size of the screen in inch
    double screenSizeInches = Math.sqrt(Math.pow((double) displayMetrics.widthPixels / displayMetrics.xdpi, 2) + Math.pow((double) displayMetrics.heightPixels / displayMetrics.ydpi, 2));
    boolean isTabletApp = getResources().getBoolean(R.bool.isTabletApp);

    // Diagonal from pixels over dpi per axis: 1080x2400 px at 420 dpi gives 2.57 and 5.71 inches,
    // about 6.3 diagonal, so portrait. Only a tablet build on a screen over 6.9 inches gets
    // landscape.
    if (screenSizeInches <= 6.9 || !isTabletApp) {
      SGApplicationInfosUtil.setIsTabletApp(false);
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    } else if (screenSizeInches > 6.9) {
      SGApplicationInfosUtil.setIsTabletApp(true);
      // No reverse landscape device detection
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }
  }
}
