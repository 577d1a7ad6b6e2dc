/*
 * Draws the route, a moving vehicle marker and pickup and drop-off pins on a Compose map. With a
 * snap result and a drawn route, the route splits at the snapped point into a traveled line and a
 * remaining line of different colours; otherwise a straight segment joins the endpoints. The
 * vehicle icon is scaled from a drawable and cached per icon.
 */
package app.map.route

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Offset
import androidx.core.content.ContextCompat
import app.ui.AnimateMarkerCoroutine
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.JointType
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.Polyline
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Overlay de ruta: dibuja polyline recorrida/restante y los marcadores
 * de transporte y pickup/destino, animando transiciones suaves.
 */
@Composable
fun RouteOverlay(
    origin: LatLng?,
    destination: LatLng?,
    request: SnapResult?,
    currentPosition: LatLng?,
    iconKey: String,
    context: Context,
    markerSize: Float,
    pickup: LatLng?,
    dropoff: LatLng?,
    routePoints: MutableState<List<LatLng>>,
) {
    if (origin != null && destination != null) {
        val snapped = request?.snappedPoint
        // Needs the snapped point and at least two route points; otherwise the straight fallback
        // is drawn.
        if (request != null && snapped != null && routePoints.value.size >= 2) {
            val snappedOrigin = LatLng(snapped.latitude, snapped.longitude)
            val points = routePoints.value
            // Example: five points and index 2 give traveled p0, p1, p2, S and remaining S, p3,
            // p4, so both lines meet at the snapped point S.
            val traveledPoints = points.subList(0, request.index + 1) + snappedOrigin
            val remainingPoints = listOf(snappedOrigin) + points.subList(request.index + 1, points.size)
            
            if (traveledPoints.size >= 2) {
                Polyline(
                    points = traveledPoints,
                    color = ROUTE_COLOR,
                    jointType = JointType.ROUND,
                    width = 12f,
                )
            }
            // When index is the last point, remaining holds only S and is skipped.
            if (remainingPoints.size >= 2) {
                Polyline(
                    points = remainingPoints,
                    color = ROUTE_HIGHLIGHT_COLOR,
                    jointType = JointType.ROUND,
                    width = 12f,
                )
            }
        } else {
            Polyline(
                points = listOf(origin, destination),
                color = ROUTE_HIGHLIGHT_COLOR,
                jointType = JointType.ROUND,
                width = 12f,
            )
        }
    }
    // Remembered so the marker keeps its place across recompositions; it starts at 0,0.
    val animatedPosition = remember { MarkerState(LatLng(0.0, 0.0)) }
    // Keyed on the coordinates, so a new position cancels the running effect and starts another
    // with a 900 ms duration.
    LaunchedEffect(currentPosition?.latitude, currentPosition?.longitude) {
        suspendCoroutineUninterceptedOrReturn<Any?> { resume ->
            AnimateMarkerCoroutine(
                target = currentPosition,
                markerState = animatedPosition,
                durationMs = 900,
                resume = resume,
            ).invokeSuspend(Unit)
        }
    }
    currentPosition?.let {
        val markerIcon = MarkerIcons.fromKey(iconKey)
        // Keyed on the icon, so the bitmap is rebuilt only when the key maps to a different icon.
        val icon = remember(markerIcon) {
            val drawableId = MarkerIconRes.resId(markerIcon)
            val drawable = ContextCompat.getDrawable(context, drawableId)
            if (drawable == null) {
                BitmapDescriptorFactory.defaultMarker()
            } else {
                // Drawables with no intrinsic size report -1; such sizes fall back to 1, keeping
                // the ratio below finite.
                val intrinsicWidth = drawable.intrinsicWidth.takeIf { it > 0 } ?: 1
                val intrinsicHeight = drawable.intrinsicHeight.takeIf { it > 0 } ?: 1
                // The longer side becomes 48 dp in pixels and the shorter follows the aspect
                // ratio, at least 1 px. Example: density 2 and a 200 by 100 drawable give 96 by
                // 48.
                val targetPx = (48f * context.resources.displayMetrics.density).toInt().coerceAtLeast(1)
                val aspectRatio = intrinsicWidth.toFloat() / intrinsicHeight
                val widthPx = if (intrinsicWidth >= intrinsicHeight) {
                    targetPx to (targetPx / aspectRatio).toInt().coerceAtLeast(1)
                } else {
                    (targetPx * aspectRatio).toInt().coerceAtLeast(1) to
                        targetPx
                }
                val bitmap = Bitmap.createBitmap(widthPx.first, widthPx.second, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                drawable.setBounds(0, 0, widthPx.first, widthPx.second)
                drawable.draw(canvas)
                BitmapDescriptorFactory.fromBitmap(bitmap)
            }
        }
        val anchorOffset = markerSize - markerIcon.width
        Marker(
            state = animatedPosition,
            anchor = Offset(0.5f, 0.5f),
            flat = true,
            icon = icon,
            rotation = anchorOffset,
        )
        
    }
    pickup?.let {
        // Pickup and drop-off pins use default markers with hues 120 and 30 and a new MarkerState
        // on every recomposition.
        Marker(
            state = MarkerState(it),
            icon = BitmapDescriptorFactory.defaultMarker(120f),
            title = "Recojo",
        )
    }
    dropoff?.let {
        Marker(
            state = MarkerState(it),
            icon = BitmapDescriptorFactory.defaultMarker(30f),
            title = "Destino",
        )
    }
}
