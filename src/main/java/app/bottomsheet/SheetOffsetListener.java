package app.bottomsheet;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.google.android.material.shape.MaterialShapeDrawable;

/**
 * Copies each animated value into the sheet's shape drawable as its interpolation, so the drawable
 * follows the animation frame by frame.
 */
public final class SheetOffsetListener implements ValueAnimator.AnimatorUpdateListener {
    public final MaterialShapeDrawable shape;

    public SheetOffsetListener(MaterialShapeDrawable shapeDrawable) {
        this.shape = shapeDrawable;
    }

    @Override
    public final void onAnimationUpdate(@NonNull ValueAnimator valueAnimator) {
        // The cast requires a float animator; an int or object animator throws ClassCastException
        // here.
        float floatValue = (Float) valueAnimator.getAnimatedValue();
        MaterialShapeDrawable shapeDrawable = this.shape;
        if (shapeDrawable != null) {
            // Only redraw when the animated value actually changed
            if (shapeDrawable.getInterpolation() != floatValue) {
                // setInterpolation marks the shape's path dirty and invalidates the drawable.
                shapeDrawable.setInterpolation(floatValue);
            }
        }
    }
}
