package pe.gartarex.driver.presentation.trips

import androidx.lifecycle.T_2
import androidx.lifecycle.ViewModel
import jobs.Jobs
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import lists.EmptyList
import money.MoneyFormatter
import services.ServiceContainer
import app.driver.store.PrefsCleaner
import app.settlement.ui.LoadTripsAction
import app.settlement.ui.TripsRefreshJob
import tripsui.TripsUiState

/**
 * ViewModel de la pantalla de viajes.
 */
class TripsViewModelCompose(
    private val tripsRepository: ServiceContainer,
    private val tripsFilter: ServiceContainer,
    private val tripsSorter: ServiceContainer,
    private val tripsExporter: ServiceContainer,
    private val sessionInvalidator: PrefsCleaner
) : ViewModel() {

    /**
     * Amounts start at zero, formatted like loaded values; "%.2f" of 0.0 gives "0.00" with the
     * locale's separator.
     */
    private val state = MutableStateFlow(
        TripsUiState(
            false,
            false,
            false,
            EmptyList.instance,
            MoneyFormatter.formatAmount(0.0),
            MoneyFormatter.formatAmount(0.0),
            "0 viajes",
            "",
            MoneyFormatter.formatAmount(0.0),
            MoneyFormatter.formatAmount(0.0),
            String.format("%.2f", 0.0),
            false,
            false,
            "",
            false,
            null,
            null,
            false,
            null,
            EmptyList.instance
        )
    )
    val uiState: StateFlow<TripsUiState> = state.asStateFlow()

    init {
        // Two jobs start here: startLoading launches the refresh job, then loadTrips launches the
        // load action.
        startLoading()
        loadTrips()
    }

    /**
     * Each call launches another job without cancelling earlier ones.
     */
    fun loadTrips() {
        Jobs.launch(
            T_2.j(this),
            null,
            null,
            LoadTripsAction(this, null),
            3
        )
    }

    fun clearFilters() {
        state.update { it.copy(activeFilter = null) }
    }

    /**
     * The filter is cleared and loading raised before the refresh job starts.
     */
    fun startLoading() {
        state.update {
            it.copy(
                isLoading = true,
                activeFilter = null
            )
        }

        Jobs.launch(
            T_2.j(this),
            null,
            null,
            TripsRefreshJob(this, null),
            3
        )
    }
}
