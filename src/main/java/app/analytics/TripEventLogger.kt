/*
 * Turns trip events into analytics events. logEvent matches the event's runtime type, copies its
 * fields into a new Bundle under fixed keys, and sends that Bundle under a fixed event name
 * through AnalyticsHolder.analytics(). No state is kept between calls.
 */
package app.analytics

import android.os.Bundle
import app.analytics.core.AnalyticsHolder
import app.analytics.core.AnalyticsLogger

class TripEventLogger(logger: AnalyticsLogger, variant: Int) {

    @JvmField
    val logger: AnalyticsLogger

    init {
        // Both variants keep the given logger.
        when (variant) {
            1 -> this.logger = logger
            else -> this.logger = logger
        }
    }

    /**
     * If the event matches none of the branches, it is dropped without being logged or raising an
     * error.
     */
    fun logEvent(event: TripEvent) {
        when (event) {
            is DriverStatusChangeEvent -> {
                val bundle = Bundle()
                bundle.putString("driver_status", event.status)
                AnalyticsHolder.analytics().logEvent("driver_status_change", bundle)
            }
            is TripAcceptedEvent -> {
                val bundle = Bundle()
                // For example, TripAcceptedEvent(7, "x") sends solicitud_id=7 and service_type=x
                // as trip_accepted.
                bundle.putInt("solicitud_id", event.solicitudId)
                bundle.putString("service_type", event.serviceType)
                AnalyticsHolder.analytics().logEvent("trip_accepted", bundle)
            }
            is TripRejectedEvent -> {
                val bundle = Bundle()
                bundle.putInt("solicitud_id", event.solicitudId)
                AnalyticsHolder.analytics().logEvent("trip_rejected", bundle)
            }
            is TripTimedOutEvent -> {
                val bundle = Bundle()
                bundle.putInt("solicitud_id", event.solicitudId)
                AnalyticsHolder.analytics().logEvent("trip_timed_out", bundle)
            }
            is TripStartedEvent -> {
                val bundle = Bundle()
                bundle.putInt("solicitud_id", event.solicitudId)
                AnalyticsHolder.analytics().logEvent("trip_started", bundle)
            }
            is TripFinishedEvent -> {
                val bundle = Bundle()
                bundle.putInt("solicitud_id", event.solicitudId)
                AnalyticsHolder.analytics().logEvent("trip_finished", bundle)
            }
        }
    }
}
