/*
 * Scales and fades each item of a DiscreteScrollView by its distance from the centred position.
 * The centred item shows at full size and full opacity, while neighbours shrink toward 0.86 and
 * their listed child views fade out. The vertical scale pivot is measured once, on the first item
 * transformed, and reused for every later item.
 */
package app.ui.transform;

import android.view.View;

import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;
import com.yarolegovich.discretescrollview.transform.Pivot;

import java.util.List;

public final class ScaleAndFadeTransformer implements DiscreteScrollItemTransformer {

    private final List<Integer> hideViewIds;

    private float maxScale;
    private float minScale;
    private final int originViewId;

    private float scaleRange;
    private Pivot pivot;
    private Pivot scalePivot;

    public ScaleAndFadeTransformer(int originViewId, List<Integer> hideViewsIds) {
        this.originViewId = originViewId;
        this.hideViewIds = hideViewsIds;
        this.pivot = Pivot.X.CENTER.create();
        this.minScale = 0.86f;
        this.maxScale = 1.0f;
        this.scaleRange = 1.0f - minScale;
    }

    @Override
    public void transformItem(View item, float position) {
        // Computed on the first transform
        if (this.scalePivot == null) {
            // Vertical centre of the origin view inside the item; for example top 40 and height
            // 100 give 90.
            int scalePivotValue = item.findViewById(originViewId).getTop()
                    + (item.findViewById(
                            originViewId
                    ).getHeight() / 2);

            this.scalePivot = new Pivot(1, scalePivotValue);
        }

        this.pivot.setOn(item);
        this.scalePivot.setOn(item);

        // Position 0 gives 1, so scale 1.0 and alpha 1; position ±0.5 gives 0.5, so scale 0.86 +
        // 0.14 × 0.5 = 0.93 and alpha 0.5; position ±1 gives scale 0.86 and alpha 0.
        float absPosition = 1f - Math.abs(position);
        item.setScaleX(minScale + scaleRange * absPosition);
        item.setScaleY(minScale + scaleRange * absPosition);

        for (int viewId : hideViewIds) {
            item.findViewById(viewId).setAlpha(absPosition);
        }
    }
}
