package app.tabs;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

/**
 * Places a TabLayout's selection indicator while it moves from one tab to another; subclasses
 * give the curve.
 */
public abstract class IndicatorInterpolator {

    /**
     * The bounds of the tab's view, or an empty rectangle when there is no tab.
     */
    public static RectF calculateIndicatorWidthForTab(TabLayout tabLayout, View tab) {
        if (tab == null) {
            return new RectF();
        }
        return new RectF(tab.getLeft(), tab.getTop(), tab.getRight(), tab.getBottom());
    }

    public abstract void setIndicatorBoundsForOffset(
            TabLayout tabLayout,
            View startTitle,
            View endTitle,
            float fraction,
            Drawable indicator);
}
