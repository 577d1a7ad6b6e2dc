/*
 * Holds a driver's billing summary: totals paid to each side, balances owed in both directions, a
 * request count and unparsed date strings.
 */
package app.model

data class DriverBilling(
    val totalPayPlatform: Double, val totalPayDriver: Double, val invoiceStartDate: String,
    val requestCount: Int, val balanceOwedToPlatform: Double, val balancePlatformOwedDriver: Double,
    val depositDeadline: String, val items: List<Any>
) {
    /**
     * Printed labels differ from the property names.
     */
    override fun toString() = "DriverBilling(totalPayAcme=$totalPayPlatform, totalPayDriver=$totalPayDriver, " +
        "dateStartInvoice=$invoiceStartDate, countSolicitudes=$requestCount, saldoDebesAcme=$balanceOwedToPlatform, " +
        "saldoAcmeTeDebe=$balancePlatformOwedDriver, fechaLimiteDeposito=$depositDeadline, items=$items)"
}
