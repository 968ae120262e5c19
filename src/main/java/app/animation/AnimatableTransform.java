/*
 * Holds the optional animated properties of a transform, each stored as an immutable reference
 * that may be null. Getters return the stored values unchanged. createContent wraps the whole
 * model in a TransformAnimation. As a ContentModel it yields no Content of its own, because
 * toContent returns null.
 */
package app.animation;

import android.graphics.PointF;

import androidx.annotation.Nullable;

import app.content.Content;
import app.keyframe.TransformAnimation;
import app.model.ContentModel;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.BaseLayer;

public class AnimatableTransform implements ContentModel {
    @Nullable private final AnimatableValue<PointF, PointF> position;
    @Nullable private final AnimatableShapeValue shape;
    @Nullable private final AnimatableRotationValue rotation;
    @Nullable private final AnimatableFloatValue opacity;
    @Nullable private final AnimatableFloatValue anchor;
    @Nullable private final AnimatableFloatValue scaleX;
    @Nullable private final AnimatableFloatValue scaleY;
    @Nullable private final AnimatableAngleValue skewAngle;
    @Nullable private final AnimatableFloatValue skew;

    public AnimatableTransform() {
        // Builds a transform with every property absent, so each getter returns null.
        this(null, null, null, null, null, null, null, null, null);
    }

    /**
     * Arguments come in a different order from the field declarations. Shape precedes position,
     * and skewAngle, anchor and skew sit between opacity and the two scales, so positional callers
     * must follow this signature exactly.
     */
    public AnimatableTransform(@Nullable AnimatableShapeValue shape, @Nullable AnimatableValue<PointF, PointF> position,
                        @Nullable AnimatableRotationValue rotation, @Nullable AnimatableFloatValue opacity,
                        @Nullable AnimatableAngleValue skewAngle, @Nullable AnimatableFloatValue anchor,
                        @Nullable AnimatableFloatValue skew, @Nullable AnimatableFloatValue scaleX, @Nullable AnimatableFloatValue scaleY) {
        this.shape = shape;
        this.position = position;
        this.rotation = rotation;
        this.opacity = opacity;
        this.skewAngle = skewAngle;
        this.anchor = anchor;
        this.skew = skew;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    /**
     * Passes this model itself, so the animation reads properties through the getters; each call
     * makes a fresh TransformAnimation.
     */
    public TransformAnimation createContent() {
        return new TransformAnimation(this);
    }

    @Nullable
    public AnimatableShapeValue getShape() {
        return shape;
    }

    @Nullable
    public AnimatableFloatValue getSkew() {
        return skew;
    }

    @Nullable
    public AnimatableAngleValue getSkewAngle() {
        return skewAngle;
    }

    @Nullable
    public AnimatableValue<PointF, PointF> getPosition() {
        return position;
    }

    @Nullable
    public AnimatableFloatValue getOpacity() {
        return opacity;
    }

    @Nullable
    public AnimatableRotationValue getRotation() {
        return rotation;
    }

    @Nullable
    public AnimatableFloatValue getScaleX() {
        return scaleX;
    }

    @Nullable
    public AnimatableFloatValue getScaleY() {
        return scaleY;
    }

    /**
     * Returns null whatever drawable and layer are given, so this model builds no Content through
     * this path.
     */
    @Override @Nullable public Content toContent(LottieDrawable lottieDrawable,
            BaseLayer layer) {
        return null;
    }

    @Nullable
    public AnimatableFloatValue getAnchor() {
        return anchor;
    }
}
