/*
 * One settlement record with direction, amount and status; reference and the three date strings
 * may be null, and toString then prints null.
 */
package app.model

data class Settlement(val id: Int, val type: SettlementDirection, val amount: Double, val status: SettlementStatus, val reference: String?, val dueDate: String?, val paidDate: String?, val createdAt: String?) {
    override fun toString() = "Liquidacion(id=$id, tipo=$type, monto=$amount, estado=$status, referencia=$reference, " +
        "fechaLimite=$dueDate, fechaPago=$paidDate, createdAt=$createdAt)"
}
