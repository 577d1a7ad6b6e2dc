/*
 * A settlement row ready for display: strings already formatted, plus the raw status value.
 */
package app.settlement.ui

import app.model.SettlementStatus

data class LiquidacionUi(
    val id: Int,
    val tipoLabel: String,
    val montoDisplay: String,
    val estado: SettlementStatus,
    val estadoLabel: String,
    val referencia: String?,
    val fechaDisplay: String
)
