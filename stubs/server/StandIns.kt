// Starts the stand-ins of stubs/server together (the driver backend, the OSRM routing server, push
// delivery) and points the app at them through the base-URL settings, the system properties
// gartarex.api.baseUrl and gartarex.routing.baseUrl; close() stops them and clears the settings.
// Create it inside the Robolectric test (its sandbox), where the app's classes and the push
// stand-in's FirebaseMessaging token hook live.
package stubs.server

class StandIns : AutoCloseable {
    val backend = BackendStandIn()
    val routing = RoutingStandIn()
    val push = PushStandIn(backend)

    init {
        System.setProperty(API_BASE_URL, backend.baseUrl)
        System.setProperty(ROUTING_BASE_URL, routing.baseUrl)
    }

    override fun close() {
        System.clearProperty(API_BASE_URL)
        System.clearProperty(ROUTING_BASE_URL)
        push.close()
        routing.close()
        backend.close()
    }

    companion object {
        const val API_BASE_URL = "gartarex.api.baseUrl"
        const val ROUTING_BASE_URL = "gartarex.routing.baseUrl"
    }
}
