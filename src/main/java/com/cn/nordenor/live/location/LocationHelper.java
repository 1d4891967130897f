/*
 * Gets a single position and turns it into a display string. startLocation checks that a location
 * permission is granted and a provider is on, then either reuses the provider's last known fix or
 * asks for one update delivered on the main looper. Both paths end in resolve. resolve runs the
 * Geocoder lookup on a new thread, because it can block on I/O, and posts the outcome back through
 * a main-thread Handler. isLocationEnabled repeats the provider test without the permission check.
 */
package com.cn.nordenor.live.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * One fix of the device's position from LocationManager (network provider first, then GPS), with
 * the place name the Geocoder gives for it. The callback comes on the main thread with code 0, or
 * 1 when the position came but no place name could be found for it (the address is then the
 * coordinates).
 */
public class LocationHelper {

    /**
     * Called at most once for each startLocation that returned true, and never after one that
     * returned false.
     */
    public interface LocationCallback {
        void onLocation(int code, double latitude, double longitude, String address);
    }

    /**
     * True when either the network or the GPS provider is switched on; permissions are not checked
     * here, so startLocation may still return false.
     */
    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && (manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                || manager.isProviderEnabled(LocationManager.GPS_PROVIDER));
    }

    /**
     * Starts locating; false when it cannot start (no location permission or no enabled provider).
     */
    public static boolean startLocation(Context context, final LocationCallback callback) {
        // The listener and the worker thread hold the application context, so the caller's
        // activity is not kept alive while a fix or lookup is pending.
        final Context appContext = context.getApplicationContext();
        LocationManager manager = (LocationManager) appContext.getSystemService(Context.LOCATION_SERVICE);
        // && binds tighter than ||, so this fails when the manager is missing or when both fine
        // and coarse permission are denied; either permission alone is enough.
        if (manager == null || ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        String provider;
        // The network provider is used whenever it is on; GPS is used only when it is off.
        if (manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER;
        } else if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER;
        } else {
            return false;
        }
        try {
            // A cached fix is answered at once, whatever its age, and no new update is requested
            // in that case.
            Location last = manager.getLastKnownLocation(provider);
            if (last != null) {
                resolve(appContext, last, callback);
                return true;
            }
            // requestSingleUpdate delivers one fix and then stops, so no removeUpdates call is
            // needed; delivery runs on the main looper, and the status callbacks are left empty.
            manager.requestSingleUpdate(provider, new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    resolve(appContext, location, callback);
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
            }, Looper.getMainLooper());
            return true;
        } catch (SecurityException e) {
            // Permission can be revoked between the check above and these calls; that surfaces as
            // SecurityException and is reported as not started.
            return false;
        }
    }

    /** Looks the place name up off the main thread, then answers on it. */
    private static void resolve(final Context context, final Location location, final LocationCallback callback) {
        // Created on the calling thread but bound to the main looper, so the result is posted to
        // the main thread wherever resolve was called from.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final double latitude = location.getLatitude();
                final double longitude = location.getLongitude();
                String name = null;
                // Without a Geocoder backend the lookup is skipped, and the result is reported
                // with code 1.
                if (Geocoder.isPresent()) {
                    try {
                        List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
                        if (addresses != null && !addresses.isEmpty()) {
                            Address address = addresses.get(0);
                            // The locality is preferred, then the first address line; if that is
                            // null too, the name stays unresolved.
                            name = address.getLocality() != null ? address.getLocality() : address.getAddressLine(0);
                        }
                    } catch (IOException | IllegalArgumentException e) {
                        // no place name
                    }
                }
                // For example, a fix at 31.2, 121.5 with no place name gives code 1 and the
                // address "31.2,121.5", joined from the two doubles.
                final int code = name == null ? 1 : 0;
                final String address = name == null ? latitude + "," + longitude : name;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onLocation(code, latitude, longitude, address);
                    }
                });
            }
        }).start();
    }
}
