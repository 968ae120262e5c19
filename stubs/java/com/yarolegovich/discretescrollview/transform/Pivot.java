// Stand-in for DiscreteScrollView 1.4 (com.yarolegovich.discretescrollview), which no registry serves: only the members this app calls.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

/** A pivot point on one axis of a view, where scaling and rotation are anchored. */
public class Pivot {
    public static final int AXIS_X = 0;
    public static final int AXIS_Y = 1;

    private static final int PIVOT_CENTER = -1;

    private final int axis;
    private final int pivotPoint;

    /** {@code pivotPoint} is in pixels from the view's left ({@link #AXIS_X}) or top ({@link #AXIS_Y}) edge. */
    public Pivot(int axis, int pivotPoint) {
        if (axis != AXIS_X && axis != AXIS_Y) {
            throw new IllegalArgumentException("axis must be Pivot.AXIS_X or Pivot.AXIS_Y");
        }
        this.axis = axis;
        this.pivotPoint = pivotPoint;
    }

    public void setOn(View view) {
        if (axis == AXIS_X) {
            view.setPivotX(pivotPoint == PIVOT_CENTER ? view.getWidth() * 0.5f : pivotPoint);
        } else {
            view.setPivotY(pivotPoint == PIVOT_CENTER ? view.getHeight() * 0.5f : pivotPoint);
        }
    }

    public enum X {
        CENTER;

        public Pivot create() {
            return new Pivot(AXIS_X, PIVOT_CENTER);
        }
    }
}
