/*
 * Fetches the settlements from the view model's repository. On success, it turns each one into a
 * LiquidacionUi row with a Spanish direction label, a status label, a formatted amount and a date,
 * then puts the whole list into the shared state. On failure, it only logs the error message.
 */
package app.settlement.ui

import app.driver.result.Result
import app.format.MoneyFormatter
import app.log.AppLogger
import pe.gartarex.driver.presentation.trips.TripsViewModelCompose

internal suspend fun loadSettlements(viewModel: TripsViewModelCompose) {
    val result = viewModel.liquidationsRepository.repository.getLiquidaciones()
    if (result is Result.Success) {
        val list = result.data
        val state = viewModel.state
        // Rebuild the settlement rows and retry until the state update wins the compare-and-set
        do {
            // The snapshot is reread on every pass, so a retry rebuilds the rows against the
            // latest state.
            val value = state.value
            val listOfLiquidaciones = list.map { item ->
                val id = item.id
                // Ordinals 0 and 1 get fixed direction labels, ordinal 2 falls back to the enum
                // name, and any other ordinal throws.
                val tipo = when (item.type.ordinal) {
                    0 -> "Veloria → Tú"
                    1 -> "Tú → Veloria"
                    2 -> item.type.name
                    else -> throw NoWhenBranchMatchedException()
                }
                var montoFormatted = MoneyFormatter.format(item.amount)
                var estado = item.status
                val estadoLabel = when (estado.ordinal) {
                    0 -> "Pendiente"
                    1 -> "Pagada"
                    2 -> "Rechazada"
                    3 -> estado.name
                    else -> throw NoWhenBranchMatchedException()
                }
                val fecha = item.paidDate ?: item.createdAt
                // The date keeps only the text before the first 'T'; a string without 'T' is kept
                // whole, and a null date becomes an empty string.
                var fechaCortada = fecha?.substringBefore('T') ?: ""
                var referencia = item.reference
                LiquidacionUi(id, tipo, montoFormatted, estado, estadoLabel, referencia, fechaCortada)
            }
        } while (!state.compareAndSet(
                value,
                value.copy(liquidaciones = listOfLiquidaciones)
            ))
    }
    // Success and failure are checked separately, so any other Result variant changes nothing.
    if (result is Result.Failure) {
        AppLogger.logError(result.error.message)
    }
}
