/*
 * A formatted past-trip row; serviceColorHex, moviraTotalDisplay and cobroClienteDisplay may be
 * null.
 */
package app.settlement.ui

data class PastTripUi(
    val id: Int,
    val title: String,
    val route: String,
    val fechaDisplay: String,
    val metodoPagoDisplay: String,
    val serviceColorHex: String?,
    val emoji: String,
    val driverTotalDisplay: String,
    val moviraTotalDisplay: String?,
    val cobroClienteDisplay: String?
)
