package pe.gartarex.driver

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.driver.result.Result
import app.map.route.RouteMapEntryPoint
import com.google.android.gms.maps.model.LatLng
import java.net.URL
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import pe.gartarex.driver.data.location.LocationTrackingService
import stubs.maps.MapStandIn
import stubs.server.Place

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class RouteMapTest {
    @get:Rule val app = AppRule()

    private val email = "ana.quispe@gartarex.test"
    private val pickup = Place("Plaza San Martín", -12.0519, -77.0343)
    private var tracking: ServiceController<LocationTrackingService>? = null

    @Test fun onATripTheMapDrawsTheRoutingRouteToThePickupAndFetchesItAgainOffTheRoute() {
        val application = RuntimeEnvironment.getApplication()
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        app.launch()
        app.logIn(email, "ana12345")
        app.waitForText("PONERME DISPONIBLE")
        app.compose.onNodeWithText("PONERME DISPONIBLE").performClick()
        app.waitForText("DEJAR DE ESTAR DISPONIBLE")
        app.standIns.push.requestTrip(email, pickup, Place("Parque Kennedy", -12.1211, -77.0297))
        app.compose.onNodeWithText("Aceptar").performClick()
        app.waitForText("Solicitud aceptada")

        val start = LatLng(-12.0464, -77.0428)
        moveTo(start, bearing = 90f)
        waitFor { routeDrawnFrom(start) }
        // The driver's marker is where the driver is, turned by the bearing; the camera frames the route.
        val map = MapStandIn.maps.single()
        val driver = map.markers.single { it.flat }
        assertEquals(start to 90f, driver.position to driver.rotation)
        val camera = map.cameraPositionState.position.target
        assertTrue(camera.latitude in pickup.lat..start.latitude && camera.longitude in start.longitude..pickup.lng)

        // A fix every half second, 300 m east of the route: off it, the route is fetched again from
        // where the driver is (a fetch may end after the next fix, so any fix off the route counts).
        var position = start
        val fixes = mutableListOf<LatLng>()
        waitFor(15_000) {
            position = LatLng(position.latitude + 0.0001, -77.0400)
            fixes += position
            moveTo(position, bearing = 90f)
            Thread.sleep(500)
            app.compose.waitForIdle()
            fixes.any { routeDrawnFrom(it) }
        }
    }

    // The map cancels a route request when the driver moves on; the cancelled request must not end as
    // a route failure (which holds the next request back 5 s).
    @Test fun aRouteRequestCancelledInFlightIsNotReportedAsAFailure() = runBlocking {
        val repository = RouteMapEntryPoint.fromApplication(RuntimeEnvironment.getApplication()).routeRepository()
        var result: Result<*>? = null
        val request = launch(Dispatchers.IO, CoroutineStart.UNDISPATCHED) {
            result = repository.fetchRoute(-12.0464, -77.0428, pickup.lat, pickup.lng)
        }
        request.cancelAndJoin()
        assertFalse("$result", result is Result.Failure)
    }

    // Compose's waitUntil, with the main looper run before each check as the device runs it.
    private fun waitFor(timeoutMillis: Long = 10_000, condition: () -> Boolean) =
        app.compose.waitUntil(timeoutMillis) { app.compose.waitForIdle(); condition() }

    // The map's route polylines, split at the driver's snapped point: the one ahead is the routing
    // stand-in's route from the driver to the pickup when the driver is at its start.
    private fun routeDrawnFrom(from: LatLng): Boolean {
        val expected = standInRoute(from, LatLng(pickup.lat, pickup.lng))
        return MapStandIn.maps.single().polylines.any { it.points == expected }
    }

    private fun standInRoute(from: LatLng, to: LatLng): List<LatLng> {
        val url = "${app.standIns.routing.baseUrl}route/v1/driving/${from.longitude},${from.latitude};${to.longitude},${to.latitude}" +
            "?overview=full&geometries=geojson"
        val coordinates = JSONObject(URL(url).readText()).getJSONArray("routes").getJSONObject(0)
            .getJSONObject("geometry").getJSONArray("coordinates")
        return (0 until coordinates.length()).map { coordinates.getJSONArray(it).let { p -> LatLng(p.getDouble(1), p.getDouble(0)) } }
    }

    // A fix from the device's location provider, after the tracking service the app started runs.
    private fun moveTo(position: LatLng, bearing: Float) {
        runStartedServices()
        val location = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = position.latitude
            longitude = position.longitude
            this.bearing = bearing
            speed = 8f
            accuracy = 5f
            time = System.currentTimeMillis()
        }
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        waitFor { shadowOf(manager).locationUpdateListeners.isNotEmpty() }
        shadowOf(manager).simulateLocation(location)
        app.compose.waitForIdle()
    }

    // Android runs the services the app started; Robolectric leaves that to the test.
    private fun runStartedServices() {
        val shadow = shadowOf(RuntimeEnvironment.getApplication())
        var startId = 0
        while (true) {
            val intent = shadow.nextStartedService ?: return
            if (intent.component?.className != LocationTrackingService::class.java.name) continue
            val service = tracking ?: Robolectric.buildService(LocationTrackingService::class.java, intent).create()
            tracking = service
            service.withIntent(intent).startCommand(0, ++startId)
        }
    }
}
