// Stand-in for play-services-maps' LatLngBounds and its Builder (com.google.android.gms.maps.model): the map
// renderer cannot run here. The builder grows the box the way the library does, across the 180th meridian
// when that gives the narrower box.
package com.google.android.gms.maps.model

class LatLngBounds private constructor(
    @JvmField val southwest: LatLng,
    @JvmField val northeast: LatLng,
) {
    class Builder {
        private var south = Double.POSITIVE_INFINITY
        private var north = Double.NEGATIVE_INFINITY
        private var west = Double.NaN
        private var east = Double.NaN

        fun include(point: LatLng): Builder {
            south = minOf(south, point.latitude)
            north = maxOf(north, point.latitude)
            val lng = point.longitude
            if (west.isNaN()) {
                west = lng
                east = lng
            } else if (!containsLongitude(lng)) {
                // Widen on the side that needs the shorter stretch.
                if ((west - lng + 360.0) % 360.0 < (lng - east + 360.0) % 360.0) west = lng else east = lng
            }
            return this
        }

        fun build(): LatLngBounds {
            check(!west.isNaN()) { "no included points" }
            return LatLngBounds(LatLng(south, west), LatLng(north, east))
        }

        private fun containsLongitude(lng: Double): Boolean =
            if (west <= east) lng in west..east else lng >= west || lng <= east
    }

    override fun toString(): String = "LatLngBounds{southwest=$southwest, northeast=$northeast}"

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
