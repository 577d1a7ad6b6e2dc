// Stand-in for play-services-maps' CameraPosition and its Builder (com.google.android.gms.maps.model): the map
// renderer cannot run here. Like the library, the tilt must be within [0, 90] and the bearing is normalised
// into [0, 360).
package com.google.android.gms.maps.model

class CameraPosition(target: LatLng, zoom: Float, tilt: Float, bearing: Float) {
    @JvmField
    val target: LatLng = target

    @JvmField
    val zoom: Float = zoom

    @JvmField
    val tilt: Float

    @JvmField
    val bearing: Float

    init {
        require(tilt in 0f..90f) { "Tilt needs to be between 0 and 90 inclusive: $tilt" }
        this.tilt = tilt + 0f
        this.bearing = (if (bearing <= 0f) bearing % 360f + 360f else bearing) % 360f
    }

    /**
     * This stub's Builder can set only the target and the bearing. The library's Builder also has
     * zoom and tilt setters and a no-argument constructor.
     */
    class Builder(camera: CameraPosition) {
        private var target = camera.target
        private var zoom = camera.zoom
        private var tilt = camera.tilt
        private var bearing = camera.bearing

        fun target(location: LatLng): Builder = apply { target = location }

        fun bearing(bearing: Float): Builder = apply { this.bearing = bearing }

        fun build(): CameraPosition = CameraPosition(target, zoom, tilt, bearing)
    }

    override fun equals(other: Any?): Boolean =
        other is CameraPosition && target == other.target &&
            zoom.toRawBits() == other.zoom.toRawBits() &&
            tilt.toRawBits() == other.tilt.toRawBits() &&
            bearing.toRawBits() == other.bearing.toRawBits()

    override fun hashCode(): Int = listOf(target, zoom, tilt, bearing).hashCode()

    override fun toString(): String = "CameraPosition{target=$target, zoom=$zoom, tilt=$tilt, bearing=$bearing}"

    companion object {
        @JvmStatic
        fun builder(camera: CameraPosition): Builder = Builder(camera)
    }
}
