package app.model

/**
 * Los tres montos de un viaje que ve el conductor: lo que se cobra al cliente, lo que recibe el
 * conductor y lo que entrega a Gartarex.
 */
data class Fare(
    val cobrarCliente: Double,
    val driverRecibe: Double,
    val entregarGartarex: Double
)
