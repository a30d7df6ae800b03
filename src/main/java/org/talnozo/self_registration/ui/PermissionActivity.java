/*
 * Shows whether the location and camera permissions are granted, lets the user request each one,
 * and offers language tabs. Tab selection calls LocalizationManager.setLanguage and stores the
 * chosen id in registrationData.nationalId. updatePermissionStatus runs on every resume and after
 * each grant. It rewrites both status texts and enables Continue once both permissions are held.
 * When the system reports a permanent denial, onPermissionsDenied shows a dialog whose positive
 * button uses a settings listener. The camera case takes precedence over location when both are
 * denied in the same result.
 */
package org.talnozo.self_registration.ui;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.List;

import app.registration.ui.BaseActivity;
import app.registration.ui.DismissButtonListener;
import app.callback.ActionClickListener2;
import app.callback.ButtonClickHandler;
import app.callback.PermissionClickListener;
import app.callback.PermissionDismissListener;
import app.callback.PermissionSettingsClickListener;
import app.callback.PermissionSettingsDialogListener;
import app.databinding.PermissionBaseBinding;
import language.LanguageChangeListener;
import localization.LocalizationManager;
import pub.devrel.easypermissions.EasyPermissions;

import org.talnozo.self_registration.R;

public class PermissionActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    public static final int UNSET = 0;
    /**
     * These flags are only ever set to true here, never back to false, so once Continue is enabled
     * this method does not disable it again.
     */
    public boolean locationGranted = false;
    public boolean cameraGranted = false;
    /**
     * Location counts as granted only when both fine and coarse are held, because hasPermissions
     * requires every listed permission.
     */
    public String[] locationPermissions = { "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION" };
    public String[] cameraPermissions = { "android.permission.CAMERA" };

    public LocalizationManager localizationManager;
    public TabLayout tabLayout;
    public PermissionBaseBinding binding;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions turns the raw result into a call to onPermissionsGranted or
        // onPermissionsDenied below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) return;

        binding = DataBindingUtil.setContentView(this, R.layout.activity_permission);
        binding.setLifecycleOwner(this);

        // Continue and the camera button share PermissionClickListener with different integer
        // arguments (0 and 1); the location button uses ActionClickListener2 instead.
        binding.navigationBar.setOnContinueButtonClickListener(new PermissionClickListener(this, 0));
        binding.navigationBar.setOnBackButtonClickListener(new ButtonClickHandler(this, 6));

        tabLayout = binding.languagesTabLayout;
        localizationManager = new LocalizationManager(getApplicationContext());
        localizationManager.languageChangeListener = new LanguageChangeListener(this, 5);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // Skips the selection made while the tabs are first filled in
            public boolean initialized = false;

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // TabLayout auto-selects the first tab added to an empty layout, which fires this
                // callback before initialized is true, so that automatic pick never changes the
                // language. The later tab.select() for the current language is also skipped,
                // because its tag equals nationalId.
                if (initialized && !tab.getTag().equals(registrationData.nationalId)) {
                    String tabId = tab.getTag().toString();
                    // The progress dialog is shown before setLanguage so it is visible while the
                    // language change runs.
                    showProgressDialog();
                    localizationManager.setLanguage(tabId);
                    registrationData.nationalId = tabId;
                }
                initialized = true;
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        binding.locationButton.setOnClickListener(new ActionClickListener2(this, 10));
        binding.cameraButton.setOnClickListener(new PermissionClickListener(this, 1));

        // Each entry is a Gson map whose "text" is the tab label and whose "id" becomes the tag
        // compared with registrationData.nationalId.
        ArrayList<LinkedTreeMap<String, Object>> languages = (ArrayList<LinkedTreeMap<String, Object>>) LocalizationManager.getValue(this, "supported_languages");
        for (int i = 0; i < languages.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(languages.get(i).get("text").toString());
            tab.setTag(languages.get(i).get("id"));
            tabLayout.addTab(tab);
            // The tab whose id matches the stored language is selected; if none match, the
            // automatically selected first tab stays selected.
            if (languages.get(i).get("id").equals(registrationData.nationalId)) {
                tab.select();
            }
        }

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // The granted list is not inspected; both permissions are re-checked from scratch.
        updatePermissionStatus();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A denial list containing the camera permission shows only the camera dialog, even if
        // location was denied in the same result.
        if (perms.contains("android.permission.CAMERA")) {
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(LocalizationManager.getValue(this, "permission_camera_settings_alert_description").toString());
                builder.setPositiveButton(LocalizationManager.getValue(this, "permission_camera_settings_alert_ok").toString(), new PermissionSettingsDialogListener(this));
                builder.setNegativeButton(LocalizationManager.getValue(this, "permission_camera_settings_alert_cancel").toString(), PermissionDismissListener.INSTANCE);
                builder.show();
            }
        } else {
            // Location dialog appears only for a non-empty list that has a permanent denial;
            // ordinary denials show nothing and the user can press the button again.
            if (perms.size() > 0 && EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(LocalizationManager.getValue(this, "permission_location_settings_alert_desciption").toString());
                builder.setPositiveButton(LocalizationManager.getValue(this, "permission_location_settings_alert_ok").toString(), new PermissionSettingsClickListener(this, 0));
                builder.setNegativeButton(LocalizationManager.getValue(this, "permission_location_settings_alert_cancel").toString(), DismissButtonListener.PERMISSION_DISMISS);
                builder.show();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-checked on every resume so grants made in system settings while away are reflected on
        // return.
        updatePermissionStatus();
    }

    /**
     * Reads the current grants through EasyPermissions, writes a localized granted or not-granted
     * text for each, and enables Continue when both flags are true.
     */
    public final void updatePermissionStatus() {
        Object permissionMessage;
        if (EasyPermissions.hasPermissions(this, locationPermissions)) {
            locationGranted = true;
            permissionMessage = LocalizationManager.getValue(this, "permission_granted");
        } else {
            permissionMessage= LocalizationManager.getValue(this, "permission_not_granted");
        }
        binding.locationNotGrantedTextView.setText(permissionMessage.toString());

        if (EasyPermissions.hasPermissions(this, cameraPermissions)) {
            cameraGranted = true;
            permissionMessage = LocalizationManager.getValue(this, "permission_granted");
        } else {
            permissionMessage = LocalizationManager.getValue(this, "permission_not_granted");
        }
        binding.cameraNotGrantedTextView.setText(permissionMessage.toString());

        if (locationGranted && cameraGranted) {
            binding.navigationBar.setContinueButtonEnabled(true);
        }

        // Pushes the new texts to the views immediately instead of waiting for the next frame.
        binding.executePendingBindings();
    }

}
