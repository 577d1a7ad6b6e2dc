// Stand-in for play-services-maps' CameraUpdate (com.google.android.gms.maps): the map renderer cannot run
// here. It keeps what it was made from (readable by tests) and works out the camera position it leads to.
package com.google.android.gms.maps

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import kotlin.math.PI
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.tan

class CameraUpdate internal constructor(
    /** Set by newCameraPosition. */
    val cameraPosition: CameraPosition? = null,
    /** Set by newLatLngZoom, with zoom. */
    val latLng: LatLng? = null,
    val zoom: Float? = null,
    /** Set by newLatLngBounds, with padding (pixels). */
    val bounds: LatLngBounds? = null,
    val padding: Int = 0,
) {
    /** Fitting bounds needs the map's size, as in the library. */
    internal val needsMapSize: Boolean get() = bounds != null

    /** The camera after this update, from [current] on a map of [widthPx] x [heightPx] at [density]. */
    internal fun applyTo(current: CameraPosition, widthPx: Int, heightPx: Int, density: Float): CameraPosition {
        cameraPosition?.let { return it }
        if (latLng != null && zoom != null) return CameraPosition(latLng, zoom, current.tilt, current.bearing)
        val box = checkNotNull(bounds)
        check(widthPx > 0 && heightPx > 0) {
            "Error using newLatLngBounds(LatLngBounds, int): Map size can't be 0. Most likely, layout has not yet occured for the map view."
        }
        // Web Mercator: the whole world is 256 dp wide at zoom 0 and doubles with each zoom level. A padding
        // wider than the map leaves a box of 1 dp.
        val west = box.southwest.longitude
        val east = box.northeast.longitude
        val lngSpan = if (east >= west) east - west else east - west + 360.0
        val mercatorSouth = mercatorY(box.southwest.latitude)
        val mercatorNorth = mercatorY(box.northeast.latitude)
        val widthDp = ((widthPx - 2 * padding) / density).toDouble().coerceAtLeast(1.0)
        val heightDp = ((heightPx - 2 * padding) / density).toDouble().coerceAtLeast(1.0)
        val zoomX = if (lngSpan > 0.0) log2(widthDp * 360.0 / (256.0 * lngSpan)) else MAX_ZOOM
        val latSpan = mercatorNorth - mercatorSouth
        val zoomY = if (latSpan > 0.0) log2(heightDp * 2.0 * PI / (256.0 * latSpan)) else MAX_ZOOM
        val fitZoom = minOf(zoomX, zoomY).coerceIn(MIN_ZOOM, MAX_ZOOM).toFloat()
        val centre = LatLng(latitudeOf((mercatorSouth + mercatorNorth) / 2.0), west + lngSpan / 2.0)
        // The library's bounds update has a bearing and a tilt of 0.
        return CameraPosition(centre, fitZoom, 0f, 0f)
    }

    override fun toString(): String = when {
        cameraPosition != null -> "CameraUpdate(newCameraPosition $cameraPosition)"
        bounds != null -> "CameraUpdate(newLatLngBounds $bounds, padding=$padding)"
        else -> "CameraUpdate(newLatLngZoom $latLng, zoom=$zoom)"
    }

    private companion object {
        const val MIN_ZOOM = 2.0
        const val MAX_ZOOM = 21.0

        fun mercatorY(latitude: Double): Double = ln(tan(PI / 4.0 + Math.toRadians(latitude) / 2.0))

        fun latitudeOf(mercatorY: Double): Double = Math.toDegrees(2.0 * Math.atan(Math.exp(mercatorY)) - PI / 2.0)
    }
}
