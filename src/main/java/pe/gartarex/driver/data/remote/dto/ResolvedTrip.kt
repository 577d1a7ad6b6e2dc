/*
 * Plain immutable holder for one trip's places, two totals, service type, status, payment method,
 * finish flag, optional service metadata and dates.
 */
package pe.gartarex.driver.data.remote.dto

data class ResolvedTrip(
    val id: Int,
    val lugarInicio: String,
    val lugarDestino: String,
    val driverTotal: Double,
    val gartarexTotal: Double,
    val typeServicio: String,
    val statusIdentity: String,
    val metodoPago: String,
    val metodoPagoLabel: String,
    val isFinished: Boolean,
    val serviceMeta: ServiceMetaDto?,
    val fechaDisplay: String,
    val fecha: String,
)
