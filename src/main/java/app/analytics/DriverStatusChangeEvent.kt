/*
 * Trip event that carries one driver status string for analytics logging.
 */
package app.analytics

data class DriverStatusChangeEvent(val status: String) : TripEvent {
    override fun toString(): String = "StatusChange(status=$status)"
}
