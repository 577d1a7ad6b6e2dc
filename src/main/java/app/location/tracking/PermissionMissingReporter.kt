package app.location.tracking

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import pe.gartarex.driver.data.location.LocationTrackingService

/**
 * Run by the tracking service when it has no location permission, before it stops itself: the
 * position bus (binding 37) learns that positions stopped for want of the permission, so home can
 * tell the driver.
 *
 * [completion] is the continuation slot of the compiled lambda this class stands for; it is not
 * kept.
 */
class PermissionMissingReporter(
    private val service: LocationTrackingService,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        service.routeStore.reportPermissionMissing()
    }
}
