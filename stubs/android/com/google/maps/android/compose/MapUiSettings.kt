// Stand-in for maps-compose's MapUiSettings (com.google.maps.android.compose): the map renderer cannot run here,
// so the settings are kept (readable through stubs.maps.MapStandIn), not applied. Defaults as in the library.
package com.google.maps.android.compose

class MapUiSettings(
    val compassEnabled: Boolean = true,
    val mapToolbarEnabled: Boolean = true,
    val rotationGesturesEnabled: Boolean = true,
    val zoomControlsEnabled: Boolean = true,
) {
    override fun toString(): String = "MapUiSettings(compassEnabled=$compassEnabled, mapToolbarEnabled=$mapToolbarEnabled, " +
        "rotationGesturesEnabled=$rotationGesturesEnabled, zoomControlsEnabled=$zoomControlsEnabled)"
}

internal val DefaultMapUiSettings = MapUiSettings()
