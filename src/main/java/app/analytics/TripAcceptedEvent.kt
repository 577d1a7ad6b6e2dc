/*
 * Trip event carrying a request id and a service type string.
 */
package app.analytics

data class TripAcceptedEvent(
    val solicitudId: Int,
    val serviceType: String,
) : TripEvent {
    override fun toString(): String = "Accepted(solicitudId=$solicitudId, serviceType=$serviceType)"
}
