/*
 * Driver state holding a profile, an online flag and stats; city, position, bearing, zones and the
 * updating flag have defaults.
 */
package app.home.jobs

import app.model.DriverProfile

data class Libre(
    val driver: DriverProfile,
    val online: Boolean,
    val stats: HomeStats,
    val currentCity: String? = null,
    val driverLat: Double = 0.0,
    val driverLng: Double = 0.0,
    val driverBearing: Float = 0f,
    val coverageZones: List<Any> = emptyList(),
    val isUpdatingStatus: Boolean = false
) : DriverState
