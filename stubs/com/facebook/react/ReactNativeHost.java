// Stand-in for React Native's ReactNativeHost: the application's settings for React Native, above
// all the packages whose native modules the React host makes.
package com.facebook.react;

import android.app.Application;

import java.util.List;

public abstract class ReactNativeHost {
  private final Application application;

  protected ReactNativeHost(Application application) {
    this.application = application;
  }

  protected final Application getApplication() {
    return application;
  }

  protected abstract List<ReactPackage> getPackages();

  protected String getJSMainModuleName() {
    return "index.android";
  }

  public abstract boolean getUseDeveloperSupport();
}
