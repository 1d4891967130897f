/*
 * Tracks the device position through one shared instance and stores each fix's latitude and
 * longitude as strings in UserPrefs. Construction picks the network provider if it is enabled,
 * else GPS. It then checks location permission, seeds from the last known fix and registers a
 * listener for updates. Any failed step returns quietly and no updates follow. stopLocationUpdates
 * unregisters the listener and clears the instance, so the next getInstance starts over.
 */
package com.cn.nordenor.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import java.util.List;

 /**
  * @Description:  获取经纬度的帮助类
  */
public class LocationUtils {
    String logTag = "FLY.LocationUtils";
    private Context context;
    private volatile static LocationUtils instance;
    private LocationManager locationManager;
    private String provider;
    private Location lastLocation;
    /**
     * Receives each new fix from the provider and hands it to updateLocation; provider state
     * changes are ignored.
     */
    LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            location.getAccuracy();
            updateLocation(location);
        }

        @Override
        public void onProviderEnabled(String s) {
        }

        @Override
        public void onProviderDisabled(String s) {
        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {
        }
    };

    private LocationUtils(Context context) {
        this.context = context;
        initProvider();
    }

    /**
     * The context is used only when the instance is first created; later calls ignore their
     * argument and return the existing object.
     */
    public static LocationUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (LocationUtils.class) {
                if (instance == null) {
                    instance = new LocationUtils(context);
                }
            }
        }
        return instance;
    }

    private void initProvider() {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = locationManager.getProviders(true);
        // Only enabled providers are listed, and network is preferred over GPS; with neither, no
        // provider is set and no updates are requested.
        if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER;
        } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER;
        } else {
            return;
        }
        // Holding either fine or coarse location permission is enough to continue.
        if (Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // A cached fix, when present, is published at once, so coordinates exist before the first
        // update arrives.
        Location location = locationManager.getLastKnownLocation(provider);
        if (location != null) {
            updateLocation(location);
        }
        // Asks for updates at intervals of at least 5000 ms and after moves of at least 3 m.
        locationManager.requestLocationUpdates(provider, 5000, 3, locationListener);
    }

    private void updateLocation(Location location) {
        lastLocation = location;
        // Coordinates are stored as decimal strings, so 31.5 becomes "31.5".
        UserPrefs.setLatitude(location.getLatitude() + "");
        UserPrefs.setLongitude(location.getLongitude() + "");

    }

    public void stopLocationUpdates() {

        if (Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if (locationManager != null) {
            // Clearing the instance means the next getInstance call builds a new object and
            // registers the listener again.
            instance = null;
            locationManager.removeUpdates(locationListener);
        }
    }
}
