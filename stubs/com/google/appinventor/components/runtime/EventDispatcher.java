// Stand-in for App Inventor's runtime.
package com.google.appinventor.components.runtime;

import android.util.Log;

public class EventDispatcher {
  public static boolean dispatchEvent(AndroidNonvisibleComponent component, String eventName, Object... args) {
    // This stub only logs the first argument under the event name and returns true, unlike App
    // Inventor, which runs the event's handler blocks.
    Log.i(eventName, (String) args[0]);
    return true;
  }
}
