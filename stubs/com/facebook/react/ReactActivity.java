// Stand-in for React Native's ReactActivity (React Native's engine is native code that cannot run on
// the JVM). It hands the React host its activity on resume and takes it back on pause and destroy,
// so the native modules see the shown activity as their current one.
package com.facebook.react;

import android.app.Activity;

public abstract class ReactActivity extends Activity {
  protected abstract String getMainComponentName();

  private ReactHost getReactHost() {
    return ((ReactApplication) getApplication()).getReactHost();
  }

  @Override
  protected void onResume() {
    super.onResume();
    getReactHost().onHostResume(this);
  }

  @Override
  protected void onPause() {
    super.onPause();
    getReactHost().onHostPause(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    getReactHost().onHostDestroy(this);
  }
}
