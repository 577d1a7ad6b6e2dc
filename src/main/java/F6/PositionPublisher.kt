package F6

import app.driver.location.LocationUpdate

/** The position bus (binding 37, app.permission.PositionBus) as the tracking service writes it. */
interface PositionPublisher {

    /** Hands a new position of the driver to whoever follows them (home). */
    fun publish(update: LocationUpdate)

    /** Records that tracking stopped because the location permission is missing. */
    fun reportPermissionMissing()
}
