package tasks;

import android.view.animation.Animation;

/**
 * Runs 3 s after the screen starts its pulsing animation: the pulsing stops.
 */
public class AnimationRunnable implements Runnable {
    public final Animation animation;

    public AnimationRunnable(Object activity, Animation animation, int kind) {
        this.animation = animation;
    }

    @Override
    public void run() {
        animation.cancel();
    }
}
