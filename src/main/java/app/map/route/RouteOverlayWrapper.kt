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
    paddingLeft: Double,
    paddingTop: Double,
    paddingRight: Double,
    paddingBottom: Double,
    strokeWidth: Dp,
    mode: TravelMode,
) {
    // Every argument is passed through unchanged, by position: the padding* values are the
    // destination and step coordinates, and strokeWidth is the bottom padding.
    RouteMap(
        originLat = latitude,
        originLng = longitude,
        zoom = zoom,
        label = label,
        modifier = modifier,
        destLat = paddingLeft,
        destLng = paddingTop,
        stepLat = paddingRight,
        stepLng = paddingBottom,
        padding = strokeWidth,
        travelMode = mode,
    )
}
