package app.vehicle

import app.location.tracking.TrackingServiceStarter

/** Starts (0) or stops (1) the location tracking service through [controller]. */
class TrackingUseCase(val controller: TrackingServiceStarter, val operation: Int)
