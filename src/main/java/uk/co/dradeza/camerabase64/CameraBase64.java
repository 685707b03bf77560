/*
 * Lets an App Inventor app take a camera thumbnail and receive it as Base64 text. The constructor
 * registers with the form for activity results and keeps the request code.
 * TakeThumbnailPictureAsBase64 starts the camera with that code. resultReturned matches the code,
 * PNG-encodes the returned bitmap, Base64-encodes the bytes and fires AfterPictureBase64.
 */
package uk.co.dradeza.camerabase64;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Base64;

import com.google.appinventor.components.annotations.SimpleEvent;
import com.google.appinventor.components.annotations.SimpleFunction;
import com.google.appinventor.components.runtime.ActivityResultListener;
import com.google.appinventor.components.runtime.AndroidNonvisibleComponent;
import com.google.appinventor.components.runtime.ComponentContainer;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;

import java.io.ByteArrayOutputStream;

public class CameraBase64 extends AndroidNonvisibleComponent implements ActivityResultListener {
  final Activity activity;
  /**
   * Issued by the form; resultReturned compares against it to ignore results meant for other
   * components.
   */
  private final int requestCapture;

  public CameraBase64(ComponentContainer container) {
    super(container.$form());
    this.activity = container.$context();
    this.requestCapture = form.registerForActivityResult(this);
  }

  @SimpleFunction(description = "Takes Thumbnail Picture with Camera and returns base64 string")
  public void TakeThumbnailPictureAsBase64() {
    Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
    try {
        this.activity.startActivityForResult(intent, this.requestCapture);
    } catch (ActivityNotFoundException e) {
        // Raised when no app on the device handles the image-capture intent.
        throw new YailRuntimeError(e.getMessage(), "Cannot start activity");
    }
  }
  
  public void resultReturned(int requestCode, int resultCode, Intent data) {
    // Cancelled captures fall through silently, so AfterPictureBase64 fires only on success.
    if (requestCode == requestCapture && resultCode == Activity.RESULT_OK) {
        // The camera returns a thumbnail bitmap in the "data" extra
        Bitmap bitmap = (Bitmap) data.getExtras().get("data");
        AfterPictureBase64(bitMapToBase64(bitmap));
      }
   }

    public String bitMapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // PNG is lossless, so Android ignores the quality value 50.
        bitmap.compress(Bitmap.CompressFormat.PNG, 50, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream .toByteArray();
        // DEFAULT inserts a line break every 76 output characters.
        return Base64.encodeToString(byteArray, Base64.DEFAULT);
    }

  @SimpleEvent(description = "Called after the picture is taken. The text argument `base64Data` is the base64 string of the image")
  public void AfterPictureBase64(String base64Data) {
    EventDispatcher.dispatchEvent(this, "AfterPictureBase64", base64Data);
  }
}
