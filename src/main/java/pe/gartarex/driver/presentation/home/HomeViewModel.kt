package pe.gartarex.driver.presentation.home

import app.analytics.DriverStatusChangeEvent
import app.analytics.TripEventLogger
import android.content.Intent
import androidx.lifecycle.RepositoryUseCase
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import answers.AnswerStateFactory
import app.common.IndexedTask
import app.driver.common.UnauthorizedError
import app.driver.domain.BillingRepository
import app.driver.network.ChangeStatusContinuation
import app.driver.network.CoverageZoneRepository
import app.driver.network.TripRepository
import app.driver.result.ConnectionError
import app.driver.result.Result.Failure
import app.driver.result.Result.Success
import app.fcm.IncomingRequests
import app.home.jobs.StartTripStep
import app.home.jobs.AcceptTripStep
import app.home.jobs.MarkPickedUpStep
import app.home.jobs.RejectTripStep
import app.home.jobs.CompleteTripStep
import app.home.jobs.HomeEventCollector
import app.home.jobs.HomeSession
import app.home.jobs.OfferFeed
import app.home.jobs.OfferHaptics
import app.home.jobs.RefreshLoop
import app.home.jobs.OfferTimedOutStep
import app.home.jobs.EnRouteToPickupStep
import app.home.jobs.TripChange
import app.home.jobs.TripEnded
import app.home.jobs.TripStarted
import app.home.jobs.TripUpdated
import app.home.jobs.loadDriverState
import app.home.jobs.observeDriverUpdates
import app.location.DriverStatusUseCase
import app.model.CoverageZone
import app.settings.NetworkConnectivity
import app.token.PositionFeed
import app.vehicle.TrackingUseCase
import app.vehicle.CoverageZoneUseCase
import errors.ErrorInfo
import app.home.jobs.HomeStats
import app.home.jobs.HomeUiState
import app.home.jobs.LibreState
import app.home.jobs.PendingApprovalState
import app.home.jobs.ShowErrorEvent
import app.home.jobs.SuspendedDriverState
import app.home.jobs.TripActiveState
import app.home.jobs.TripActive
import app.home.jobs.Libre
import app.home.jobs.PendienteAprobacion
import app.home.jobs.Suspendida
import app.home.jobs.loadNearbyZones
import app.driver.location.LocationUpdate
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.model.DriverProfile
import app.model.ServiceRequest
import app.model.TripPhase
import pe.gartarex.driver.data.location.LocationTrackingService
import services.ServiceContainer
import store.DriverRepository
import app.driver.store.PrefsCleaner
import app.driver.store.SuspensionState
import app.location.tracking.LocationProvider
import app.driver.network.DriverStatusRepository
import usecase.UseCase

/**
 * Home: the driver's state, going online and offline, the trip offer and the trip's steps. The
 * TripUseCase parameters each hold one call of the trip repository (TripRepository), picked by
 * the factory's operation number in the order of its calls: 0 acceptTrip, 1 completeTrip,
 * 2 enRouteToPickup, 3 getActiveTrip, 4 markPickedUp, 5 rejectTrip, 6 startTrip, 7 tripEvents.
 */
class HomeViewModel(
    internal val profileRepository: AnswerStateFactory,
    private val activeRequestUseCase: UseCase,
    internal val rejectRef: UseCase,
    private val serviceContainer: ServiceContainer,
    private val zonesUseCase: CoverageZoneUseCase,
    notifier: IndexedTask,
    private val goOnlineUseCase: DriverStatusUseCase,
    private val goOfflineUseCase: DriverStatusUseCase,
    internal val acceptRef: UseCase,
    internal val startRef: UseCase,
    internal val enRouteRef: UseCase,
    private val tripEventsRef: UseCase,
    internal val pickedUpRef: UseCase,
    internal val completeRef: UseCase,
    private val locationProvider: LocationProvider,
    settings: CoverageZoneUseCase,
    private val cityLookup: AnswerStateFactory,
    private val sessionStore: DriverRepository,
    private val sessionFlags: SuspensionState,
    internal val sessionInvalidator: PrefsCleaner,
    private val positionBus: RepositoryUseCase,
    private val startTrackingUseCase: TrackingUseCase,
    private val stopTrackingUseCase: TrackingUseCase,
    internal val analytics: TripEventLogger,
    private val solicitudRinger: IncomingRequests,
    internal val connectivity: NetworkConnectivity,
) : ViewModel() {
    internal var tripJob: Job? = null
    private var locationJob: Job? = null
    internal var refreshJob: Job? = null
    internal var driverJob: Job? = null
    /**
     * Written only by the network collector.
     */
    @Volatile private var isOnline: Boolean = false

    internal val mutableState = MutableStateFlow<HomeUiState>(HomeUiState.Loading)
    val state: StateFlow<HomeUiState> = mutableState.asStateFlow()

    /**
     * Written from a collector coroutine; copied into each new free or trip state.
     */
    @Volatile var nearbyRoutes: List<CoverageZone> = emptyList()
    var stats: HomeStats = HomeStats(0.0F, "0.0", 0, "0h", "0.00", 0.0, 0)

    internal val processedIds = mutableSetOf<Int>()

    /** The billing repository behind the earnings use case (GET conductor/ganancias). */
    internal val billingRepository: BillingRepository get() = serviceContainer.repository

    /** The coverage-zone repository behind the zones use case (GET zonas-cobertura). */
    internal val coverageZoneRepository: CoverageZoneRepository
        get() = zonesUseCase.repository as CoverageZoneRepository

    /** The position bus: the tracking service's positions, and whether it holds the permission. */
    internal val permissions: PositionFeed get() = positionBus.repository as PositionFeed

    internal val session = HomeSession(sessionFlags, solicitudRinger)
    internal val sessionSource = OfferFeed()
    internal val haptics = OfferHaptics(startTrackingUseCase.controller.context)

    /** A completed trip asks for the state to be read again (it is collected in init). */
    internal val refreshSignal = MutableSharedFlow<Unit?>(extraBufferCapacity = 1)

    /** Driver event codes for the screen, passed on only while tracking holds the location permission. */
    internal val errors = MutableSharedFlow<Int>(extraBufferCapacity = 1)

    /** Set by the first position; that one also looks up the city. */
    internal var locationStarted = false

    // What the tracking service was last told: -1 stopped, 0 the driver's position, >0 that trip.
    private var trackingTarget = -1

    /**
     * trySend never suspends; once the buffer is full, further error commands are dropped.
     */
    private val _commands = Channel<HomeCommand>(Channel.BUFFERED)
    val commands: Flow<HomeCommand> = _commands.receiveAsFlow()

    /**
     * Only the most recent event is kept if none is collected in between.
     */
    internal val eventChannel = Channel<HomeEvent>(Channel.CONFLATED)
    val events: Flow<HomeEvent> = eventChannel.receiveAsFlow()

    init {
        loadHome()
        viewModelScope.launch { solicitudRinger.requests.collect { handleTripTransition(it) } }
        viewModelScope.launch { observeDriverUpdates() }
        viewModelScope.launch { connectivity.isOnline.collect { isOnline = it; if (it && mutableState.value is HomeUiState.NoConnection) refreshStatus() } }
        // Dispatched, not immediate: a step's report is told after the step has set its state.
        viewModelScope.launch(Dispatchers.Main) { tripChanges().collect(HomeEventCollector(this@HomeViewModel, 3)) }
        viewModelScope.launch { onlineChanges().collect(HomeEventCollector(this@HomeViewModel, 2)) }
        viewModelScope.launch { refreshSignal.collect { refreshStatus() } }
        viewModelScope.launch { mutableState.map(::trackingFor).filterNotNull().distinctUntilChanged().collect { track(it) } }
    }

    // A null request means there is no trip any more; requests already handled are ignored.
    internal fun handleTripTransition(request: ServiceRequest?) {
        val current = mutableState.value
        // Taken from the shown state first; the store is read only when the state holds no driver.
        val driver = when (val shown = mutableState.value) {
            is LibreState -> shown.driver
            is TripActiveState -> shown.driver
            is SuspendedDriverState -> shown.driver
            is PendingApprovalState -> shown.driver
            else -> sessionStore.loadProfile()
        }
        // Nothing changes without a driver, or when this request id was already handled.
        if (driver == null || (request != null && processedIds.contains(request.id))) return

        // Keep the last known position across state changes.
        val latitude = when (current) {
            is LibreState -> current.driverLat
            is TripActiveState -> current.driverLat
            else -> 0.0
        }
        val longitude = when (current) {
            is LibreState -> current.driverLng
            is TripActiveState -> current.driverLng
            else -> 0.0
        }
        val bearing = when (current) {
            is LibreState -> current.driverBearing
            is TripActiveState -> current.driverBearing
            else -> 0.0F
        }

        if (request == null) {
            // With no trip, earlier ids are forgotten so later requests are handled again.
            processedIds.clear()
            mutableState.value = LibreState(
                driver,
                driver.availabilityStatus == "DISPONIBLE",
                stats,
                (current as? LibreState)?.currentCity,
                latitude,
                longitude,
                bearing,
                nearbyRoutes,
            )
        } else {
            // A status with no trip phase leaves the state unchanged.
            val phase = TripPhase.fromStatus(request.statusIdentity) ?: return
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

    internal suspend fun resolveState(driver: DriverProfile): HomeUiState {
        // Suspension is checked before pending approval, so a suspended driver awaiting approval
        // is shown as suspended.
        if (driver.serviceStatus.equals("NO_BRINDAR_SERVICIO", ignoreCase = true)) {
            return SuspendedDriverState(driver)
        }
        if (driver.pendingApproval) {
            return PendingApprovalState(driver)
        }
        // A failed lookup of the active request shows the driver as free instead of an error.
        return when (val result = (activeRequestUseCase.repository as TripRepository).getActiveTrip()) {
            is Success -> {
                val request = result.data
                if (request != null) {
                    val phase = TripPhase.fromStatus(request.statusIdentity)
                    // A status that maps to no trip phase is treated as no active trip.
                    if (phase == null) {
                        LibreState(driver, driver.availabilityStatus == "DISPONIBLE", stats)
                    } else {
                        TripActiveState(driver, request, phase)
                    }
                } else {
                    LibreState(driver, driver.availabilityStatus == "DISPONIBLE", stats)
                }
            }
            is Failure -> LibreState(driver, driver.availabilityStatus == "DISPONIBLE", stats)
        }
    }

    internal fun dispatchFailure(error: ErrorInfo) {
        // Tracking stops before the session is cleared; the expired state is set at once, without
        // waiting for the clear.
        if (error is UnauthorizedError) {
            stopLocationTracking()
            viewModelScope.launch { sessionInvalidator.clearAll() }
            mutableState.value = HomeUiState.SessionExpired
        } else if (error is ConnectionError) {
            mutableState.value = HomeUiState.NoConnection
        } else {
            // Other errors go out as a one-off command and leave the screen state as it is.
            _commands.trySend(ShowErrorEvent(error.message))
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
            loadDriverState()
        }
    }

    fun currentRequest(): ServiceRequest? = (mutableState.value as? TripActiveState)?.trip

    fun advanceTripPhase() {
        val active = mutableState.value as? TripActiveState
        // isProcessing keeps a second tap from starting another update.
        if (active != null && !active.isProcessing) {
            // Marked before the launch, so a tap arriving before the update finishes sees
            // isProcessing set.
            mutableState.value = active.copy(isProcessing = true)
            viewModelScope.launch {
                advanceTrip(active)
            }
        }
    }

    fun stopLocationTracking() {
        locationJob?.cancel()
        locationJob = null
        trackingTarget = -1
        val controller = stopTrackingUseCase.controller
        val context = controller.context
        val intent = Intent(context, LocationTrackingService::class.java)
        // The tracking service is stopped by sending it this action, not by stopService.
        intent.action = LocationTrackingService.ACTION_STOP
        context.startService(intent)
    }

    /**
     * "PONERME DISPONIBLE" and its opposite: PUT conductor/status with DISPONIBLE or NO_DISPONIBLE,
     * logged as driver_status_change; the tracking service then follows the new state. Going online
     * needs the location permission.
     */
    fun setOnline(online: Boolean) {
        val free = mutableState.value as? Libre ?: return
        if (free.isUpdatingStatus) return
        if (online && !locationProvider.hasLocationPermission()) {
            _commands.trySend(ShowErrorEvent("Permite el acceso a tu ubicación para ponerte disponible"))
            return
        }
        val status = if (online) "DISPONIBLE" else "NO_DISPONIBLE"
        mutableState.value = free.copy(isUpdatingStatus = true)
        viewModelScope.launch {
            val repository = (if (online) goOnlineUseCase else goOfflineUseCase).repository as DriverStatusRepository
            val result = repository.awaitUnitResult("driver.changeStatus", ChangeStatusContinuation(repository, status))
            when (result) {
                is Success -> {
                    analytics.logEvent(DriverStatusChangeEvent(status))
                    mutableState.update { state ->
                        if (state is Libre) {
                            state.copy(driver = state.driver.copy(accountStatus = status), online = online, isUpdatingStatus = false)
                        } else {
                            state
                        }
                    }
                }
                is Failure -> {
                    mutableState.update { state -> if (state is Libre) state.copy(isUpdatingStatus = false) else state }
                    dispatchFailure(result.error)
                }
            }
        }
    }

    /** "Aceptar" on the offer: trip_accepted, POST solicitudes/{id}/aceptar. */
    fun onAcceptRequest() = launchStep { AcceptTripStep(it, this, this).run() }

    /** "Rechazar" on the offer: trip_rejected, POST solicitudes/{id}/rechazar; the driver is free again. */
    fun onRejectRequest() = launchStep { RejectTripStep(it, this, this).run() }

    /** The offer's countdown ran out: trip_timed_out, then the offer is rejected. */
    fun onRequestTimedOut() = launchStep { OfferTimedOutStep(it, this, this).run() }

    /** On the way to the pickup: POST solicitudes/{id}/en-camino-recojo. */
    fun onEnRouteToPickup() = launchStep { EnRouteToPickupStep(it, this, this).run() }

    /** The passenger is on board: POST solicitudes/{id}/recogido. */
    fun onPickedUp() = launchStep { MarkPickedUpStep(it, this, this).run() }

    /** The trip starts: trip_started, POST solicitudes/{id}/iniciar. */
    fun onStartTrip() = launchStep { StartTripStep(it, this, this).run() }

    /** The trip is over: trip_finished, POST solicitudes/{id}/completar; the driver is free and online. */
    fun onCompleteTrip() = launchStep { CompleteTripStep(it, this, this).run() }

    // Runs one step on the trip shown; like advanceTripPhase, a step already running blocks another.
    private fun launchStep(step: suspend (TripActiveState) -> Unit) {
        val active = mutableState.value as? TripActiveState
        if (active != null && !active.isProcessing) {
            mutableState.value = active.copy(isProcessing = true)
            viewModelScope.launch { step(active) }
        }
    }

    // The step that moves the trip on from its phase.
    private suspend fun advanceTrip(active: TripActiveState) {
        when (active.phase) {
            TripPhase.OFFER -> AcceptTripStep(active, this, this).run()
            TripPhase.ACCEPTED -> EnRouteToPickupStep(active, this, this).run()
            TripPhase.EN_ROUTE -> MarkPickedUpStep(active, this, this).run()
            TripPhase.PICKED_UP -> StartTripStep(active, this, this).run()
            TripPhase.IN_PROGRESS -> CompleteTripStep(active, this, this).run()
        }
    }

    /** Reads the driver's state again: the profile, then the active trip. */
    internal suspend fun refreshStatus() = loadDriverState()

    /** Re-reads the state every 30 s for as long as it runs (while the driver is online). */
    internal suspend fun refreshLoop() = coroutineScope { RefreshLoop(this@HomeViewModel).run(this) }

    /** Follows the driver's positions while free or on a trip: position, bearing and city. */
    internal suspend fun driverLoop() {
        permissions.locations.collect(HomeEventCollector(this, 4))
    }

    /** After a trip step, reads the active trip again and shows its phase; tripJob is this read. */
    internal suspend fun observeActiveTrip() {
        tripJob = currentCoroutineContext()[Job]
        when (val result = (activeRequestUseCase.repository as TripRepository).getActiveTrip()) {
            is Success -> handleTripTransition(result.data)
            is Failure -> dispatchFailure(result.error)
        }
    }

    /**
     * The first position: the zones are loaded if they are not yet, and the city is the zone that
     * holds the position, else the city detectar-ciudad finds for it.
     */
    internal suspend fun updateLocation(location: LocationUpdate) {
        if (nearbyRoutes.isEmpty()) loadNearbyZones()
        val city = nearbyRoutes.firstOrNull { it.contains(location.lat, location.lng) }?.name
            ?: (cityLookup.detectCity(location.lat, location.lng) as? Success)?.data?.name ?: return
        mutableState.update { state -> if (state is Libre && state.currentCity == null) state.copy(currentCity = city) else state }
    }

    // Each trip step the repository reports, told by the state the step left: an offer just
    // accepted starts the trip, a trip still shown moved on, anything else means it is over.
    private fun tripChanges(): Flow<TripChange> =
        (tripEventsRef.repository as TripRepository).tripEvents.map {
            when (val state = mutableState.value) {
                is TripActive -> if (state.phase == TripPhase.OFFER) TripStarted else TripUpdated
                else -> TripEnded
            }
        }

    // Whether the driver takes requests: while free and available, and on a trip.
    private fun onlineChanges(): Flow<Boolean> =
        mutableState.map { state ->
            when (state) {
                is Libre -> state.online
                is TripActive -> true
                else -> null
            }
        }.filterNotNull().distinctUntilChanged()

    // What the tracking service should do in a state: -1 stop, 0 send the driver's position, a trip
    // id send it to that trip; null leaves it as it is (loading, no connection, an error).
    private fun trackingFor(state: HomeUiState): Int? = when (state) {
        is TripActive -> if (state.phase == TripPhase.OFFER) 0 else state.trip.id
        is Libre -> if (state.online) 0 else -1
        is Suspendida, is PendienteAprobacion, HomeUiState.SessionExpired -> -1
        else -> null
    }

    private fun track(target: Int) {
        if (target == trackingTarget) return
        val controller = startTrackingUseCase.controller
        when {
            target > 0 -> controller.startTracking(target)
            target == 0 && trackingTarget > 0 -> controller.clearTrip()
            target == 0 -> controller.startTracking()
            else -> stopLocationTracking()
        }
        trackingTarget = target
    }
}
