package app.permission

import F6.PositionPublisher
import app.driver.location.LocationUpdate
import app.token.PositionFeed
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * The in-memory position bus (binding 37, one per process): LocationTrackingService publishes each
 * position and whether it had the location permission; home follows them.
 */
class PositionBus : PositionPublisher, PositionFeed {
    private val positions = MutableSharedFlow<LocationUpdate>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    @Volatile
    private var granted = true

    override val locations: SharedFlow<LocationUpdate> = positions.asSharedFlow()

    override fun isGranted(): Boolean = granted

    override fun publish(update: LocationUpdate) {
        granted = true
        positions.tryEmit(update)
    }

    override fun reportPermissionMissing() {
        granted = false
    }
}
