/*
 * Checks two bottom sheet helpers on their own: a state command applied to a bare
 * BottomSheetBehavior, and an offset listener on a ValueAnimator that drives a
 * MaterialShapeDrawable. Neither test needs an activity, because Robolectric supplies the context
 * for a plain View.
 */
package com.wellevan.aronswallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.shape.MaterialShapeDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.bottomsheet.SheetOffsetListener;
import app.bottomsheet.SheetStateCommand;

/** The bottom sheet helpers, used as the README's examples use them. */
@RunWith(RobolectricTestRunner.class)
public class BottomSheetTest {

    @Test
    public void stateCommandSetsTheSheetsStateAndReportsItHandled() {
        BottomSheetBehavior<View> behavior = new BottomSheetBehavior<>();
        SheetStateCommand expand = new SheetStateCommand(behavior, BottomSheetBehavior.STATE_EXPANDED);
        // perform must return true, and the behavior's state must read back as expanded even
        // though no sheet view is attached to it.
        assertTrue(expand.perform(new View(RuntimeEnvironment.getApplication()), null));
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, behavior.getState());
    }

    @Test
    public void offsetListenerPassesTheAnimatedValueOnAsTheInterpolation() {
        MaterialShapeDrawable shape = new MaterialShapeDrawable();
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new SheetOffsetListener(shape));
        // With a linear interpolator the animated value equals the fraction, so 0.25 in gives 0.25
        // as the shape's interpolation, compared with zero tolerance.
        animator.setCurrentFraction(0.25f);
        assertEquals(0.25f, shape.getInterpolation(), 0f);
    }
}
