// Stand-in for maps-compose's MapProperties (com.google.maps.android.compose): the map renderer cannot run here,
// so the properties are kept (readable through stubs.maps.MapStandIn), not applied.
package com.google.maps.android.compose

import com.google.android.gms.maps.model.MapStyleOptions

class MapProperties(
    val isMyLocationEnabled: Boolean = false,
    val mapStyleOptions: MapStyleOptions? = null,
) {
    override fun toString(): String = "MapProperties(isMyLocationEnabled=$isMyLocationEnabled, mapStyleOptions=$mapStyleOptions)"
}

internal val DefaultMapProperties = MapProperties()
