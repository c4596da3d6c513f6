package com.mivalio.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public class LocationUtils {

    /**
     * The last location that GPS knows, or null when it knows none or the permission is missing.
     */
    public static Location getLastLocation(Context context) {
        try {
            // Only GPS is asked; a fix from any other provider is not used.
            return ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).getLastKnownLocation(LocationManager.GPS_PROVIDER);
        } catch (SecurityException e) {
            return null;
        }
    }
}
