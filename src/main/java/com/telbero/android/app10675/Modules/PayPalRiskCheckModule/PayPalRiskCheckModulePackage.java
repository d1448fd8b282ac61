/*
 * Registers the PayPal risk check module: each call to createNativeModules builds a new
 * PayPalRiskCheckModule on the given context and wraps it in an immutable one-item list, while
 * createViewManagers contributes an immutable empty list.
 */
package com.telbero.android.app10675.Modules.PayPalRiskCheckModule;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

public class PayPalRiskCheckModulePackage implements ReactPackage {
  @Override
  public List<NativeModule> createNativeModules(ReactApplicationContext reactContext)
  {
    return Collections.singletonList(new PayPalRiskCheckModule(reactContext));
  }

  @Override
  public List<ViewManager> createViewManagers(ReactApplicationContext reactContext)
  {
    return Collections.emptyList();
  }
}
