/*
 * Gets the device location and shows it before registration can continue. The activity binds
 * LocationUpdatesService between onStart and onStop and asks it for updates once connected.
 * Positions come back as local broadcasts, which LocationReceiver handles only between onResume
 * and onPause. The first non-null location is shown, stored in registrationData.location, enables
 * Continue and stops further updates. A shared-preference listener, active between onStart and
 * onStop, keeps the progress bar in step with the stored requesting flag.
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

import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.registration.ui.BaseActivity;

import app.databinding.LocationCheckBaseBinding;

import app.callback.ActionClickListener;
import app.callback.ActionClickListener2;

import localization.LocalizationManager;

import location.LocationUtils;

import org.talnozo.self_registration.R;
import org.talnozo.self_registration.service.LocationUpdatesService;

public class LocationCheckActivity extends BaseActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Handles each broadcast from the service on the main thread; intents without the location
     * extra are ignored.
     */
    public class LocationReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Location location  = intent.getParcelableExtra("org.talnozo.self_registration.locationupdatesforegroundservice.location");
            if (location != null) {
                binding.editTextLocationCheck.setText(LocationUtils.formatLocation(location));
                registrationData.location = location;
                setLocationProgressVisible(false);
                binding.navigationBar.setContinueButtonEnabled(true);
                // locationService is null after the service disconnects, so the call is guarded.
                if (locationService != null) locationService.removeLocationUpdates();
            }
        }
    }

    public LocationReceiver locationReceiver;
    public LocationCheckBaseBinding binding;
    public LocationUpdatesService locationService = null;
    /**
     * Set once bindService succeeds, so onStop unbinds only a bound service.
     */
    public boolean bound = false;

    /**
     * Updates are requested as soon as the connection comes up, so no location is asked for before
     * the service is bound.
     */
    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
           LocationUpdatesService.LocalBinder binder = (LocationUpdatesService.LocalBinder) iBinder;
           locationService = binder.getService();
           locationService.requestLocationUpdates();
           bound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            locationService = null;
            bound = false;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_location_check);
        binding.setLifecycleOwner(this);

        locationReceiver = new LocationReceiver();

        // Continue stays off until LocationReceiver has a location.
        binding.navigationBar.setContinueButtonEnabled(false);

        Object title = LocalizationManager.localize(this, "location_check_title");
        binding.toolbar.setTitle(title.toString());

        binding.navigationBar.setOnContinueButtonClickListener(new ActionClickListener(this, 5));

        binding.navigationBar.setOnBackButtonClickListener(new ActionClickListener2(this, 6));
    }

    @Override
    public void onPause() {
        // Unregistered before super.onPause to pair with the registration in onResume, so a paused
        // screen gets no broadcasts.
        LocalBroadcastManager.getInstance(this)
                .unregisterReceiver(locationReceiver);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(locationReceiver,
                new IntentFilter("org.talnozo.self_registration.locationupdatesforegroundservice.broadcast"));
    }

    @Override
    public void onStop() {
        // Clearing the flag after unbinding means a later onStop will not unbind a second time.
        if (bound) {
            unbindService(serviceConnection);
            bound = false;
        }
        PreferenceManager.getDefaultSharedPreferences(this)
                .unregisterOnSharedPreferenceChangeListener(this);
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();

        PreferenceManager.getDefaultSharedPreferences(this)
                .registerOnSharedPreferenceChangeListener(this);

        // The bar shows the stored flag right away, because the listener only reports later
        // changes.
        setLocationProgressVisible(LocationUtils.isRequestingLocationUpdates(this));

        // bindService returns false when binding is not possible; bound then stays false and
        // onStop skips unbinding.
        bound = bindService(new Intent(this, LocationUpdatesService.class), serviceConnection,
                    Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Show the progress while location updates are being requested.
        if (key.equals(LocationUtils.KEY_REQUESTING_LOCATION_UPDATES)) {
            setLocationProgressVisible(
                    sharedPreferences.getBoolean(LocationUtils.KEY_REQUESTING_LOCATION_UPDATES, false));
        }
    }

    public void setLocationProgressVisible(boolean progressVisible) {
        // GONE rather than INVISIBLE, so the hidden bar takes no layout space.
        binding.locationProgressBar.setVisibility(progressVisible ? View.VISIBLE : View.GONE);
    }
}
