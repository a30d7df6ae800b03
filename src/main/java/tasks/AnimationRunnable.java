package tasks;

import android.view.animation.Animation;

/**
 * Posted 3 s after the screen starts its pulsing animation: the pulsing stops.
 */
public class AnimationRunnable implements Runnable {
    public final Object activity;
    public final Animation animation;
    public final int kind;

    public AnimationRunnable(Object activity, Animation animation, int kind) {
        this.activity = activity;
        this.animation = animation;
        this.kind = kind;
    }

    @Override
    public void run() {
        animation.cancel();
    }
}
