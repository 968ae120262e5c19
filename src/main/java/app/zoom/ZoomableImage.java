package app.zoom;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import javax.annotation.concurrent.ThreadSafe;

/**
 * This interface represents an image that holds an Drawable and its rectangle area
 * @see ZoomableImageHolder
 */
@ThreadSafe
public interface ZoomableImage {

    /**
     * Get the Rect of the image
     * @return Rect
     */
    Rect getBounds ();

    /**
     * Returns the Drawable that goes with the Rect from getBounds.
     */
    Drawable getDrawable ();

}
