package app.home.jobs

import app.model.ServiceRequest
import app.model.TripPhase
import pe.gartarex.driver.presentation.home.HomeCommand

/** What home shows: loading, the session ended, no connection, or one of the driver's states. */
sealed interface HomeUiState {
    data object Loading : HomeUiState
    data object SessionExpired : HomeUiState
    data object NoConnection : HomeUiState
}

/** The states resolved from the driver's profile: Libre, TripActive, Suspendida, PendienteAprobacion, Error. */
sealed interface DriverState : HomeUiState

/**
 * A state showing a trip offer on its own. Home shows an offer as a TripActive in the OFFER phase
 * (see [isOffer]), so no state of this kind is made.
 */
interface TripOfferState

// The compact view model's and the jobs' other names for the same states.
typealias LibreState = Libre
typealias DriverAccount = Libre
typealias TripActiveState = TripActive
typealias SuspendedDriverState = Suspendida
typealias PendingApprovalState = PendienteAprobacion
typealias ErrorState = Error
typealias SessionEndedState = HomeUiState.SessionExpired
typealias OfflineState = HomeUiState.NoConnection

/** An error to show once, as a message. */
data class ShowErrorEvent(val message: String) : HomeCommand

/** The request is still an offer: pending, not yet accepted. */
val ServiceRequest.isOffer: Boolean
    get() = TripPhase.fromStatus(statusIdentity) == TripPhase.OFFER

/** What a trip step did to the trip: it began (an offer accepted), moved on, or is over. */
sealed interface TripChange
data object TripStarted : TripChange
data object TripUpdated : TripChange
data object TripEnded : TripChange

/** A view-model call handed to the screen as a button's action. */
typealias ButtonAction = () -> Unit
