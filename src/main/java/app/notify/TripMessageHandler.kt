package app.notify

import app.driver.DriverSecureStore
import app.driver.store.PushSecureStore
import app.driver.store.SuspensionState
import app.driver.store.TripPrefsRepository
import app.fcm.CoordinateParser
import app.messages.AccountDisabled
import app.messages.AccountEnabled
import app.messages.AccountReenabled
import app.messages.AccountSuspended
import app.messages.AdminMessage
import app.messages.ForceDisconnect
import app.messages.Generic
import app.messages.NewSolicitud
import app.model.Fare
import app.trip.ActiveTripSession
import app.ui.callbacks.TripNotifier
import java.util.Locale
import navigation.PushMessage

/**
 * Turns a push message's data (key `type` plus its own keys, see the push stand-in) into its
 * app.messages type and acts on it on this device: a new request is saved to the trip prefs and
 * offered (ring, notification, home); the account messages set or clear the suspension (both
 * copies of `cuenta_suspendida`); a forced logout drops the local trip and account flags; every
 * message with a text is shown as a notification. Ending the session itself is the push service's
 * part (its PushTokenUseCase wipes the secure prefs).
 */
class TripMessageHandler(
    private val tripPrefs: TripPrefsRepository,
    private val secureStore: PushSecureStore,
    private val suspension: SuspensionState,
) {

    /** Reads and acts on one message; gives the message read, or null when there was nothing to read. */
    fun handle(data: Map<String, String>, notifier: TripNotifier): PushMessage? {
        val message = parse(data) ?: return null
        when (message) {
            is NewSolicitud -> {
                tripPrefs.saveTripRequest(message.trip)
                notifier.offer(message.trip)
            }
            is AccountSuspended -> {
                setSuspended(true)
                notifier.cancel()
                notifier.show(message.title, message.body)
            }
            is AccountDisabled -> {
                setSuspended(true)
                notifier.cancel()
                notifier.show(message.title, message.body)
            }
            is AccountReenabled -> {
                setSuspended(false)
                notifier.show(message.title, message.body)
            }
            is AccountEnabled -> {
                // An enabled account is an approved one.
                setSuspended(false)
                suspension.updatePendingApproval(false)
                notifier.show(message.title, message.body)
            }
            is ForceDisconnect -> {
                notifier.cancel()
                tripPrefs.clearTripData()
                // Both copies of cuenta_suspendida go with the session (the push service's PushTokenUseCase,
                // PrefsCleaner); the pending-approval flag lives in the trip prefs alone.
                suspension.updatePendingApproval(false)
                notifier.show(message.title, message.body)
            }
            is AdminMessage -> notifier.show(message.title, message.mensaje.ifBlank { message.body })
            is Generic -> notifier.show(message.title, message.body)
        }
        return message
    }

    private fun parse(data: Map<String, String>): PushMessage? {
        val title = data["title"].orEmpty()
        val body = data["body"].orEmpty()
        return when (data["type"]) {
            "NUEVA_SOLICITUD" -> parseTrip(data)?.let { NewSolicitud(it) }
            "CUENTA_SUSPENDIDA" -> AccountSuspended(title, body)
            "CUENTA_DESHABILITADA" -> AccountDisabled(title, body)
            "CUENTA_HABILITADA" -> AccountEnabled(title, body)
            "CUENTA_REHABILITADA" -> AccountReenabled(title, body)
            "CERRAR_SESION" -> ForceDisconnect(title, body)
            "MENSAJE_ADMIN" -> AdminMessage(title, body, data["mensaje"].orEmpty())
            // Any other type is shown as it comes, when it has something to show.
            else -> if (title.isBlank() && body.isBlank()) null else Generic(title, body)
        }
    }

    // The request under SolicitudFcmDto's keys; without a positive id there is no request. The
    // defaults are loadTripRequest's.
    private fun parseTrip(data: Map<String, String>): ActiveTripSession? {
        val id = data["id"]?.toIntOrNull()?.takeIf { it > 0 } ?: return null
        val total = data["cobroTotal"]?.toDoubleOrNull()
        val driverShare = data["driverTotal"]?.toDoubleOrNull() ?: 0.0
        return ActiveTripSession(
            solicitudId = id,
            tipoServicio = data["typeServicio"]?.takeIf { it.isNotBlank() } ?: "TAXI",
            timeoutSeg = data["timeoutSeg"]?.toIntOrNull() ?: 30,
            lugarInicio = data["lugarInicio"].orEmpty(),
            lugarDestino = data["lugarDestino"].orEmpty(),
            precioDisplay = total?.let { String.format(Locale.US, "%.2f", it) } ?: "0",
            riderName = listOfNotNull(data["riderNombres"], data["riderApellidos"]).joinToString(" ").trim(),
            riderPhone = data["riderPhone"].orEmpty(),
            origen = CoordinateParser.parseLatLng(data["latInicio"], data["lngInicio"]),
            destino = CoordinateParser.parseLatLng(data["latDestino"], data["lngDestino"]),
            // The client pays the total, the driver keeps its share and hands the rest to Gartarex.
            cobros = Fare(
                cobrarCliente = total ?: 0.0,
                driverRecibe = driverShare,
                entregarGartarex = ((total ?: 0.0) - driverShare).coerceAtLeast(0.0),
            ),
        )
    }

    // Both copies: the trip prefs' (SuspensionState, home) and the secure prefs' (the cached profile).
    private fun setSuspended(value: Boolean) {
        suspension.updateSuspended(value)
        (secureStore.store as DriverSecureStore).prefs.edit().putBoolean("cuenta_suspendida", value).apply()
    }
}
