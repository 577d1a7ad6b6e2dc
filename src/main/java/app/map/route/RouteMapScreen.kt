package app.map.route

import android.content.res.Resources
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.trip.GeoPoint
import com.google.android.gms.common.util.IOUtils
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.Polyline
import com.google.maps.android.compose.rememberCameraPositionState
import geo.GeoDistance
import routing.RouteAnalytics
import routing.RouteCache
import snapping.NearestPoint
import java.io.ByteArrayOutputStream
import java.io.IOException

const val ZERO = 0
/**
 * Colour of the drawn route polyline, in ARGB form with full alpha.
 */
val ROUTE_COLOR = Color(0xFFFF6F00)
val ROUTE_HIGHLIGHT_COLOR = Color(0xFFFFB07A)

/**
 * Draws the map with the user, an optional target and the route between them. A coordinate pair of
 * exactly 0.0, 0.0 counts as not given, so the destination and step parameters are absent by
 * default.
 */
@Composable
fun RouteMap(
    originLat: Double,
    originLng: Double,
    zoom: Float,
    label: String,
    modifier: Modifier,
    destLat: Double = 0.0,
    destLng: Double = 0.0,
    stepLat: Double = 0.0,
    stepLng: Double = 0.0,
    padding: Dp,
    travelMode: TravelMode = TravelMode.DRIVING,
) {
    val cameraPositionState = rememberCameraPositionState()
    val context = LocalContext.current
    val density = LocalDensity.current

    // Runs once for the composable's lifetime because remember has no key. It copies the raw
    // resource in 1024-byte chunks until read returns -1, then decodes the bytes as UTF-8 into a
    // map style, and an IOException becomes a Resources.NotFoundException thrown during
    // composition.
    val mapStyle = remember {
        val input = context.resources.openRawResource(2131755011)
        try {
            val output = ByteArrayOutputStream()
            val buffer = ByteArray(1024)
            try {
                while (true) {
                    val read = input.read(buffer, 0, 1024)
                    if (read == -1) {
                        break
                    }
                    output.write(buffer, 0, read)
                }
            } finally {
                // Closing in finally releases the input even when read throws; closing a
                // ByteArrayOutputStream keeps its bytes, so toByteArray below still returns them.
                IOUtils.closeQuietly(input)
                IOUtils.closeQuietly(output)
            }
            MapStyleOptions(String(output.toByteArray(), Charsets.UTF_8))
        } catch (e: IOException) {
            throw Resources.NotFoundException("Failed to read resource 2131755011: ${e.toString()}")
        }
    }

    // Stays false until the first camera placement, which moves without animation; later
    // placements animate.
    var isMapReady by remember { mutableStateOf(false) }
    // Map height in pixels from the last layout pass, 0 before the first one.
    var mapHeight by remember { mutableIntStateOf(0) }
    // Empty until the first route fetch finishes, so the first snap has no segments to project
    // onto.
    var routePoints by remember { mutableStateOf<List<LatLng>>(emptyList()) }

    // Keyed on context, so the store below is built again only when the context changes.
    val container = remember(context) {
        RouteMapEntryPoint.fromApplication(context.applicationContext)
    }
    val routeStore = remember(container) {
        RouteStore(container.routeRepository())
    }

    val routeCache   = remember(container) { RouteCache() }
    val analytics    = remember(container) { RouteAnalytics() }

    // Only an exact 0.0, 0.0 pair gives null, so latitude 0.0 with longitude 5.0 is still a point.
    val origin: LatLng? = if (originLat != 0.0 || originLng != 0.0) LatLng(originLat, originLng) else null
    val destination: LatLng? = if (destLat != 0.0 || destLng != 0.0) LatLng(destLat, destLng) else null
    val step: LatLng? = if (stepLat != 0.0 || stepLng != 0.0) LatLng(stepLat, stepLng) else null
    // The destination wins, and the step is used only when the destination pair is 0.0, 0.0.
    val dest: LatLng? = destination ?: step
    val hasDestination = dest != null

    // Recomputed on every recomposition from the current routePoints, and null when there is no
    // origin.
    val snapResult: SnapResult? = if (origin != null) {
        val user = GeoPoint(origin.latitude, origin.longitude)
        val route = routePoints.map { GeoPoint(it.latitude, it.longitude) }
        val target = dest?.let { GeoPoint(it.latitude, it.longitude) }
        var nearest: NearestPoint? = null
        // With fewer than two points there is no segment, so nearest stays null.
        if (route.size >= 2) {
            // Project the user onto each segment in a plane where longitudes are scaled by cos(latitude).
            val cosLat = Math.cos(Math.toRadians(user.latitude))
            var bestDistance = Double.MAX_VALUE
            for (i in 0 until route.size - 1) {
                val start = route[i]
                val end = route[i + 1]
                val startX = start.longitude * cosLat
                val endX = end.longitude * cosLat
                val userX = user.longitude * cosLat
                val dx = endX - startX
                val dy = end.latitude - start.latitude
                val lengthSquared = dy * dy + dx * dx
                // A zero-length segment from two equal consecutive points takes t = 0, which
                // avoids dividing by zero, so the projection is its start.
                val t = if (lengthSquared == 0.0) {
                    0.0
                } else {
                    // t is clamped to 0..1 so the projection stays on the segment. For example,
                    // with start (0, 0), end (0, 0.002) and the user at (0.001, 0.001) near the
                    // equator, the numerator is 0.000002 and lengthSquared is 0.000004, so t =
                    // 0.5.
                    Math.max(0.0, Math.min(1.0, ((user.latitude - start.latitude) * dy + (userX - startX) * dx) / lengthSquared))
                }
                // The cosLat scale cancels out of t, so the projected longitude is interpolated
                // from the raw longitudes; the example gives (0, 0.001).
                val projected = GeoPoint(
                    dy * t + start.latitude,
                    (end.longitude - start.longitude) * t + start.longitude,
                )
                val distance = GeoDistance.distanceBetween(user, projected)
                // A strict comparison keeps the earliest segment when two distances tie.
                if (distance < bestDistance) {
                    nearest = NearestPoint(projected, i, t, distance)
                    bestDistance = distance
                }
            }
        }
        // Measured from the raw position, not the snapped one.
        val distanceToDest: Double? = target?.let { GeoDistance.distanceBetween(user, it) }
        when {
            // No segments: the raw position is kept with a false flag, index -1 and no projection.
            nearest == null -> SnapResult(user, false, -1, null, distanceToDest)
            // Within 20 of the route the user counts as on it and is snapped to the projection.
            nearest.distance <= 20.0 -> SnapResult(nearest.point, true, nearest.segmentIndex, nearest.point, distanceToDest)
            else -> SnapResult(user, false, nearest.segmentIndex, nearest.point, distanceToDest)
        }
    } else {
        null
    }
    val snappedPoint: LatLng? = snapResult?.let { LatLng(it.point.latitude, it.point.longitude) }

    // With a 1000-pixel-high map in driving mode, the top padding is 600 pixels converted to dp;
    // other modes get no top padding.
    val mapPadding = if (mapHeight > 0) {
        PaddingValues(
            top = if (travelMode == TravelMode.DRIVING) with(density) { (mapHeight * 0.6f).toDp() } else 0.dp,
            bottom = padding,
        )
    } else PaddingValues(0.dp)

    var activeLabelRes:     LatLng?       by remember { mutableStateOf(null) }
    var flashUntilMs              by remember { mutableLongStateOf(0L) }
    var cornerCount               by remember { mutableIntStateOf(0) }

    // Reruns when the origin or target changes. Missing either one exits early and leaves the
    // previous route drawn.
    LaunchedEffect(originLat, originLng, dest) {
        val from = origin ?: return@LaunchedEffect
        val to = dest ?: return@LaunchedEffect
        val route = routeStore.getRoute(
            GeoPoint(from.latitude, from.longitude),
            GeoPoint(to.latitude, to.longitude),
        )
        routePoints = route.map { LatLng(it.latitude, it.longitude) }
        activeLabelRes = to
        cornerCount = route.size
        // Stores the current time.
        flashUntilMs = System.currentTimeMillis()
        analytics.onRouteLoaded(snapResult, route.size)
    }

    // Keyed on hasDestination rather than on the target's coordinates, so moving the target alone
    // does not re-place the camera.
    LaunchedEffect(originLat, originLng, zoom, hasDestination, travelMode) {
        val anchor = snappedPoint ?: return@LaunchedEffect
        val update = CameraUpdateFactory.newLatLngZoom(anchor, zoom)
        // After the first placement, updates animate over 400 ms; the first one jumps straight
        // there and marks the map ready.
        if (isMapReady) {
            cameraPositionState.animate(update, 400)
        } else {
            cameraPositionState.move(update)
            isMapReady = true
        }
    }

    // Every layout pass writes mapHeight, which feeds the content padding computed above.
    GoogleMap(
        modifier            = modifier.onGloballyPositioned { coords ->
            mapHeight = coords.size.height
        },
        cameraPositionState = cameraPositionState,
        properties          = MapProperties(
            mapStyleOptions = mapStyle,
            isMyLocationEnabled = true,
        ),
        uiSettings          = MapUiSettings(
            zoomControlsEnabled = false,
            mapToolbarEnabled   = false,
            compassEnabled      = true,
            rotationGesturesEnabled = true,
        ),
        contentPadding      = mapPadding,
    ) {
        // The line is drawn only once the route has at least two points.
        if (routePoints.size >= 2) {
            Polyline(points = routePoints, color = ROUTE_COLOR)
        }
        (snappedPoint ?: origin)?.let { position ->
            Marker(state = MarkerState(position = position))
        }
        // The target marker shows the label as its title.
        dest?.let { position ->
            Marker(state = MarkerState(position = position), title = label)
        }
    }
}
