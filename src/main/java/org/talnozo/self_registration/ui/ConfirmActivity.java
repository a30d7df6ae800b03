/*
 * Final screen: shows the registration code from registrationData.status, sends the finish button
 * to ActivityClickHandler with 2, and pulses the check image with an endless reversing animation
 * that is handed to AnimationRunnable after three seconds.
 */
package org.talnozo.self_registration.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.databinding.DataBindingUtil;

import org.talnozo.self_registration.R;

import app.registration.ui.BaseActivity;
import app.callback.ActivityClickHandler;
import app.databinding.RegistrationCodeBinding;
import tasks.AnimationRunnable;

public class ConfirmActivity extends BaseActivity {

    public static final int defaultValue = 0;

    public RegistrationCodeBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the activity is already finishing after BaseActivity.onCreate, nothing is inflated or
        // wired.
        if (isFinishing()) return;
        binding = DataBindingUtil.setContentView(this, R.layout.activity_confirm);
        binding.setLifecycleOwner(this);

        // The code is shown exactly as stored in registrationData.status.
        binding.registrationCodeTextView.setText(registrationData.status);

        binding.finishButton.setOnClickListener(new ActivityClickHandler(this, 2));

        // The check image pulses forever; after 3000 ms AnimationRunnable receives the
        // animation, with 2 as its last argument.
        Animation runningAnimation = AnimationUtils.loadAnimation(this, R.anim.ease_in_anim);
        runningAnimation.setRepeatCount(Animation.INFINITE);
        runningAnimation.setRepeatMode(Animation.REVERSE);

        binding.checkImage.startAnimation(runningAnimation);

        // The handler uses the main looper, so the delayed runnable runs on the UI thread.
        Handler mainThreadHandler = new Handler(this.getMainLooper());
        mainThreadHandler.postDelayed(new AnimationRunnable(this,
                runningAnimation,
                2), 3_000);
    }


}
