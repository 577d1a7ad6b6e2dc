package app.map.route

import app.trip.GeoPoint

/**
 * Where the driver stands against the drawn route. [point] is the position to show (the projection
 * when on the route, else the raw position); [isOnRoute] is true within 20 m of the route; [index] is
 * the route segment nearest to the driver (-1 with no segment); [snappedPoint] is the projection onto
 * that segment; [distance] is the straight-line distance to the destination, in metres.
 */
data class SnapResult(
    val point: GeoPoint,
    val isOnRoute: Boolean,
    val index: Int,
    val snappedPoint: GeoPoint?,
    val distance: Double?,
)
