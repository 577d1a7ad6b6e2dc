package app.map.route

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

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
    paddingLeft: Double,
    paddingTop: Double,
    paddingRight: Double,
    paddingBottom: Double,
    strokeWidth: Float,
    mode: TravelMode,
) {
    // Every argument is passed through unchanged. Only mode is renamed to travelMode.
    RouteMap(
        latitude = latitude,
        longitude = longitude,
        zoom = zoom,
        label = label,
        modifier = modifier,
        paddingLeft = paddingLeft,
        paddingTop = paddingTop,
        paddingRight = paddingRight,
        paddingBottom = paddingBottom,
        strokeWidth = strokeWidth,
        travelMode = mode,
    )
}
