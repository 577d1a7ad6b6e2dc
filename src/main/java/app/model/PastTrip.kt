package app.model

// ------------------------------------------------------------------
// VIAJES PASADOS (cards del historial)
// ------------------------------------------------------------------

/**
 * Viaje del historial de viajes pasados del driver.
 *
 * [cobros] es el bloque de cobros del viaje: el cobro del cliente,
 * lo que recibe el driver y el resto del desglose.
 */
data class PastTrip(
    val id: Int,
    val lugarInicio: String,
    val lugarDestino: String,
    val driverTotal: Double,
    val cobroTotal: Double,
    val gartarexTotal: Double,
    val typeServicio: String,
    val statusIdentity: String,
    val metodoPago: String,
    val metodoPagoLabel: String,
    val isFinished: Boolean,
    val serviceMeta: ServiceMeta?,
    /** Fecha lista para mostrar. */
    val fechaDisplay: String,
    val createdAt: String,
    val cobros: TripCobros?
)
