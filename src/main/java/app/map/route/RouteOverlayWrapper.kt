package app.map.route

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * Wrapper que invoca RouteMap con los mismos argumentos.
 */
@Composable
fun RouteOverlayWrapper(
    latitude: Double,
    longitude: Double,
    zoom: Float,
    label: String,
    modifier: Modifier,
    destLat: Double,
    destLng: Double,
    stepLat: Double,
    stepLng: Double,
    padding: Dp,
    mode: TravelMode,
) {
    // Every argument is passed through unchanged.
    RouteMap(
        originLat = latitude,
        originLng = longitude,
        zoom = zoom,
        label = label,
        modifier = modifier,
        destLat = destLat,
        destLng = destLng,
        stepLat = stepLat,
        stepLng = stepLng,
        padding = padding,
        travelMode = mode,
    )
}
