package app.zoom;

import android.graphics.drawable.Drawable;

import javax.annotation.concurrent.ThreadSafe;

/**
 * This interface represents an image that holds an Drawable and its rectangle area
 * @see ZoomableImage
 */
@ThreadSafe
public interface ZoomableImageHolder extends ZoomableImage {

  void setDrawable (Drawable drawable);

  void fadeInDrawable (Drawable drawable, float progressInterval, boolean displayForeground);

  void setProgress (float progress, boolean immediate);

  void onFailure (Throwable throwable);

  void setError (Throwable throwable);

  void onCompleted ();
}
