/*
 * Exposes SplashScreenModule to JavaScript by returning it, built on the host's
 * ReactApplicationContext, as this package's only native module; the package declares no view
 * managers, so that list is immutable and empty.
 */
package com.telbero.android.app10675.Modules.SplashScreenModule;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

public class SplashScreenModulePackage implements ReactPackage {
  @Override
  public List<NativeModule> createNativeModules(ReactApplicationContext reactContext)
  {
    return Collections.singletonList(new SplashScreenModule(reactContext));
  }

  @Override
  public List<ViewManager> createViewManagers(ReactApplicationContext reactContext)
  {
    return Collections.emptyList();
  }
}
