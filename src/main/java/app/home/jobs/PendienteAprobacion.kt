/*
 * Driver state that carries only the driver profile.
 */
package app.home.jobs

data class PendienteAprobacion(
    val driver: app.model.DriverProfile
) : DriverState
