package jobs;

import android.view.animation.Animation;

import org.talnozo.self_registration.ui.ConfirmActivity;

/**
 * Posted 3 s after the screen starts its pulsing animation: the pulsing stops.
 */
public class ConfirmAnimationRunnable implements Runnable {
    public final ConfirmActivity activity;
    public final Animation animation;
    public final int kind;

    public ConfirmAnimationRunnable(ConfirmActivity activity, Animation animation, int kind) {
        this.activity = activity;
        this.animation = animation;
        this.kind = kind;
    }

    @Override
    public void run() {
        animation.cancel();
    }
}
