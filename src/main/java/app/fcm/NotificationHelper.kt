/*
 * Each trip offer goes through offer(), which replays it to home through requests, starts the ring
 * service with the offer's timeout and posts a high-priority notification under one fixed id that
 * expires after that timeout. cancel() undoes all three: it stops the ringing, removes the
 * notification and drops the replayed offer. show() posts other messages under ids that keep
 * growing. The state kept between calls is the one-slot offers flow and the message id counter.
 * Every notification is built through build(), which creates its channel first when needed.
 */
package app.fcm

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import app.log.AppLogger
import app.model.Passenger
import app.model.Solicitud
import app.trip.ActiveTripSession
import app.ui.callbacks.TripNotifier
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import pe.gartarex.driver.R
import pe.gartarex.driver.data.notifications.SolicitudRingService
import pe.gartarex.driver.presentation.main.MainActivityCompose

/**
 * The incoming-request ringer and the app's notifier (binding 40, one per process): the push
 * service offers each new request here (ring, notification, [requests] for home) and posts the
 * other messages as plain notifications.
 */
class NotificationHelper(private val context: Context) : IncomingRequests, TripNotifier {

    // The latest offer is kept for a home screen that starts collecting after it arrived.
    private val offers = MutableSharedFlow<Solicitud?>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * Read-only view of offers, so collectors can receive offers but cannot emit them.
     */
    override val requests: Flow<Solicitud?> = offers.asSharedFlow()

    /**
     * The first show() uses 41300, the next 41301, so messages never replace one another; the
     * request id 41229 lies below the range.
     */
    private val nextMessageId = AtomicInteger(MESSAGE_NOTIFICATION_ID)

    /**
     * Looked up from the context on every access rather than kept.
     */
    private val manager: NotificationManager
        get() = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    override fun offer(trip: ActiveTripSession) {
        // With replay 1 and DROP_OLDEST, tryEmit never fails and replaces any earlier offer.
        offers.tryEmit(trip.toSolicitud())
        val ring = Intent(context, SolicitudRingService::class.java)
            .putExtra(SolicitudRingService.EXTRA_TIMEOUT_SEG, trip.timeoutSeg)
        try {
            context.startService(ring)
        } catch (e: IllegalStateException) {
            // A background start can be refused; the notification below still tells the driver.
            AppLogger.logException("push.ring", e)
        }
        // Under the fixed request id a newer offer replaces the older notification; a timeoutSeg
        // of 30 gives 30000 ms, after which the system removes it.
        post(
            REQUEST_NOTIFICATION_ID,
            build(REQUESTS_CHANNEL_ID, "Nueva solicitud · ${trip.tipoServicio}", "${trip.lugarInicio} → ${trip.lugarDestino}")
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_CALL)
                .setTimeoutAfter(trip.timeoutSeg * 1000L)
                .build(),
        )
    }

    override fun show(title: String, text: String) {
        // getAndIncrement hands each call its own id, even from several threads.
        post(nextMessageId.getAndIncrement(), build(MESSAGES_CHANNEL_ID, title, text).build())
    }

    override fun cancel() {
        context.stopService(Intent(context, SolicitudRingService::class.java))
        // Only the request notification goes; messages posted by show() stay.
        manager.cancel(REQUEST_NOTIFICATION_ID)
        // Forgotten, not replaced by null: home would read a null as the end of a trip and show the driver free.
        offers.resetReplayCache()
    }

    private fun build(channelId: String, title: String, text: String): NotificationCompat.Builder {
        // The channel comes before the builder, because from Android O a notification posted to a
        // channel that does not exist is not shown.
        ensureChannel(channelId)
        val open = Intent(context, MainActivityCompose::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one PendingIntent
        // that opens the main screen.
        val contentIntent = PendingIntent.getActivity(
            context,
            0,
            open,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
        // Auto-cancel removes the notification once it is tapped.
        return NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_location)
            .setColor(Colors.brandColor)
            .setContentTitle(title)
            .setContentText(text)
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
            .setAutoCancel(true)
            .setContentIntent(contentIntent)
    }

    private fun post(id: Int, notification: Notification) {
        manager.notify(id, notification)
    }

    private fun ensureChannel(channelId: String) {
        // Channels exist only from Android O, and a channel already created is left as it is.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || manager.getNotificationChannel(channelId) != null) return
        // Any channel id other than the requests one gets the default-importance "Mensajes"
        // channel.
        val channel = if (channelId == REQUESTS_CHANNEL_ID) {
            NotificationChannel(channelId, "Solicitudes de viaje", NotificationManager.IMPORTANCE_HIGH)
        } else {
            NotificationChannel(channelId, "Mensajes", NotificationManager.IMPORTANCE_DEFAULT)
        }
        manager.createNotificationChannel(channel)
    }

    // The offer as home's request: status PENDIENTE, a 0.0 coordinate where the push gave none.
    private fun ActiveTripSession.toSolicitud() = Solicitud(
        id = solicitudId,
        statusIdentity = "PENDIENTE",
        typeServicio = tipoServicio,
        lugarInicio = lugarInicio,
        lugarDestino = lugarDestino,
        latInicio = origen?.latitude ?: 0.0,
        lngInicio = origen?.longitude ?: 0.0,
        latDestino = destino?.latitude ?: 0.0,
        lngDestino = destino?.longitude ?: 0.0,
        cobroTotal = cobros?.cobrarCliente ?: 0.0,
        driverTotal = cobros?.driverRecibe ?: 0.0,
        pasajero = Passenger(firstNames = riderName, lastNames = "", phone = riderPhone),
        cobros = cobros,
        deliveryOrder = null,
    )

    private companion object {
        const val REQUESTS_CHANNEL_ID = "gartarex_driver_requests"
        const val MESSAGES_CHANNEL_ID = "gartarex_driver_messages"
        const val REQUEST_NOTIFICATION_ID = 41229
        const val MESSAGE_NOTIFICATION_ID = 41300
    }
}
