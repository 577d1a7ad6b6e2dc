package app.location.tracking

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import pe.gartarex.driver.data.location.LocationTrackingService

/** Starts LocationTrackingService (binding 38) for home's tracking use cases; home stops it with its stop action. */
class TrackingServiceStarter(val context: Context) {

    /**
     * Starts tracking (or updates a running service): with a positive [solicitudId] the positions go
     * to that trip, otherwise the service keeps the trip it already has.
     */
    @JvmOverloads
    fun startTracking(solicitudId: Int? = null) {
        val intent = Intent(context, LocationTrackingService::class.java)
        if (solicitudId != null && solicitudId > 0) intent.putExtra("solicitud_id", solicitudId)
        ContextCompat.startForegroundService(context, intent)
    }

    /** The trip is over: the service goes back to sending the driver's position and forgets the trip. */
    fun clearTrip() {
        val intent = Intent(context, LocationTrackingService::class.java).putExtra("clear_solicitud", true)
        ContextCompat.startForegroundService(context, intent)
    }
}
