/*
 * Switches the app language when a language tab is selected. It shows the progress dialog, hands
 * the tab's language code to the localization manager, and also keeps that code in
 * registrationData.nationalId. Unselect and reselect do nothing, so tapping the current tab
 * changes nothing.
 */
package app.callback;

import com.google.android.material.tabs.TabLayout;

import org.talnozo.self_registration.ui.PermissionActivity;

public class PermissionTabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final PermissionActivity activity;

    public PermissionTabSelectedListener(final PermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The tab tag is the language code
        String language = tab.getTag().toString();
        activity.showProgressDialog();
        activity.localizationManager.setLanguage(language);
        activity.registrationData.nationalId = language;
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
