package app.zoom;

import android.view.MotionEvent;

import javax.annotation.Nullable;
import javax.annotation.concurrent.ThreadSafe;

@ThreadSafe
public interface ZoomableController {

    /**
     * Reset the zoomableController state
     */
    void reset();

    /**
     * Release resources
     */
    void release();

    /**
     * Set the image together with its rect
     */
    void setImage(@Nullable ZoomableImage img);

    /**
     * Get the ZoomableImage
     * @return ZoomableImage, may be null
     */
    @Nullable ZoomableImage getImage();

    /**
     * Handles a touch event.
     *
     * @param event the touch event
     * @return whether an event was handled
     */
    boolean onTouchEvent(MotionEvent event);

}
