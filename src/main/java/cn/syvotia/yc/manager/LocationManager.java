/*
 * Wraps the platform location service in a process-wide singleton that keeps at most one
 * registered listener. start picks a provider, registers a listener on the main looper with a 1 s
 * minimum interval and no distance filter, and hands the cached position to the caller straight
 * away. The listener is unregistered by stop, or by the first live fix in once mode.
 */
package cn.syvotia.yc.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import cn.syvotia.yc.bean.LocationBean;

/**
 * Positions from Android's LocationManager (GPS when enabled, else network), delivered on the main
 * thread. The last known position, if any, is delivered first.
 */
public class LocationManager {

    private static final String TAG = "LocationManager";

    private static LocationManager instance;

    private final android.location.LocationManager manager;

    private LocationListener current;

    public interface OnLocationListener {
        void onLocation(LocationBean location);
    }

    public static synchronized LocationManager getInstance(Context context) {
        if (instance == null) {
            // The application context is kept so the singleton holds no reference to the calling
            // activity.
            instance = new LocationManager(context.getApplicationContext());
        }
        return instance;
    }

    private LocationManager(Context context) {
        manager = (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Replaces any running request.
     */
    @SuppressLint("MissingPermission")
    public void start(TdtLocationClientOption option, OnLocationListener listener) {
        // Unregistering first keeps a single active request, so a second start never leaves an
        // older listener delivering too.
        stop();
        String provider = manager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)
                ? android.location.LocationManager.GPS_PROVIDER : android.location.LocationManager.NETWORK_PROVIDER;
        current = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                if (option.isOnce()) {
                    manager.removeUpdates(this);
                    // A later start may already have replaced current; clearing it only while it
                    // is still this listener keeps the newer request tracked, so stop can still
                    // remove it.
                    if (current == this) current = null;
                }
                listener.onLocation(new LocationBean(location));
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        try {
            Location last = manager.getLastKnownLocation(provider);
            // In once mode the cached fix delivered below does not end the request; only the first
            // live update does.
            manager.requestLocationUpdates(provider, 1000L, 0f, current, Looper.getMainLooper());
            if (last != null) {
                listener.onLocation(new LocationBean(last));
            }
        } catch (SecurityException | IllegalArgumentException e) {
            Log.e(TAG, "start: " + provider, e);
            // A missing location permission or an unknown provider ends here with nothing
            // registered and no callback to the listener.
            current = null;
        }
    }

    public void stop() {
        if (current != null) {
            manager.removeUpdates(current);
            current = null;
        }
    }
}
