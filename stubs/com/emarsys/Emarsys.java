// Stand-in for the Emarsys SDK's entry point (the SDK is not served from a registry here). It keeps
// the config it is set up with and says in the log what it was given.
package com.emarsys;

import android.util.Log;

import com.emarsys.config.EmarsysConfig;

public class Emarsys {
  public static final String TAG = "Emarsys";
  private static EmarsysConfig config;
  private static final Push push = new Push();

  public static void setup(EmarsysConfig emarsysConfig) {
    config = emarsysConfig;
    Log.i(TAG, "setup for " + config.getApplication().getPackageName() + ": applicationCode=" + config.getApplicationCode() + ", merchantId=" + config.getMerchantId()
        + ", verboseConsoleLogging=" + config.isVerboseConsoleLoggingEnabled());
  }

  public static Push getPush() {
    return push;
  }

  public static class Push {
    public void setPushToken(String pushToken) {
      Log.i(TAG, "push token " + pushToken + " for applicationCode=" + (config == null ? null : config.getApplicationCode()));
    }
  }
}
