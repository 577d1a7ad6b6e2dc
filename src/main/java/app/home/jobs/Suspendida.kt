/*
 * Driver state holding the profile; loading it stops location tracking.
 */
package app.home.jobs

import app.model.DriverProfile

data class Suspendida(
    val driver: DriverProfile
) : DriverState                                                                        // Estado suspendido
