package app.bottomsheet;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import shape.ShapeDrawable;

/**
 * Copies each animated value into the sheet's shape drawable as its offset, so the drawable
 * follows the animation frame by frame.
 */
public final class SheetOffsetListener implements ValueAnimator.AnimatorUpdateListener {
    public final BottomSheetBehavior sheet;

    public SheetOffsetListener(BottomSheetBehavior bottomSheetBehavior) {
        this.sheet = bottomSheetBehavior;
    }

    @Override
    public final void onAnimationUpdate(@NonNull ValueAnimator valueAnimator) {
        // The cast requires a float animator; an int or object animator throws ClassCastException
        // here.
        float floatValue = (Float) valueAnimator.getAnimatedValue();
        ShapeDrawable shapeDrawable = this.sheet.h;
        if (shapeDrawable != null) {
            ShapeDrawable.ShapeState shapeState = shapeDrawable.state;
            // Only redraw when the animated value actually changed
            if (shapeState.offset != floatValue) {
                shapeState.offset = floatValue;
                // The dirty flag is raised before invalidateSelf, so it is already set when the
                // redraw is requested.
                shapeDrawable.dirty = true;
                shapeDrawable.invalidateSelf();
            }
        }
    }
}
