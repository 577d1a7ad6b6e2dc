package app.map.route

import app.driver.network.RouteRepository
import app.driver.result.Result
import app.log.AppLogger
import app.trip.GeoPoint

/** The maps' access to the routing server (through RouteRepository, binding 7). */
class RouteStore(val repository: RouteRepository) {

    /** The route's points from [from] to [to]; none when the routing server gave no route. */
    suspend fun getRoute(from: GeoPoint, to: GeoPoint): List<GeoPoint> =
        when (val result = repository.fetchRoute(from.latitude, from.longitude, to.latitude, to.longitude)) {
            is Result.Success -> result.data.coordinates.filterIsInstance<GeoPoint>()
            is Result.Failure -> {
                AppLogger.logWarning("route", result.error.message)
                emptyList()
            }
        }
}
