package snapping

import app.trip.GeoPoint

/** The point of a route nearest to a position: on segment [segmentIndex], at fraction [t], [distance] metres away. */
data class NearestPoint(val point: GeoPoint, val segmentIndex: Int, val t: Double, val distance: Double)
