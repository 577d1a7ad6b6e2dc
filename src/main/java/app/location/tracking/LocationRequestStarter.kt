package app.location.tracking

import app.driver.location.LocationUpdate
import kotlin.coroutines.Continuation
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * The body of the tracking service's position flow (callbackFlow): the last known position first,
 * then every new fix from [provider], until the flow's collector goes away.
 *
 * [completion] is the continuation slot of the compiled lambda this class stands for; each
 * collection starts afresh, so it is not kept.
 */
class LocationRequestStarter(
    private val provider: LocationProvider,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (ProducerScope<LocationUpdate>) -> Unit {

    override suspend fun invoke(scope: ProducerScope<LocationUpdate>) {
        provider.lastLocation()?.let { scope.trySend(it) }
        val listener = provider.requestUpdates { scope.trySend(it) }
        scope.awaitClose { provider.removeUpdates(listener) }
    }
}
