package app.settlement.ui

/**
 * State for the trips screen. Display fields hold preformatted text, and loadSettlements replaces
 * liquidaciones wholesale.
 */
data class TripsUiState(
    val isLoading: Boolean,
    val hasData: Boolean,
    val isEmpty: Boolean,
    val trips: List<PastTripUi>,
    val totalGartarexDisplay: String,
    val totalConductorDisplay: String,
    val totalViajesDisplay: String,
    val fechaInicio: String,
    val saldoDebesGartarexDisplay: String,
    val saldoGartarexTeDebeDisplay: String,
    val saldoDebesGartarexInput: String,
    val tieneDebesGartarex: Boolean,
    val tieneGartarexTeDebe: Boolean,
    val fechaLimiteDeposito: String,
    val isActionInProgress: Boolean,
    val liquidacionMessage: String?,
    val depositoMessage: String?,
    val sessionExpired: Boolean,
    val errorMessage: String?,
    val liquidaciones: List<LiquidacionUi>,
    val activeFilter: String? = null
)
