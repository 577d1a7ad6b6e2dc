// Stand-in for push delivery (Firebase Cloud Messaging's servers): issues this device's push token
// (what FirebaseMessaging.getInstance().token answers) and delivers the backend's messages to the
// app's push-message service as Android would: the service declared in the manifest for
// com.google.firebase.MESSAGING_EVENT, created by Robolectric, gets onMessageReceived. Offers the
// calls a passenger's app (a trip request) and an administrator would make. Call it from the test's
// (main) thread of a Robolectric environment.
package stubs.server

import android.content.Intent
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.util.UUID
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ServiceController

class PushStandIn(private val backend: BackendStandIn) : AutoCloseable {
    private var service: ServiceController<out FirebaseMessagingService>? = null
    private var sent = 0

    /** This device's current push token. */
    @Volatile
    var deviceToken: String = newToken()
        private set

    init {
        FirebaseMessaging.tokenSource = { deviceToken }
    }

    override fun close() {
        FirebaseMessaging.tokenSource = null
        service?.destroy()
        service = null
    }

    /**
     * A passenger asks the driver for a trip: the backend creates the request and the driver's
     * device gets it (type NUEVA_SOLICITUD, with SolicitudFcmDto's keys).
     */
    fun requestTrip(
        driverEmail: String,
        origin: Place,
        destination: Place,
        serviceType: String = "TAXI",
        paymentMethod: String = "EFECTIVO",
        rider: Rider = Rider("Luis", "Torres", "955111222"),
        fare: Double? = null,
    ): TripRequest {
        val trip = backend.createRequest(driverEmail, origin, destination, serviceType, paymentMethod, rider, fare)
        deliver(
            driverEmail, "NUEVA_SOLICITUD", "Nueva solicitud", "${origin.name} → ${destination.name}",
            "id" to trip.id.toString(),
            "typeServicio" to trip.serviceType,
            "lugarInicio" to trip.origin.name,
            "lugarDestino" to trip.destination.name,
            "latInicio" to trip.origin.lat.toString(),
            "lngInicio" to trip.origin.lng.toString(),
            "latDestino" to trip.destination.lat.toString(),
            "lngDestino" to trip.destination.lng.toString(),
            "cobroTotal" to trip.fare.toString(),
            "driverTotal" to trip.driverShare.toString(),
            "distancia" to trip.distanceKm.toString(),
            "timeoutSeg" to backend.requestTimeoutSeconds.toString(),
            "riderNombres" to trip.rider.nombres,
            "riderApellidos" to trip.rider.apellidos,
            "riderPhone" to trip.rider.phone,
        )
        return trip
    }

    // Administrator calls: each changes the account in the backend, then tells the driver's device.
    // Each returns whether the message reached this device (the account's registered token is this
    // device's current one).

    fun suspend(email: String): Boolean {
        backend.setAccountState(email, AccountState.SUSPENDIDO)
        return deliver(email, "CUENTA_SUSPENDIDA", "Cuenta suspendida", "Tu cuenta fue suspendida. Comunícate con soporte.")
    }

    fun reenable(email: String): Boolean {
        check(backend.driver(email).state == AccountState.SUSPENDIDO) { "$email is not suspended" }
        backend.setAccountState(email, AccountState.APROBADO)
        return deliver(email, "CUENTA_REHABILITADA", "Cuenta rehabilitada", "Ya puedes volver a brindar servicio.")
    }

    fun enable(email: String): Boolean {
        check(backend.driver(email).state != AccountState.SUSPENDIDO) { "$email is suspended: re-enable it" }
        backend.setAccountState(email, AccountState.APROBADO)
        return deliver(email, "CUENTA_HABILITADA", "Cuenta habilitada", "Tu cuenta fue aprobada. Ya puedes brindar servicio.")
    }

    fun disable(email: String): Boolean {
        backend.setAccountState(email, AccountState.DESHABILITADO)
        return deliver(email, "CUENTA_DESHABILITADA", "Cuenta deshabilitada", "Tu cuenta fue deshabilitada.")
    }

    /** Ends the account's sessions in the backend (its tokens answer 401) and tells the device. */
    fun forceLogout(email: String): Boolean {
        backend.revokeTokens(email)
        return deliver(email, "CERRAR_SESION", "Sesión cerrada", "Tu sesión fue cerrada por el administrador.")
    }

    fun sendMessage(email: String, title: String, mensaje: String): Boolean =
        deliver(email, "MENSAJE_ADMIN", title, mensaje, "mensaje" to mensaje)

    /** Replaces this device's token, as Firebase does now and then, and tells the app (onNewToken). */
    fun renewToken(): String {
        deviceToken = newToken()
        service().onNewToken(deviceToken)
        return deviceToken
    }

    private fun deliver(email: String, type: String, title: String, body: String, vararg data: Pair<String, String>): Boolean {
        // Like FCM, a message goes to the token the account registered; another token is another device.
        if (backend.driver(email).fcmToken != deviceToken) return false
        val message = RemoteMessage.Builder("$SENDER@fcm.googleapis.com")
            .setMessageId("0:${System.currentTimeMillis()}%${++sent}")
            .addData("type", type)
            .addData("title", title)
            .addData("body", body)
        data.forEach { (key, value) -> message.addData(key, value) }
        service().onMessageReceived(message.build())
        return true
    }

    /** The app's push-message service, created once as Android creates a service for its first intent. */
    private fun service(): FirebaseMessagingService {
        service?.let { return it.get() }
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(MESSAGING_EVENT).setPackage(app.packageName)
        val info = app.packageManager.queryIntentServices(intent, 0).firstOrNull()?.serviceInfo
            ?: error("the manifest declares no service for $MESSAGING_EVENT")
        val type = Class.forName(info.name, true, app.classLoader).asSubclass(FirebaseMessagingService::class.java)
        val controller = Robolectric.buildService(type, intent).create()
        service = controller
        return controller.get()
    }

    private fun newToken() = "fcm-" + UUID.randomUUID().toString().replace("-", "")

    private companion object {
        const val MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT"
        const val SENDER = "gartarex-driver"
    }
}
