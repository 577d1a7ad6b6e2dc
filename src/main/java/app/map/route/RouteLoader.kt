/*
 * Fetches a route between two endpoints into Compose state shared with the overlay. On each call
 * it decides whether a request is needed from the last loaded destination, the time since the last
 * attempt and an off-route counter.
 */
package app.map.route

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import app.driver.result.Result
import app.model.Route
import app.trip.GeoPoint
import com.google.android.gms.maps.model.LatLng
import kotlin.collections.emptyList

/**
 * Carga la ruta entre origen y destino y actualiza el estado del mapa.
 */
class RouteLoader(
    private val origin: LatLng?,
    private val destination: LatLng?,
    private val request: SnapResult?,
    private val source: OrderRouteState,
    private val routeApi: RouteStore,
    private val routePoints: MutableState<List<LatLng>>,
    private val lastPosition: MutableState<LatLng?>,
    private val retryCount: MutableIntState,
    private val lastRequestTime: MutableLongState,
) {
    suspend fun load() {
        // Clearing lastPosition means the next call with both endpoints requests at once.
        if (origin == null || destination == null) {
            routePoints.value = emptyList();
            lastPosition.value = null
            retryCount.intValue = 0
            return
        }
        val result = request
        // The counter grows only while a snap result exists, is off the route and a route is
        // already drawn. Any other case resets it to 0.
        val retry = if (result != null && !result.isOnRoute) {
            val points = routePoints.value
            // Example: two off-route calls in a row move the counter 0, 1, 2, reaching the
            // threshold below.
            if (points.isNotEmpty()) retryCount.intValue + 1 else 0
        } else {
            0
        }
        retryCount.intValue = retry
        val hasDestChanged = lastPosition.value != destination
        val isRoutePointsEmpty = routePoints.value.isEmpty()
        val count = retryCount.intValue
        val lastReq = lastRequestTime.longValue
        val now = System.currentTimeMillis()
        
        // Besides a new destination, a request needs 5000 ms since the last attempt plus either no
        // route or a counter of 2 or more.
        val shouldRequest = hasDestChanged || ((now - lastReq) >= 5000L && (isRoutePointsEmpty || count >= 2))
        
        if (shouldRequest) {
            val response = routeApi.repository.fetchRoute(
                origin.latitude, origin.longitude,
                destination.latitude, destination.longitude
            )
            when (response) {
                is Result.Success<*> -> {
                    val data = (response as Result.Success<Route>).data
                    // Elements that are not GeoPoint are dropped; if none remain, the empty route
                    // triggers another request after 5 s.
                    val coords = data.coordinates.filterIsInstance<GeoPoint>().map { LatLng(it.latitude, it.longitude) }
                    routePoints.value = coords
                    lastPosition.value = destination
                    lastRequestTime.longValue = System.currentTimeMillis()
                    retryCount.intValue = 0
                }
                is Result.Failure -> {
                    val current = System.currentTimeMillis()
                    // Failure leaves lastPosition unchanged, so a changed destination is requested
                    // again on the next call, without the 5 s wait.
                    lastRequestTime.longValue = current
                }
            }
        }
    }
}
