package app.analytics

/** An event of the driver's status or of a trip, logged by TripEventLogger. */
sealed interface TripEvent

data class TripRejectedEvent(val solicitudId: Int) : TripEvent

data class TripTimedOutEvent(val solicitudId: Int) : TripEvent

data class TripStartedEvent(val solicitudId: Int) : TripEvent

data class TripFinishedEvent(val solicitudId: Int) : TripEvent
