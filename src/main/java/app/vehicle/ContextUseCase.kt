package app.vehicle

import app.location.tracking.ContextHolder

/** Starts (0) or stops (1) the location tracking service through [controller]. */
class ContextUseCase(val controller: ContextHolder, val operation: Int)
