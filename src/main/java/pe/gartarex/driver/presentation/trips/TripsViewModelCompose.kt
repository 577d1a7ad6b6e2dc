/*
 * Holds the trips screen state in one MutableStateFlow and hands the work to top-level suspend
 * functions that receive the view model itself. Construction turns loading on, clears the filter
 * and launches refreshTrips, then launches loadSettlements. Both run concurrently in
 * viewModelScope, with no set order in which they finish. Deposits are guarded by
 * isActionInProgress, so only one runs at a time.
 */
package pe.gartarex.driver.presentation.trips

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import app.format.MoneyFormatter
import services.ServiceContainer
import app.driver.store.PrefsCleaner
import app.settlement.ui.TripsUiState
import app.settlement.ui.loadSettlements
import app.settlement.ui.refreshTrips
import app.settlement.ui.registerDeposit

/**
 * ViewModel de la pantalla de viajes.
 */
class TripsViewModelCompose(
    internal val billingRepository: ServiceContainer,
    internal val liquidationRequestRepository: ServiceContainer,
    internal val depositRepository: ServiceContainer,
    internal val liquidationsRepository: ServiceContainer,
    internal val sessionInvalidator: PrefsCleaner
) : ViewModel() {

    /**
     * The arguments are positional and must follow TripsUiState's constructor order: zero amounts
     * formatted by MoneyFormatter, "0 viajes", empty lists and nulls, with every flag off.
     */
    internal val state = MutableStateFlow(
        TripsUiState(
            false,
            false,
            false,
            emptyList(),
            MoneyFormatter.format(0.0),
            MoneyFormatter.format(0.0),
            "0 viajes",
            "",
            MoneyFormatter.format(0.0),
            MoneyFormatter.format(0.0),
            String.format("%.2f", 0.0),
            false,
            false,
            "",
            false,
            null,
            null,
            false,
            null,
            emptyList()
        )
    )
    val uiState: StateFlow<TripsUiState> = state.asStateFlow()

    init {
        startLoading()
        loadTrips()
    }

    fun loadTrips() {
        viewModelScope.launch { loadSettlements(this@TripsViewModelCompose) }
    }

    fun clearFilters() {
        state.update { it.copy(activeFilter = null) }
    }

    fun startLoading() {
        state.update {
            it.copy(
                isLoading = true,
                activeFilter = null
            )
        }

        viewModelScope.launch { refreshTrips(this@TripsViewModelCompose) }
    }

    /**
     * Registers a bank deposit from the dialog's texts; the amount accepts a comma as decimal
     * separator, and one that does not parse goes as 0 for the server to refuse. A tap while an
     * operation runs is ignored.
     */
    fun registerDeposit(reference: String, amountText: String) {
        if (state.value.isActionInProgress) return
        // Marks the action as running and drops the previous deposit message before the new
        // request starts.
        state.update { it.copy(isActionInProgress = true, depositoMessage = null) }
        // For example, " 12,50 " is trimmed to "12,50", becomes "12.50" and parses as 12.5, while
        // "abc" becomes 0.0.
        val amount = amountText.trim().replace(',', '.').toDoubleOrNull() ?: 0.0
        // With three arguments, this call resolves to the imported top-level registerDeposit, not
        // to this two-argument method.
        viewModelScope.launch { registerDeposit(this@TripsViewModelCompose, reference, amount) }
    }
}
