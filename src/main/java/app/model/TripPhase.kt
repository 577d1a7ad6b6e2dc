package app.model

/**
 * The step a trip request is at, from the server's status (STATUS_IDENTITY). The four trip steps
 * come first (ordinals 0 to 3); OFFER is a request not yet accepted. FINALIZADA and RECHAZADA
 * (and any other status) are no step: the request is over.
 */
enum class TripPhase(val status: String) {
    ACCEPTED("ACEPTADA"),
    EN_ROUTE("EN_CAMINO_RECOJO"),
    PICKED_UP("RECOGIDO"),
    IN_PROGRESS("EN_CURSO"),
    OFFER("PENDIENTE");

    companion object {
        fun fromStatus(status: String?): TripPhase? =
            entries.firstOrNull { it.status.equals(status?.trim(), ignoreCase = true) }
    }
}
