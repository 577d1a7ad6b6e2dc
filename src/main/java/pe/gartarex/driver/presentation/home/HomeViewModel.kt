package pe.gartarex.driver.presentation.home

import app.analytics.TripEventLogger
import android.content.Intent
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import answers.AnswerStateFactory
import device.DeviceOptimizer
import domain.SettingsStore
import domain.TrackingUseCase
import errors.ErrorInfo
import fcm.SolicitudRinger
import app.home.jobs.HomeStats
import app.home.jobs.HomeUiState
import app.home.jobs.LibreState
import app.home.jobs.PendingApprovalState
import app.home.jobs.ShowErrorEvent
import app.home.jobs.SuspendedDriverState
import app.home.jobs.TripActiveState
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.model.DriverProfile
import app.model.ServiceRequest
import app.model.TripPhase
import network.NetworkMonitor
import notifications.Notifier
import pe.gartarex.driver.data.location.LocationTrackingService
import results.ConnectionError
import results.Failure
import results.OfflineError
import results.SessionExpiredError
import results.Success
import services.ServiceContainer
import store.DriverRepository
import app.driver.store.PrefsCleaner
import app.driver.store.SuspensionState
import app.location.tracking.LocationProvider
import trips.TripRepository
import usecase.UseCase

class HomeViewModel(
    private val answerFactory: AnswerStateFactory,
    private val activeRequestUseCase: UseCase,
    private val availabilityUseCase: UseCase,
    private val serviceContainer: ServiceContainer,
    private val settingsStore: SettingsStore,
    private val notifier: Notifier,
    private val networkMonitor: NetworkMonitor,
    private val connectivityMonitor: NetworkMonitor,
    private val statsUseCase: UseCase,
    private val routesUseCase: UseCase,
    private val tripPhaseUseCase: UseCase,
    private val cancelTripUseCase: UseCase,
    private val rejectRequestUseCase: UseCase,
    private val profileUseCase: UseCase,
    private val locationProvider: LocationProvider,
    settings: SettingsStore,
    private val answerStateFactory: AnswerStateFactory,
    private val sessionStore: DriverRepository,
    private val sessionFlags: SuspensionState,
    private val sessionInvalidator: PrefsCleaner,
    private val savedState: SavedStateHandle,
    private val startTrackingUseCase: TrackingUseCase,
    private val stopTrackingUseCase: TrackingUseCase,
    private val tripEventLogger: TripEventLogger,
    private val solicitudRinger: SolicitudRinger,
    private val deviceOptimization: DeviceOptimizer,
) : ViewModel() {
    private var observerJob: Job? = null
    private var locationJob: Job? = null
    private var pollingJob: Job? = null
    /**
     * Written only by the network collector.
     */
    @Volatile private var isOnline: Boolean = false

    private val mutableState = MutableStateFlow<HomeUiState>(HomeUiState.Loading)
    val state: StateFlow<HomeUiState> = mutableState.asStateFlow()

    /**
     * Written from a collector coroutine; copied into each new free or trip state.
     */
    @Volatile var nearbyRoutes: List<OsrmRoute> = emptyList()
    var homeStats: HomeStats = HomeStats(0.0F, "0.0", 0, "0h", "0.00", 0.0, 0)

    private val processedIds = mutableSetOf<String>()

    init {
        loadHome()
        viewModelScope.launch { solicitudRinger.requests.collect { onRequestUpdate(it) } }
        viewModelScope.launch { sessionFlags.errors.collect { handleError(it) } }
        viewModelScope.launch { networkMonitor.isOnline.collect { isOnline = it } }
        // These casts throw ClassCastException if the use case's repository is not a
        // TripRepository.
        viewModelScope.launch {
            (statsUseCase.repository as TripRepository).observeStats().collect { homeStats = it }
        }
        viewModelScope.launch {
            (routesUseCase.repository as TripRepository).observeRoutes().collect { nearbyRoutes = it }
        }
    }

    /**
     * trySend never suspends; once the buffer is full, further error commands are dropped.
     */
    private val _commands = Channel<HomeCommand>(Channel.BUFFERED)
    val commands: Flow<HomeCommand> = _commands.receiveAsFlow()

    /**
     * Only the most recent event is kept if none is collected in between.
     */
    private val eventChannel = Channel<HomeEvent>(Channel.CONFLATED)
    val events: Flow<HomeEvent> = eventChannel.receiveAsFlow()

    // A null request means there is no trip any more; requests already handled are ignored.
    private fun onRequestUpdate(request: ServiceRequest?) {
        val current = mutableState.value
        // Taken from the shown state first; the store is read only when the state holds no driver.
        val driver = when (val shown = mutableState.value) {
            is LibreState -> shown.driver
            is TripActiveState -> shown.driver
            is SuspendedDriverState -> shown.driver
            is PendingApprovalState -> shown.driver
            else -> sessionStore.getDriver()
        }
        // Nothing changes without a driver, or when this request id was already handled.
        if (driver == null || (request != null && processedIds.contains(request.id))) return

        // Keep the last known position across state changes.
        val latitude = when (current) {
            is LibreState -> current.latitude
            is TripActiveState -> current.latitude
            else -> 0.0
        }
        val longitude = when (current) {
            is LibreState -> current.longitude
            is TripActiveState -> current.longitude
            else -> 0.0
        }
        val bearing = when (current) {
            is LibreState -> current.bearing
            is TripActiveState -> current.bearing
            else -> 0.0F
        }

        if (request == null) {
            // With no trip, earlier ids are forgotten so later requests are handled again.
            processedIds.clear()
            mutableState.value = LibreState(
                driver,
                driver.availabilityStatus == "DISPONIBLE",
                homeStats,
                (current as? LibreState)?.address,
                latitude,
                longitude,
                bearing,
                nearbyRoutes,
            )
        } else {
            // A status with no trip phase leaves the state unchanged.
            val phase = TripPhase.fromStatus(request.status) ?: return
            mutableState.value = TripActiveState(
                driver,
                request,
                phase,
                latitude,
                longitude,
                bearing,
                nearbyRoutes,
            )
        }
    }

    private suspend fun resolveHomeState(driver: DriverProfile): HomeUiState {
        // Suspension is checked before pending approval, so a suspended driver awaiting approval
        // is shown as suspended.
        if (driver.serviceStatus.equals("NO_BRINDAR_SERVICIO", ignoreCase = true)) {
            return SuspendedDriverState(driver)
        }
        if (driver.pendingApproval) {
            return PendingApprovalState(driver)
        }
        // A failed lookup of the active request shows the driver as free instead of an error.
        return when (val result = (activeRequestUseCase.repository as TripRepository).getActiveRequest()) {
            is Success -> {
                val request = result.data
                if (request != null) {
                    val phase = TripPhase.fromStatus(request.status)
                    // A status that maps to no trip phase is treated as no active trip.
                    if (phase == null) {
                        LibreState(driver, driver.availabilityStatus == "DISPONIBLE", homeStats)
                    } else {
                        TripActiveState(driver, request, phase)
                    }
                } else {
                    LibreState(driver, driver.availabilityStatus == "DISPONIBLE", homeStats)
                }
            }
            is Failure -> LibreState(driver, driver.availabilityStatus == "DISPONIBLE", homeStats)
        }
    }

    private fun handleError(error: ErrorInfo) {
        // Tracking stops before the session is cleared; the expired state is set at once, without
        // waiting for the clear.
        if (error is SessionExpiredError) {
            stopLocationTracking()
            viewModelScope.launch { sessionInvalidator.invalidate() }
            mutableState.value = HomeUiState.SessionExpired
        } else if (error is ConnectionError || error is OfflineError) {
            mutableState.value = HomeUiState.NoConnection
        } else {
            // Other errors go out as a one-off command and leave the screen state as it is.
            _commands.trySend(ShowErrorEvent(error.userMessage()))
        }
    }

    override fun onCleared() {
        // Tracking is stopped when the view model goes away, so the service doesn't keep running.
        stopLocationTracking()
    }

    fun loadHome() {
        val current = mutableState.value
        // An existing free or trip screen stays visible during the reload instead of flashing
        // Loading.
        if (current !is TripActiveState && current !is LibreState) {
            mutableState.value = HomeUiState.Loading
        }
        viewModelScope.launch {
            // With no stored driver, the state is left as it is.
            sessionStore.getDriver()?.let { mutableState.value = resolveHomeState(it) }
        }
    }

    fun currentRequest(): ServiceRequest? = (mutableState.value as? TripActiveState)?.request

    fun advanceTripPhase() {
        val active = mutableState.value as? TripActiveState
        // isProcessing keeps a second tap from starting another update.
        if (active != null && !active.isProcessing) {
            // Marked before the launch, so a tap arriving before the update finishes sees
            // isProcessing set.
            mutableState.value = active.copy(isProcessing = true)
            viewModelScope.launch {
                (tripPhaseUseCase.repository as TripRepository).advanceTrip(active.request.id)
            }
        }
    }

    fun stopLocationTracking() {
        locationJob?.cancel()
        locationJob = null
        val controller = stopTrackingUseCase.controller
        val context = controller.context
        val intent = Intent(context, LocationTrackingService::class.java)
        // The tracking service is stopped by sending it this action, not by stopService.
        intent.action = "pe.gartarex.driver.STOP_LOCATION"
        context.startService(intent)
    }
}
