// Stand-in for the OSRM routing server that RoutingApi calls (route/v1/driving/{lng,lat;lng,lat},
// overview=full, geometries=geojson): an in-process HTTP server on 127.0.0.1 that computes one route
// through the given points, straight segments with points every ~50 m, and answers OSRM's JSON.
package stubs.server

import java.net.InetAddress
import kotlin.math.asin
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

/** Great-circle distance in meters. */
internal fun haversineMeters(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
    val dLat = Math.toRadians(lat2 - lat1)
    val dLng = Math.toRadians(lng2 - lng1)
    val a = sin(dLat / 2).pow(2) + cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLng / 2).pow(2)
    return 2 * 6_371_000.0 * asin(sqrt(a))
}

class RoutingStandIn : AutoCloseable {
    private val server = MockWebServer()

    init {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = route(request)
        }
        server.start(InetAddress.getByName("127.0.0.1"), 0)
    }

    /** The routing base URL, ending in /. */
    val baseUrl: String get() = "http://127.0.0.1:${server.port}/"

    override fun close() = server.shutdown()

    private fun route(request: RecordedRequest): MockResponse {
        val url = request.requestUrl!!
        val segments = url.pathSegments
        if (request.method != "GET" || segments.size != 4 || segments.take(3) != listOf("route", "v1", "driving")) {
            return error("InvalidUrl", "URL string malformed close to position ${url.encodedPath.length}")
        }
        // Real OSRM also serves polyline (its default) and polyline6, but this stub answers 400
        // InvalidOptions to any geometries value other than geojson.
        if (url.queryParameter("geometries") != "geojson") {
            return error("InvalidOptions", "Only geometries=geojson is served here")
        }
        val points = segments[3].split(";").map { pair ->
            val lngLat = pair.split(",").mapNotNull { it.toDoubleOrNull() }
            if (lngLat.size != 2 || pair.count { it == ',' } != 1) {
                return error("InvalidUrl", "URL string malformed close to position ${url.encodedPath.indexOf(pair)}")
            }
            lngLat
        }
        if (points.size < 2) return error("InvalidQuery", "Query string malformed: at least two coordinates are needed")
        if (points.any { (lng, lat) -> lng !in -180.0..180.0 || lat !in -90.0..90.0 }) {
            return error("InvalidValue", "Invalid coordinate value.")
        }
        // Unlike OSRM, which follows the road network, this draws straight lines between the given
        // points, with at most 200 steps per segment. The reply holds only geometry, distance and
        // duration, with no legs or waypoints.
        val line = mutableListOf(points.first())
        var distance = 0.0
        for ((from, to) in points.zipWithNext()) {
            val meters = haversineMeters(from[1], from[0], to[1], to[0])
            distance += meters
            val steps = ceil(meters / 50.0).toInt().coerceIn(1, 200)
            for (i in 1..steps) {
                val t = i.toDouble() / steps
                line += listOf(from[0] + (to[0] - from[0]) * t, from[1] + (to[1] - from[1]) * t)
            }
        }
        val route = mapOf(
            "geometry" to mapOf("type" to "LineString", "coordinates" to line),
            "distance" to Math.round(distance * 10) / 10.0,
            // At a city driving speed of 30 km/h.
            "duration" to Math.round(distance / (30_000.0 / 3600.0) * 10) / 10.0,
        )
        return json(200, mapOf("code" to "Ok", "routes" to listOf(route)))
    }

    private fun error(code: String, message: String) = json(400, mapOf("code" to code, "message" to message))

    private fun json(status: Int, body: Any) =
        MockResponse().setResponseCode(status).setHeader("Content-Type", "application/json").setBody(Json.write(body))
}
