/*
 * Turns a pair of latitude and longitude strings into a GeoPoint, treating the exact origin (0, 0)
 * as no location.
 */
package app.fcm;

import app.trip.GeoPoint;

import kotlin.text.StringsKt;

public final class CoordinateParser {

    // Returns null when either value is missing or unparsable, or when both are zero.
    public static GeoPoint parseLatLng(String origenLat, String origenLng) {
        Double latValue;
        Double lngValue;
        if (origenLat != null && (latValue = StringsKt.toDoubleOrNull(origenLat)) != null) {
            double lat = latValue.doubleValue();
            if (origenLng != null && (lngValue = StringsKt.toDoubleOrNull(origenLng)) != null) {
                double lng = lngValue.doubleValue();
                // Only both coordinates at zero are rejected: "0" and "0.0" give null, but "0"
                // with "-77.0" gives GeoPoint(0.0, -77.0).
                if (lat == 0.0d && lng == 0.0d) {
                    return null;
                }
                return new GeoPoint(lat, lng);
            }
            return null;
        }
        return null;
    }
}
