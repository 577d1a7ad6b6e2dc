package app.model

// ------------------------------------------------------------------
// SOLICITUD
// ------------------------------------------------------------------

data class Solicitud(
    val id: Int,
    val statusIdentity: String,
    val typeServicio: String,
    val lugarInicio: String,
    val lugarDestino: String,
    val latInicio: Double,
    val lngInicio: Double,
    val latDestino: Double,
    val lngDestino: Double,
    val cobroTotal: Double,
    val driverTotal: Double,
    val pasajero: Passenger?,
    val cobros: Fare?,
    val deliveryOrder: DeliveryOrder?
)
