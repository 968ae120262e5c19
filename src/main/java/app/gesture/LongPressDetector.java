/*
 * Detects a long press from touch events and reports it only when the finger lifts, not while it
 * is still held. A down event records the time and position. A move beyond the system touch slop
 * cancels the pending press. An up event compares the elapsed time with the platform long-press
 * timeout and then calls the optional listener. All state lives in plain fields with no locking.
 */
package app.gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import javax.annotation.Nullable;

public class LongPressDetector {

    /**
     * True from down until up or cancel, and readable through isPressed.
     */
    boolean pressed;
    /**
     * Stays true only while the touch remains within the slop of its down position.
     */
    boolean longPressPending;
    long downTime;
    float downX, downY;
    @Nullable
    OnLongPressListener listener;
    /**
     * Scaled for display density, so the allowed drift is measured in pixels.
     */
    final float touchSlop;

    public LongPressDetector(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        reset();
    }

    public static LongPressDetector create(Context context) {
        return new LongPressDetector(context);
    }

    public void reset() {
        this.listener = null;
        clearPressState();
    }

    public boolean isPressed() {
        return pressed;
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                longPressPending = true;
                downTime = event.getEventTime();
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - downX) > touchSlop
                        || Math.abs(event.getY() - downY) > touchSlop) {
                    longPressPending = false;
                    break;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                pressed = false;
                longPressPending = false;
                break;
            case MotionEvent.ACTION_UP:
                pressed = false;
                // The up position is checked as well, so a release outside the slop cancels the
                // press even if no move event exceeded it.
                if (Math.abs(event.getX() - downX) > touchSlop
                        || Math.abs(event.getY() - downY) > touchSlop) {
                    longPressPending = false;
                }
                // the listener fires when the touch is released in place after the long-press timeout
                if (longPressPending) {
                    long eventDuration = event.getEventTime() - downTime;
                    // For example, with a 500 ms timeout, a release 600 ms after down fires the
                    // listener, while a release at 400 ms does not.
                    if (eventDuration >= ViewConfiguration.getLongPressTimeout()) {
                        if (listener != null) {
                            listener.onLongPress();
                        }
                    }
                }
                longPressPending = false;
                break;
            default:
                break;
        }
        // Every event is consumed, whatever its action.
        return true;
    }

    public void clearPressState() {
        pressed = false;
        longPressPending = false;
    }

    public void setListener(OnLongPressListener listener) {
        this.listener = listener;
    }

    public interface OnLongPressListener {
        boolean onLongPress();
    }
}
