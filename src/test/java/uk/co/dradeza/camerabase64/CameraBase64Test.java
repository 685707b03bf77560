/*
 * Robolectric tests for CameraBase64 on a stub Form. One test sends a cancelled result and then a
 * successful result back for the capture intent it started, and checks that the reported Base64
 * text decodes to the same PNG bitmap. The other test expects YailRuntimeError when no activity
 * can handle the intent.
 */
package uk.co.dradeza.camerabase64;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CameraBase64Test {
  final Form screen = Robolectric.setupActivity(Form.class);
  final CameraBase64 camera = new CameraBase64(screen);

  @Test
  public void takesPicture() {
    // The system property "picture" can replace the default image path.
    Bitmap picture = BitmapFactory.decodeFile(System.getProperty("picture", "src/test/resources/picture.png"));
    camera.TakeThumbnailPictureAsBase64();
    Intent capture = shadowOf(screen).getNextStartedActivity();
    // The cancel comes first, so the single-log assertion below also proves a cancel dispatches no
    // event.
    shadowOf(screen).receiveResult(capture, Activity.RESULT_CANCELED, null);
    shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", picture));
    // The stub EventDispatcher logs each event's first argument under the event name, so the log
    // count equals the event count.
    assertEquals(1, ShadowLog.getLogsForTag("AfterPictureBase64").size());
    String text = ShadowLog.getLogsForTag("AfterPictureBase64").get(0).msg;
    System.out.println(text);
    byte[] png = Base64.decode(text, Base64.DEFAULT);
    // A PNG signature has "PNG" at bytes 1 to 3.
    assertEquals("PNG", new String(png, 1, 3));
    assertTrue(BitmapFactory.decodeByteArray(png, 0, png.length).sameAs(picture));
  }

  @Test(expected = YailRuntimeError.class)
  public void noCameraAppRaises() {
    // With this set, startActivity throws when no activity resolves the intent.
    shadowOf(screen.getApplication()).checkActivities(true);
    camera.TakeThumbnailPictureAsBase64();
  }
}
