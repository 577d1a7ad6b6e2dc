/*
 * Asks the routing API for a route between two points and converts its GeoJSON geometry into a
 * Route of GeoPoints, wrapping every outcome in a Result. A non-"Ok" code or no routes gives a
 * RouteError. An HTTP failure gives a RouteError carrying the status code, an I/O failure gives a
 * ConnectionError, and any other exception gives a generic RouteError.
 */
package app.driver.network

import app.driver.result.ConnectionError
import app.driver.result.Result
import app.driver.result.RouteError
import app.driver.routing.RoutingApi
import app.log.AppLogger
import app.trip.GeoPoint
import app.model.Route

class RouteRepository(
    val api: RoutingApi,
) {

    /**
     * Calcula la ruta desde el origen hasta el destino con OSRM.
     * OSRM devuelve coordenadas como [lng, lat]; aquí se convierten en GeoPoint.
     */
    suspend fun fetchRoute(
        originLat: Double,
        originLng: Double,
        destinationLat: Double,
        destinationLng: Double,
    ): Result<Route> {
        // Points go in lng,lat order, separated by a semicolon. For example, origin (-12.05,
        // -77.04) and destination (-12.10, -77.00) give "-77.04,-12.05;-77.0,-12.1".
        val coords = "$originLng,$originLat;$destinationLng,$destinationLat"
        return try {
            val response = api.getRoute(coords, "full", "geojson", false)
            if (response.code == "Ok" && response.routes.isNotEmpty()) {
                val pairs = response.routes.first().geometry?.coordinates
                // Only the first route is used. Any pair shorter than two values is dropped
                // instead of failing the whole route.
                val points = pairs?.mapNotNull { pair ->
                    // GeoJSON lng-lat -> GeoPoint lat-lng
                    pair.getOrNull(1)?.let { lat -> pair.getOrNull(0)?.let { lng -> GeoPoint(lat, lng) } }
                }
                // A missing geometry still gives a Success, with an empty coordinate list.
                return Result.Success(Route(coordinates = (points ?: emptyList()).toMutableList()))
            }
            AppLogger.logWarning(response.code, response.routes.size)
            Result.Failure(RouteError("No se pudo calcular la ruta", null))
        } catch (e: retrofit2.HttpException) {
            AppLogger.logError(e.code())
            Result.Failure(RouteError("Error al calcular la ruta (${e.code()})", null))
        } catch (e: java.io.IOException) {
            // I/O failures are reported as a connection error and, unlike the other failures, are
            // not logged.
            Result.Failure(ConnectionError("Sin conexión al calcular la ruta"))
        } catch (e: java.util.concurrent.CancellationException) {
            // A cancelled caller gets its cancellation back, not a route failure.
            throw e
        } catch (e: Exception) {
            AppLogger.logError()
            Result.Failure(RouteError("No se pudo calcular la ruta", null))
        }
    }
}
