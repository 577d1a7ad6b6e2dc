package app.location.tracking

import app.driver.location.LocationUpdate
import app.driver.result.Result
import kotlin.coroutines.Continuation
import pe.gartarex.driver.data.location.LocationTrackingService
import v7.Logging

/**
 * What the tracking service does with each position: hands it to home (the position bus,
 * binding 37) and sends it to the backend (the trip's position while a request is active, else
 * the driver's).
 *
 * [completion] is the continuation slot of the compiled lambda this class stands for; it is not
 * kept.
 */
class LocationSendWorker(
    private val service: LocationTrackingService,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (LocationUpdate) -> Unit {

    override suspend fun invoke(update: LocationUpdate) {
        service.routeStore.publish(update)
        val sent = service.tracker.send(update, service.tripRequestId)
        if (sent is Result.Failure) {
            Logging.logger.warn("location.send", sent.error.message)
        }
    }
}
