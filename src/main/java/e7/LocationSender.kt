package e7

import app.driver.contract.CoverageZoneRepositoryContract
import app.driver.location.LocationUpdate
import app.driver.network.CoverageZoneRepository
import app.driver.network.DelegatedLambda
import app.driver.result.Result
import pe.gartarex.driver.data.remote.dto.UbicacionRequest
import retrofit2.Call

/**
 * Sends the tracking service's positions through the location repository (binding 28,
 * CoverageZoneRepository): fire-and-forget posts, only logged when they fail.
 *
 * [variant] is the merge selector the service passes (1); this class has one behaviour.
 */
class LocationSender(
    private val repository: CoverageZoneRepositoryContract,
    @Suppress("UNUSED_PARAMETER") variant: Int,
) {

    /**
     * With a [solicitudId] the position is the trip's (POST solicitudes/{id}/ubicacion), otherwise
     * the driver's (POST conductor/ubicacion). A failure here is one of building or enqueuing the call.
     */
    fun send(update: LocationUpdate, solicitudId: Int?): Result<Unit> {
        val locations = repository as CoverageZoneRepository
        return if (solicitudId != null) {
            locations.enqueueCall("location.updateTrip") {
                DelegatedLambda(solicitudId, 0, locations, update).invoke() as Call<*>
            }
        } else {
            locations.enqueueCall("location.send") {
                locations.remote.service.sendLocation(UbicacionRequest(lat = update.lat, lng = update.lng, accuracy = update.accuracy))
            }
        }
    }
}
