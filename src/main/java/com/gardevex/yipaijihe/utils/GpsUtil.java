/*
 * Asks the network provider for one current location and reports latitude and longitude, or
 * failure, through the caller's callback. It also measures the distance between two coordinates.
 */
package com.gardevex.yipaijihe.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;
import androidx.core.location.LocationManagerCompat;

import com.gardevex.yipaijihe.modle.BaseModle;

/**
 * One location fix from the device's location service, answered on the main thread, and the
 * distance between two coordinates.
 */
public class GpsUtil {

    public static void getGps(Context context, BaseModle.LocationCallBack callBack) {
        // Only coarse permission is checked, and without it fail runs at once on the calling
        // thread rather than on the main thread.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            callBack.fail();
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // No cancellation signal is passed, so the request cannot be cancelled, and the main
        // executor delivers the result on the main thread.
        LocationManagerCompat.getCurrentLocation(manager, LocationManager.NETWORK_PROVIDER, null,
                ContextCompat.getMainExecutor(context), location -> {
            // A null location, for example when the provider is off or no fix arrives, reports
            // fail.
            if (location != null) {
                callBack.success(location.getLatitude(), location.getLongitude());
            } else {
                callBack.fail();
            }
        });
    }

    /** Distance in metres. */
    public static float calculateDistance(double la1, double lo1, double la2, double lo2) {
        // One slot is enough, because distanceBetween puts the distance in results[0] and writes
        // bearings only into longer arrays.
        float[] results = new float[1];
        Location.distanceBetween(la1, lo1, la2, lo2, results);
        return results[0];
    }
}
