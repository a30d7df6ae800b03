/*
 * Obtains a fresh device location before the registration continues. Once location permission is
 * held, onStart binds to LocationUpdatesService, and the connection callback asks it for updates.
 * A local broadcast receiver, registered only while the activity is resumed, takes the first
 * non-null location. It shows the location, stores it in registrationData.location and enables
 * Continue. While waiting, a SharedPreferences listener mirrors the LocationUtils
 * requesting-updates flag into the progress bar. onStop unbinds the service, drops the preference
 * listener and clears registrationData.refreshLocationMessage.
 */
package org.talnozo.self_registration.ui;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.List;

import app.registration.ui.BaseActivity;
import app.registration.ui.DismissButtonListener;
import app.callback.ActivityClickHandler;
import app.callback.PermissionSettingsClickListener;
import app.databinding.RefreshLocationBaseBinding;
import localization.LocalizationManager;
import location.LocationUtils;
import pub.devrel.easypermissions.EasyPermissions;

import org.talnozo.self_registration.R;
import org.talnozo.self_registration.service.LocationUpdatesService;

public class RefreshLocationActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks, SharedPreferences.OnSharedPreferenceChangeListener {
    public static final int UNSET = 0;
    public String[] locationPermissions = { "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION" };
    public LocationReceiver locationReceiver;
    /**
     * Set only after the binding connects, so it can be null when the first broadcast arrives; the
     * receiver checks for that.
     */
    public LocationUpdatesService locationService = null;
    /**
     * Set from bindService's return value in startLocationUpdates, set again on connection and
     * cleared on disconnect or in onStop; onStop unbinds only when this is true.
     */
    public boolean serviceBound = false;
    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LocationUpdatesService.LocalBinder binder = (LocationUpdatesService.LocalBinder) service;
            locationService = binder.getService();
            // Updates are requested only once the binder is available, so nothing is asked for if
            // binding never connects.
            locationService.requestLocationUpdates();
            serviceBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            locationService = null;
            serviceBound = false;
        }
    };

    public RefreshLocationBaseBinding binding;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) return;

        binding = DataBindingUtil.setContentView(this, R.layout.activity_refresh_location);
        binding.setLifecycleOwner(this);

        // Shows the message prepared before this screen opened; onStop later sets the field to
        // null.
        binding.editTextLocationCheck.setText(registrationData.refreshLocationMessage);
        // Continue stays disabled until a location arrives or the requesting flag turns off.
        binding.navigationBar.setContinueButtonEnabled(false);

        // Created once here but registered and unregistered around resume and pause, so broadcasts
        // sent while paused are missed.
        locationReceiver = new LocationReceiver();

        binding.navigationBar.setOnContinueButtonClickListener(new ActivityClickHandler(this, 7));
    }

    @Override
    public void onStart() {
        super.onStart();

        // With permission already held, updates start at once; otherwise the request under code 1
        // leads back through onPermissionsGranted or onPermissionsDenied.
        if (EasyPermissions.hasPermissions(this, locationPermissions)) {
            startLocationUpdates();
        } else {
            Object rationale = LocalizationManager.getValue(this, "permission_location_description");
            EasyPermissions.requestPermissions(this, rationale.toString(), 1, locationPermissions);
        }
    }

    @Override
    public void onStop() {
        if (serviceBound) {
            unbindService(serviceConnection);
            serviceBound = false;
        }
        // Unregistering here pairs with the registration in startLocationUpdates, so preference
        // changes are ignored while stopped.
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
        registrationData.refreshLocationMessage = null;
        super.onStop();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        startLocationUpdates();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A plain denial shows nothing and leaves Continue disabled; only a permanent denial
        // offers the settings dialog.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(LocalizationManager.getValue(this, "permission_location_settings_alert_desciption").toString());
            builder.setPositiveButton(LocalizationManager.getValue(this, "permission_location_settings_alert_ok").toString(), new PermissionSettingsClickListener(this, 1));
            builder.setNegativeButton(LocalizationManager.getValue(this, "permission_location_settings_alert_cancel").toString(), DismissButtonListener.REFRESH_DISMISS);
            builder.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(locationReceiver, new IntentFilter("org.talnozo.self_registration.locationupdatesforegroundservice.broadcast"));
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(locationReceiver);
        super.onPause();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only the requesting-updates key matters; changes to other preference keys are ignored.
        if (key.equals(LocationUtils.KEY_REQUESTING_LOCATION_UPDATES)) {
            showProgress(sharedPreferences.getBoolean(LocationUtils.KEY_REQUESTING_LOCATION_UPDATES, false));
        }
    }

    public void showProgress(boolean on) {
        // Continue is always the inverse of the spinner: enabled exactly when the progress bar is
        // hidden.
        binding.locationProgressBar.setVisibility(on ? View.VISIBLE : View.GONE);
        binding.navigationBar.setContinueButtonEnabled(!on);
    }

    public final void startLocationUpdates() {
        // Registered before reading the flag so a change made after this point is not missed.
        PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this);

        // The initial spinner state comes from the stored flag rather than assuming updates are
        // running.
        showProgress(LocationUtils.isRequestingLocationUpdates(this));

        Intent serviceIntent = new Intent(this, LocationUpdatesService.class);
        // BIND_AUTO_CREATE creates the service if needed; the connection callback then requests
        // updates.
        serviceBound = bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    // Takes the first location broadcast by the service, then stops further updates
    public class LocationReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Location location = intent.getParcelableExtra("org.talnozo.self_registration.locationupdatesforegroundservice.location");
            // Broadcasts without a location are ignored, leaving the spinner and Continue
            // unchanged.
            if (location != null) {
                binding.refNumberTextView.setText(LocationUtils.formatLocation(location));
                registrationData.location = location;
                showProgress(false);
                binding.navigationBar.setContinueButtonEnabled(true);
                // Stops further updates after the first fix; if the service is not connected yet,
                // updates keep running and later broadcasts overwrite the stored location.
                if (locationService != null) locationService.removeLocationUpdates();
            }
        }
    }

}
