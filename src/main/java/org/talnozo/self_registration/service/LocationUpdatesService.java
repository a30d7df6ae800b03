/*
 * Bound Android service that asks LocationManager for a single location fix and republishes each
 * fix it receives as a local broadcast. onCreate prepares the LocationManager, a default listener
 * and a background HandlerThread. Clients bind through LocalBinder, call requestLocationUpdates or
 * removeLocationUpdates on the instance, and receive fixes through LocalBroadcastManager under the
 * action used in broadcastLocation. A flag kept in LocationUtils records whether updates are
 * requested: the request and remove methods set it, and onUnbind reads it. changingConfiguration
 * is set by onConfigurationChanged and cleared on every bind or rebind.
 */
package org.talnozo.self_registration.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import location.LocationUtils;

public class LocationUpdatesService extends Service {

    /**
     * The same binder is returned to every client, and getService hands over this instance itself,
     * so it works only for clients in the same process.
     */
    public final IBinder binder = new LocalBinder();
    /**
     * Bound to the looper of the HandlerThread created in onCreate; onDestroy empties its queue
     * and quits that looper.
     */
    public Handler handler;
    public LocationManager locationManager;
    /**
     * True from a configuration change until the next bind or rebind; onUnbind checks it together
     * with the requesting flag.
     */
    public boolean changingConfiguration = false;
    /**
     * Starts as the listener built in onCreate and is replaced by each requestLocationUpdates
     * call; removeLocationUpdates unregisters whichever listener is current at that moment.
     */
    public LocationListener locationListener;

    @Override
    public void onCreate() {
        locationManager = (LocationManager)
                getSystemService(Context.LOCATION_SERVICE);
        locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(@NonNull Location location) {
                broadcastLocation(LocationUpdatesService.this, location);
            }

            @Override
            public void onLocationChanged(@NonNull List<Location> locations) {
                LocationListener.super.onLocationChanged(locations);
                // An empty batch broadcasts nothing; otherwise the last element of the batch is
                // broadcast.
                if (locations.size() > 0) {
                    broadcastLocation(LocationUpdatesService.this, locations.get(locations.size() - 1));
                }
            }
        };

        // Background looper for handler; its callbacks are cleared and it quits in onDestroy.
        HandlerThread handlerThread = new HandlerThread(LocationUpdatesService.class.getSimpleName());
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        Log.i(LocationUpdatesService.class.getSimpleName(), "in onBind()");
        // Binding drops any foreground state and removes its notification, and resets the
        // configuration flag for this binding.
        stopForeground(true);
        changingConfiguration = false;
        return binder;
    }

    /**
     * When a client binds once again with this service, this service stops being a foreground service.
     **/
    @Override
    public void onRebind(Intent i) {
        Log.i(LocationUpdatesService.class.getSimpleName(), "in onRebind()");
        stopForeground(true);
        changingConfiguration = false;
        super.onRebind(i);
    }

    /**
     * Logs when the last client unbinds while location updates are requested and no configuration change is running.
     **/
    @Override
    public boolean onUnbind(Intent intent) {
        Log.i(LocationUpdatesService.class.getSimpleName(), "Last client unbound from service");
        if (!changingConfiguration && LocationUtils.isRequestingLocationUpdates(this)) {
            Log.i(LocationUpdatesService.class.getSimpleName(), "Starting foreground service");
        }
        // Returning true makes the system call onRebind rather than onBind when a client binds
        // again later.
        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Called when the configuration changes.
        changingConfiguration = true;
    }

    @Override
    public void onDestroy() {
        // Pending callbacks are dropped first; quitSafely then ends the loop after messages
        // already due, discarding later ones.
        handler.removeCallbacksAndMessages(null);
        handler.getLooper().quitSafely();
    }

    @SuppressLint("MissingPermission")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(LocationUpdatesService.class.getSimpleName(), "Service started");
        // Only a start whose extra is true stops updates and the service; any other start just
        // logs and leaves the service running.
        boolean startedFromNotification = intent.getBooleanExtra(
                "org.talnozo.self_registration.locationupdatesforegroundservice.started_from_notification",
                false);
        if (startedFromNotification) {
            removeLocationUpdates();
            stopSelf();
        }
        // If the process is killed, the system does not recreate the service until something
        // starts it explicitly again.
        return START_NOT_STICKY;
    }

    @SuppressLint("MissingPermission")
    public void requestLocationUpdates() {
        Log.i(LocationUpdatesService.class.getSimpleName(), "Requesting location updates");
        // The flag is set before the request so that the catch below can reset it. Starting the
        // service as well as binding it keeps it alive after clients unbind, until stopSelf.
        LocationUtils.setRequestingLocationUpdates(this, true);
        startService(new Intent(getApplicationContext(), LocationUpdatesService.class));

        try {
            // Criteria lets LocationManager choose a provider with high horizontal accuracy,
            // altitude and bearing, and permits one that may incur cost.
            Criteria criteria = new Criteria();
            criteria.setAltitudeRequired(true);
            criteria.setHorizontalAccuracy(Criteria.ACCURACY_HIGH);
            criteria.setCostAllowed(true);
            criteria.setBearingRequired(true);

            // Asks for one fix only. A null looper delivers callbacks on the calling thread, which
            // must have a Looper. This listener replaces locationListener, so that
            // removeLocationUpdates cancels the request.
            locationManager.requestSingleUpdate(criteria, locationListener = new LocationListener() {
                @Override
                public void onLocationChanged(@NonNull Location location) {
                    broadcastLocation(LocationUpdatesService.this, location);
                }

                @Override
                public void onProviderDisabled(@NonNull String provider) {
                }

                @Override
                public void onProviderEnabled(@NonNull String provider) {
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }
            }, null);
        } catch (SecurityException unlikely) {
            // Without location permission the request throws; the flag is reset so that unbinding
            // does not see an active request.
            LocationUtils.setRequestingLocationUpdates(this, false);
            Log.e(LocationUpdatesService.class.getSimpleName(), "Lost location permission. Could not request updates. " +
                    unlikely);
        }
    }

    public void removeLocationUpdates() {
        Log.i(LocationUpdatesService.class.getSimpleName(), "Removing location updates");
        try {
            // The flag is cleared and the service stopped only after removal succeeds. On
            // SecurityException the flag is set back to true, because the listener may still be
            // registered.
            locationManager.removeUpdates(locationListener);
            LocationUtils.setRequestingLocationUpdates(this, false);
            stopSelf();
        } catch (SecurityException unlikely) {
            LocationUtils.setRequestingLocationUpdates(this, true);
            Log.e(LocationUpdatesService.class.getSimpleName(), "Lost location permission. Could not remove updates. " + unlikely);
        }
    }

    /**
     * Static so that both listeners can pass the service as context. Location is Parcelable and
     * travels as an extra under the location key.
     */
    public static void broadcastLocation(@NonNull LocationUpdatesService locationUpdatesService,
                                         @NonNull Location location) {
        Log.i(LocationUpdatesService.class.getSimpleName(), "New location: " + location);

        Intent broadcastIntent = new Intent("org.talnozo.self_registration.locationupdatesforegroundservice.broadcast");
        broadcastIntent.putExtra("org.talnozo.self_registration.locationupdatesforegroundservice.location", location);

        // Deliver the intent to every registered local receiver whose filter matches it.
        LocalBroadcastManager.getInstance(locationUpdatesService.getApplicationContext()).sendBroadcast(broadcastIntent);
    }

    /**
     * Gives same-process clients direct access to the running service instance.
     */
    public class LocalBinder extends Binder {
        public LocationUpdatesService getService() {
            return LocationUpdatesService.this;
        }
    }
}
