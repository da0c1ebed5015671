package com.lorviren.phoneapp.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.widget.Toast;

/**
 * The device's last known location, from the GPS or else the network provider. Works from an
 * Activity and from a Service alike.
 */
public class GPSTracker {

    private final Context context;
    private Location location;

    public GPSTracker(Context context) {
        this.context = context;
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (location == null && locationManager.isProviderEnabled(provider)) {
                location = locationManager.getLastKnownLocation(provider);
            }
        }
    }

    public boolean canGetLocation() {
        return location != null;
    }

    public double getLatitude() {
        return location.getLatitude();
    }

    public double getLongitude() {
        return location.getLongitude();
    }

    /**
     * Offers the location settings. A Service has no window for a dialog, so it only tells the
     * user with a toast.
     */
    public void showSettingsAlert() {
        if (!(context instanceof Activity)) {
            Toast.makeText(context, "Location is off: turn it on to mark attendance.", Toast.LENGTH_LONG).show();
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle("Location is off")
                .setMessage("Turn on location to mark attendance. Open the settings?")
                .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }
}
