/*
 * Moves the tab indicator between two tabs by easing its left and right edges separately, so it
 * stretches while moving and settles at the end tab's bounds when fraction reaches 1.
 */
package app.tabs;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

import com.google.android.material.animation.AnimationUtils;

/**
 * Used to make the active TabLayout indicator move smoothly from one tab to another.
 */
public class TabIndicatorInterpolator extends IndicatorInterpolator {

    @Override
    public void setIndicatorBoundsForOffset(
            TabLayout tabLayout,
            View startTitle,
            View endTitle,
            float fraction,
            Drawable indicator) {
        RectF startIndicator = calculateIndicatorWidthForTab(tabLayout, startTitle);
        RectF endIndicator = calculateIndicatorWidthForTab(tabLayout, endTitle);

        float orderedIndicatorLeft;
        float orderedIndicatorRight;
        // The edge on the side of travel uses the fast-starting sine curve and the trailing edge
        // uses easeInSine; e.g. from 0–100 to 200–300 at fraction 0.5, left is about 0 + 0.293 ×
        // 200 ≈ 59 and right about 100 + 0.707 × 200 ≈ 241.
        if (startIndicator.left < endIndicator.left) {
            orderedIndicatorLeft = easeInSine(fraction);
            orderedIndicatorRight = (float) Math.sin(Math.PI * fraction / 2f);
        } else {
            orderedIndicatorLeft = (float) Math.sin(Math.PI * fraction / 2f);
            orderedIndicatorRight = easeInSine(fraction);
        }

        // Top and bottom are kept from the indicator's current bounds; only the horizontal edges
        // change.
        indicator.setBounds(
                AnimationUtils.lerp(
                        (int) startIndicator.left, (int) endIndicator.left, orderedIndicatorLeft),
                indicator.getBounds().top,
                AnimationUtils.lerp(
                        (int) startIndicator.right, (int) endIndicator.right, orderedIndicatorRight),
                indicator.getBounds().bottom);
    }

    /**
     * Maps 0 to 0 and 1 to 1, rising slowly at first, e.g. 0.5 gives 1 − cos(π/4) ≈ 0.293.
     */
    public static float easeInSine(float x) {
        return (float) (1f - Math.cos((x * Math.PI) / 2f));
    }
}
