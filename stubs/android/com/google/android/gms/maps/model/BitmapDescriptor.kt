// Stand-in for play-services-maps' BitmapDescriptor (com.google.android.gms.maps.model): the map renderer
// cannot run here. It keeps what the icon was made from, so a test can read a marker's icon: the hue of a
// default marker (null for the plain default marker) or the bitmap.
package com.google.android.gms.maps.model

import android.graphics.Bitmap

class BitmapDescriptor internal constructor(val hue: Float?, val bitmap: Bitmap?) {
    override fun toString(): String =
        if (bitmap != null) "BitmapDescriptor(bitmap ${bitmap.width}x${bitmap.height})" else "BitmapDescriptor(defaultMarker hue=$hue)"
}
