package tasks;

import android.view.animation.Animation;

import org.talnozo.self_registration.ui.CheckListActivity;

/**
 * Posted 3 s after the screen starts its pulsing animation: the pulsing stops.
 */
public class CheckListAnimationRunnable implements Runnable {
    public final CheckListActivity activity;
    public final Animation animation;
    public final int kind;

    public CheckListAnimationRunnable(CheckListActivity activity, Animation animation, int kind) {
        this.activity = activity;
        this.animation = animation;
        this.kind = kind;
    }

    @Override
    public void run() {
        animation.cancel();
    }
}
