/*
 * Provides a one-shot device location. getLocation looks up the system location service and notes
 * whether the GPS and network providers are enabled. If fine or coarse location permission is
 * granted, it either opens the system location settings (GPS off) or registers this object for
 * updates and reads a last known fix, trying GPS first and then network. The fix is cached in the
 * location field and returned by both getLocation and stopLocation, which unregisters the
 * listener. The listener callbacks only write log lines.
 */
package com.garvinor.utilidades;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.VolleyLog;

public class GPSTracker extends Service implements LocationListener
{
    /**
     * Needed for permission checks, the system location service and starting the settings screen;
     * set once by the constructor.
     */
    private final Context context;

    /**
     * Provider states are captured anew on each getLocation call and reflect only that moment.
     */
    boolean isGPSEnabled = false;
    boolean isNetworkEnabled = false;
    boolean canGetLocation = false;

    /**
     * Cached fix. It stays null until a provider returns a last known location, and once set it
     * skips the GPS request on later calls.
     */
    Location location;
    protected LocationManager locationManager;

    public GPSTracker(Context context)
    {
        this.context = context;
    }

    /**
     * Returns the cached fix or the last known fix a provider gives now. The result is null when
     * no permission is granted, GPS is off, or no provider has a fix yet. Any exception is
     * swallowed and the current cached value is returned.
     */
    public Location getLocation() {
        try
        {
            if (Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) !=  PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) !=  PackageManager.PERMISSION_GRANTED)
            {}

            if (Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) !=  PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) !=  PackageManager.PERMISSION_GRANTED)
            {}

            // Fetched here, not in the constructor, so stopLocation has a manager only after
            // getLocation has run.
            locationManager = (LocationManager) context.getSystemService(LOCATION_SERVICE);

            isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            // Either permission is enough. With neither granted nothing is requested and the
            // cached value is returned.
            if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) ==  PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) ==  PackageManager.PERMISSION_GRANTED ) {
                // With GPS off the user is sent to location settings and no fix is attempted, even
                // when the network provider is enabled.
                if (!isGPSEnabled) {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    context.startActivity(intent);
                } else {
                    // First get location from GPS Provider
                    if (isGPSEnabled) {
                        if (location == null) {
                            // Asks for updates at most every 10000 ms or 10 m. The value returned
                            // comes only from getLastKnownLocation below, which can be null right
                            // after registering.
                            locationManager.requestLocationUpdates(
                                    LocationManager.GPS_PROVIDER,
                                    10000,
                                    10, this);
                            if (locationManager != null) {
                                location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                            }
                        }
                    }

                    // if no GPS location, get lat/long using Network Provider
                    if (location == null) {
                        // Network is tried only when GPS gave no fix, so a GPS fix is preferred
                        // whenever one exists.
                        if (isNetworkEnabled) {
                            locationManager.requestLocationUpdates(
                                    LocationManager.NETWORK_PROVIDER,
                                    10000,
                                    10, this);
                            if (locationManager != null) {
                                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                            }
                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
            // no hacemos nada
        }

        return location;
    }

    /**
     * Unregisters this listener while a permission is still held and returns the cached fix.
     * Before any getLocation call it just returns the field.
     */
    public Location stopLocation()
    {
        if (locationManager != null) {
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                locationManager.removeUpdates(this);
            }
        }

        return location;
    }

    @Override
    public void onLocationChanged(Location location)
    {}

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle)
    {
        // Maps each known provider status code to a debug log line; other codes are ignored.
        switch(i)
        {
            case LocationProvider.OUT_OF_SERVICE:
                Log.d("debug","LocationProvider.OUT_OF_SERVICE");
                break;
            case LocationProvider.TEMPORARILY_UNAVAILABLE:
                Log.d("debug","LocationProvider.TEMPORARILY_UNAVAILABLE");
                break;
            case LocationProvider.AVAILABLE:
                Log.d("debug","LocationProvider.AVAILABLE");
                break;
        }
    }

    @Override
    public void onProviderEnabled(String s)
    {
        // Logged under VolleyLog.TAG for whatever provider is enabled, not only GPS.
        Log.w(VolleyLog.TAG, "GPS Activado");
    }

    @Override
    public void onProviderDisabled(String s)
    {
        Log.w(VolleyLog.TAG, "GPS Desactivado");
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent)
    {
        // Returning null means clients cannot bind to this service.
        return null;
    }

}
