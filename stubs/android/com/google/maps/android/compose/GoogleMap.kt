// Stand-in for maps-compose's GoogleMap composable (com.google.maps.android.compose): the map renderer cannot run
// here (the library's map shows only a "Google Play services" notice and never runs its content). This one shows
// a plain map-coloured box, runs its content (Marker, Polyline), and keeps what it was given in
// stubs.maps.MapStandIn for tests.
package com.google.maps.android.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import stubs.maps.LocalMapRecord
import stubs.maps.MapRecord
import stubs.maps.MapStandIn

@Composable
fun GoogleMap(
    modifier: Modifier = Modifier,
    cameraPositionState: CameraPositionState = rememberCameraPositionState(),
    properties: MapProperties = DefaultMapProperties,
    uiSettings: MapUiSettings = DefaultMapUiSettings,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    content: @Composable () -> Unit = {},
) {
    val density = LocalDensity.current.density
    val record = remember { MapRecord(cameraPositionState, properties, uiSettings, contentPadding) }
    SideEffect {
        record.cameraPositionState = cameraPositionState
        record.properties = properties
        record.uiSettings = uiSettings
        record.contentPadding = contentPadding
    }
    DisposableEffect(record) {
        MapStandIn.add(record)
        onDispose { MapStandIn.remove(record) }
    }
    DisposableEffect(cameraPositionState) {
        onDispose { cameraPositionState.detachMap() }
    }
    Box(
        modifier
            .background(MapPlaceholderColor)
            .onSizeChanged { cameraPositionState.attachMap(it, density) },
    ) {
        CompositionLocalProvider(LocalMapRecord provides record) {
            content()
        }
    }
}

/** The colour of an empty map before its tiles load. */
private val MapPlaceholderColor = Color(0xFFE5E3DF)
