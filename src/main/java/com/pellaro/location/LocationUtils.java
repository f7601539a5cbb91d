package com.pellaro.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import java.util.List;

/**
 * Location helpers for the seller distance and the order's latitude / longitude.
 */
public class LocationUtils {

    private static final String TAG = "LocationUtils";
    private static final double EARTH_RADIUS_KM = 6371.0;

    /**
     * The newest last-known fix of the device's location providers as the JSON of a LatLng
     * ({"latitude":..,"longitude":..}), or "" when there is none or the location permission
     * is missing.
     */
    public static String getLocationResult(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return "";
        }
        Location best = null;
        List<String> providers = locationManager.getProviders(true);
        for (String provider : providers) {
            try {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            } catch (SecurityException e) {
                Log.w(TAG, "no location permission for " + provider);
            }
        }
        if (best == null) {
            return "";
        }
        return new Gson().toJson(new LatLng(best.getLatitude(), best.getLongitude()));
    }

    /**
     * Great-circle (haversine) distance in kilometres between two points given in degrees.
     */
    public static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        return EARTH_RADIUS_KM * c;
    }
}
