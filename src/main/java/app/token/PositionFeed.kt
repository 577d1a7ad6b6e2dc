package app.token

import app.driver.location.LocationUpdate
import kotlinx.coroutines.flow.SharedFlow

/** The position bus (binding 37, app.permission.PositionBus) as home reads it. */
interface PositionFeed {

    /** The driver's positions as the tracking service takes them; a new collector gets the latest first. */
    val locations: SharedFlow<LocationUpdate>

    /**
     * Whether tracking has the location permission: false once the tracking service stopped for
     * want of it, true again with the next position.
     */
    fun isGranted(): Boolean
}
