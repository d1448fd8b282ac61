/*
 * Lets JavaScript show or hide the native splash through SplashScreen, passing the current
 * activity, which may be null. Both promises resolve with null as soon as the SplashScreen call
 * returns, which may be before its UI-thread work has run.
 */
package com.telbero.android.app10675.Modules.SplashScreenModule;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class SplashScreenModule extends ReactContextBaseJavaModule {
  public SplashScreenModule(ReactApplicationContext reactContext)
  {
    super(reactContext);
  }

  @ReactMethod
  public void show(final Promise promise)
  {
    SplashScreen.show(getCurrentActivity());
    promise.resolve(null);
  }

  @ReactMethod
  public void hide(final Promise promise)
  {
    SplashScreen.hide(getCurrentActivity());
    promise.resolve(null);
  }

  @Override
  public String getName()
  {
    return "SplashScreenModule";
  }
}
