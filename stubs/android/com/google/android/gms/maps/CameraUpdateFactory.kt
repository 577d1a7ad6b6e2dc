// Stand-in for play-services-maps' CameraUpdateFactory (com.google.android.gms.maps): the map renderer cannot
// run here (the library's factory throws "not initialized"). Its updates keep what they were made from.
package com.google.android.gms.maps

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

object CameraUpdateFactory {
    @JvmStatic
    fun newLatLngZoom(latLng: LatLng, zoom: Float): CameraUpdate = CameraUpdate(latLng = latLng, zoom = zoom)

    @JvmStatic
    fun newLatLngBounds(bounds: LatLngBounds, padding: Int): CameraUpdate = CameraUpdate(bounds = bounds, padding = padding)

    @JvmStatic
    fun newCameraPosition(cameraPosition: CameraPosition): CameraUpdate = CameraUpdate(cameraPosition = cameraPosition)
}
