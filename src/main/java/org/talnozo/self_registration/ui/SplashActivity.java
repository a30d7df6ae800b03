/*
 * Shows the splash layout with an error text, a spinner and a retry button wired to a
 * ButtonClickHandler. It then sets registrationData.nationalId to "uk" and asks a new
 * LocalizationManager to load the "uk" language. The listener is assigned before setLanguage, so
 * it is already in place when the request starts.
 */
package org.talnozo.self_registration.ui;

import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.registration.ui.BaseActivity;
import app.callback.ButtonClickHandler;
import listener.LocalizationListener;
import localization.LocalizationManager;

import org.talnozo.self_registration.R;

public class SplashActivity extends BaseActivity {

    public LocalizationManager localization;
    public TextView errorText;
    public ProgressBar progressBar;
    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        errorText = findViewById(R.id.errorText);
        progressBar = findViewById(R.id.spinner);
        localization = new LocalizationManager(this);
        localization.listener = new LocalizationListener(this, 7);
        findViewById(R.id.retryButton).setOnClickListener(new ButtonClickHandler(this, 8));
        registrationData.nationalId = "uk";
        localization.setLanguage("uk");
    }

}
