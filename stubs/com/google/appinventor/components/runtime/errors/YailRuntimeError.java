// Stand-in for App Inventor's runtime.
package com.google.appinventor.components.runtime.errors;

public class YailRuntimeError extends RuntimeException {
  /**
   * The errorType is dropped here, unlike App Inventor, which keeps it for getErrorType.
   */
  public YailRuntimeError(String message, String errorType) {
    super(message);
  }
}
