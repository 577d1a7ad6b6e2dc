// Stand-in for play-services-maps' BitmapDescriptorFactory (com.google.android.gms.maps.model): the map
// renderer cannot run here. Its descriptors keep the hue or the bitmap they were made from.
package com.google.android.gms.maps.model

import android.graphics.Bitmap

object BitmapDescriptorFactory {
    @JvmStatic
    fun defaultMarker(): BitmapDescriptor = BitmapDescriptor(hue = null, bitmap = null)

    @JvmStatic
    fun defaultMarker(hue: Float): BitmapDescriptor = BitmapDescriptor(hue = hue, bitmap = null)

    @JvmStatic
    fun fromBitmap(image: Bitmap): BitmapDescriptor = BitmapDescriptor(hue = null, bitmap = image)
}
