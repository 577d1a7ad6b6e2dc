package app.model

// ------------------------------------------------------------------
// DESGLOSE DE COBROS
// ------------------------------------------------------------------

/**
 * Bloque de cobros de un viaje, ya parseado.
 */
data class TripCobros(
    val tipoServicio: String,
    /** Total a cobrar al cliente. */
    val cobrarCliente: Double,
    /** Lo que recibe el conductor. */
    val driverRecibe: Double,
    val gartarexRecibe: Double,
    /** Subtotal de productos. */
    val subtotalProductos: Double,
    /** IGV. */
    val igv: Double,
    /** Costo de envío. */
    val costoEnvio: Double,
    /** Descuento. */
    val descuento: Double,
    /** Lo que recibe la empresa. */
    val empresaRecibe: Double,
    val moneda: String
)
