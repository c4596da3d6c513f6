package com.mivalio.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public class LocationUtils {

    /**
     * The newest location that any enabled provider knows, or null when none knows one or the
     * permission is missing.
     */
    public static Location getLastLocation(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            return null;
        }
        return best;
    }
}
