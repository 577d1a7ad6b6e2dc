/*
 * Driver state for an ongoing trip: profile, request, phase, position, zones.
 */
package app.home.jobs

import app.model.CoverageZone
import app.model.DriverProfile
import app.model.ServiceRequest
import app.model.TripPhase

/**
 * Location updates overwrite lat, lng and bearing; a reported bearing of 0 keeps the previous one.
 */
data class TripActive(
    val driver: DriverProfile,
    val trip: ServiceRequest,
    val phase: TripPhase,
    val driverLat: Double = 0.0,
    val driverLng: Double = 0.0,
    val driverBearing: Float = 0f,
    val coverageZones: List<CoverageZone> = emptyList(),
    val isProcessing: Boolean = false
) : DriverState                                                                        // Viaje activo
