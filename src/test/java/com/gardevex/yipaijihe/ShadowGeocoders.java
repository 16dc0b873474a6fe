package com.gardevex.yipaijihe;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device's geocoder: it names the place where the start puts the device (AppStart) for a point
 * in that city, as a phone's geocoder does. Robolectric's own keeps its answer per Geocoder, and the
 * app asks a new one each time.
 */
@Implements(Geocoder.class)
public class ShadowGeocoders {
    static Address place;

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        List<Address> found = new ArrayList<>();
        float[] metres = {Float.MAX_VALUE};
        if (place != null) {
            Location.distanceBetween(latitude, longitude, place.getLatitude(), place.getLongitude(), metres);
        }
        if (maxResults > 0 && metres[0] < 50_000) {
            found.add(place);
        }
        return found;
    }
}
