package app.tabs;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.tabs.TabLayout;

/**
 * Places a TabLayout's selection indicator while it moves from one tab to another. This base
 * moves both edges linearly; subclasses change the curve.
 */
public class IndicatorInterpolator {

    /**
     * The bounds of the tab's view, or an empty rectangle when there is no tab.
     */
    public static RectF calculateIndicatorWidthForTab(TabLayout tabLayout, View tab) {
        if (tab == null) {
            return new RectF();
        }
        return new RectF(tab.getLeft(), tab.getTop(), tab.getRight(), tab.getBottom());
    }

    public void setIndicatorBoundsForOffset(
            TabLayout tabLayout,
            View startTitle,
            View endTitle,
            float fraction,
            Drawable indicator) {
        RectF startIndicator = calculateIndicatorWidthForTab(tabLayout, startTitle);
        RectF endIndicator = calculateIndicatorWidthForTab(tabLayout, endTitle);
        indicator.setBounds(
                AnimationUtils.lerp((int) startIndicator.left, (int) endIndicator.left, fraction),
                indicator.getBounds().top,
                AnimationUtils.lerp((int) startIndicator.right, (int) endIndicator.right, fraction),
                indicator.getBounds().bottom);
    }
}
