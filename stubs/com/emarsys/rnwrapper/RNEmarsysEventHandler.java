// Stand-in for the Emarsys React Native wrapper's event handler (not served from a registry here).
// The real one forwards Emarsys events to JavaScript; this one says in the log that it is attached.
package com.emarsys.rnwrapper;

import android.util.Log;

import com.emarsys.Emarsys;

public class RNEmarsysEventHandler {
  private static final RNEmarsysEventHandler instance = new RNEmarsysEventHandler();

  public static RNEmarsysEventHandler getInstance() {
    return instance;
  }

  public void setEventHandlers() {
    Log.i(Emarsys.TAG, "React Native event handlers set");
  }
}
