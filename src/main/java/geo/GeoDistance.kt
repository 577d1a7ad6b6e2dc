package geo

import app.trip.GeoPoint
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin
import kotlin.math.sqrt

object GeoDistance {
    private const val EARTH_RADIUS_M = 6_371_000.0

    /** Great-circle (haversine) distance between two positions, in metres. */
    fun distanceBetween(a: GeoPoint, b: GeoPoint): Double {
        val dLat = Math.toRadians(b.latitude - a.latitude)
        val dLng = Math.toRadians(b.longitude - a.longitude)
        val h = sin(dLat / 2) * sin(dLat / 2) +
            cos(Math.toRadians(a.latitude)) * cos(Math.toRadians(b.latitude)) * sin(dLng / 2) * sin(dLng / 2)
        // min() keeps rounding from pushing asin's argument past 1.
        return 2 * EARTH_RADIUS_M * asin(min(1.0, sqrt(h)))
    }
}
