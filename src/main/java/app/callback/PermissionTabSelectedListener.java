package app.callback;

import com.google.android.material.tabs.TabLayout;

import org.talnozo.self_registration.ui.PermissionActivity;

public class PermissionTabSelectedListener implements TabLayout.d_2 {
    public final PermissionActivity activity;

    public PermissionTabSelectedListener(final PermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(TabLayout.Tab tab) {
        // The tab text is the language code
        String language = tab.a.toString();
        // Shows progress, switches the localization language, and records the same code in the
        // registration data.
        activity.showProgressDialog();
        activity.localizationManager.setLanguage(language);
        activity.registrationData.language = language;
    }

    @Override
    public void a(TabLayout.Tab tab) {

    }

    @Override
    public void c(TabLayout.Tab tab) {

    }
}
