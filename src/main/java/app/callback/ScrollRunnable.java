/*
 * Smoothly scrolls the statistics screen's scroll view to vertical position scrollY and horizontal
 * zero over 250 ms.
 */
package app.callback;

import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;

import org.talnozo.self_registration.ui.StatisticsActivity;

public final class ScrollRunnable implements Runnable {
    public final StatisticsActivity activity;
    public final float scrollY;

    public ScrollRunnable(StatisticsActivity activity, float scrollY) {
        this.activity = activity;
        this.scrollY = scrollY;
    }

    @Override
    public final void run() {
        // Any touch-driven nested scroll still in progress is stopped before the animated scroll
        // begins.
        activity.binding.scrollView.stopNestedScroll(ViewCompat.TYPE_TOUCH);
        NestedScrollView scrollView = activity.binding.scrollView;
        // smoothScrollBy takes deltas, so the targets become offsets. Example: scrollY 800 with a
        // current Y of 300 scrolls by 500.
        scrollView.smoothScrollBy(-scrollView.getScrollX(), (int) scrollY - scrollView.getScrollY(), 250);
    }
}
