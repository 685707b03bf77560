// Stand-in for App Inventor's runtime.
package com.google.appinventor.components.runtime;

import android.app.Activity;
import android.content.Intent;
import java.util.ArrayList;

/**
 * Far less than App Inventor's Form: it only hands activity results to registered listeners.
 */
public class Form extends Activity implements ComponentContainer {
  private final ArrayList<ActivityResultListener> listeners = new ArrayList<>();

  public Form $form() {
    return this;
  }

  public Activity $context() {
    return this;
  }

  public int registerForActivityResult(ActivityResultListener listener) {
    listeners.add(listener);
    return listeners.size();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode > 0 && requestCode <= listeners.size()) {
      listeners.get(requestCode - 1).resultReturned(requestCode, resultCode, data);
    }
  }
}
