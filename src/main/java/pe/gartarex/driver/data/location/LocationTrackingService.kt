/*
 * Keeps a location flow running as a foreground service while started, and tracks which trip
 * request id is current. onCreate pulls its collaborators from the Hilt service component once.
 * onStartCommand then resolves tripRequestId from the intent extras, or from the stored trip
 * session when restarted with a null intent. It then makes sure the notification channel exists,
 * posts the ongoing notification, and starts location collection only if none is already running.
 * onDestroy cancels the collection job and the whole IO scope, so coroutine work launched here
 * does not outlive the service.
 */
package pe.gartarex.driver.data.location

import A0.ForegroundHelper
import A0.TrackingChannelHelper
import F6.PositionPublisher
import app.di.ServiceComponent
import app.driver.contract.CoverageZoneRepositoryContract
import app.driver.store.TripPrefsRepository
import app.location.tracking.LocationProvider
import app.location.tracking.LocationRequestStarter
import app.location.tracking.LocationSendWorker
import app.location.tracking.NotificationColors
import app.location.tracking.PermissionMissingReporter
import app.trip.ActiveTripSession
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import e7.LocationSender
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import pe.gartarex.driver.R
import pe.gartarex.driver.presentation.main.MainActivityCompose
import v7.Logging

/**
 * Foreground service que rastrea la ubicación del conductor mientras está online
 * Funciona incluso con la app en segundo plano
 */
class LocationTrackingService : android.app.Service(), GeneratedComponentManager<Any> {
    /**
     * Read only when the service restarts with a null intent, to recover the saved
     * ActiveTripSession.
     */
    lateinit var tripSessionStore: TripPrefsRepository

    lateinit var routeStore: PositionPublisher

    /**
     * SupervisorJob keeps a failing child, such as the permission reporter, from cancelling its
     * siblings. The scope lives until onDestroy.
     */
    private val serviceScope: CoroutineScope = CoroutineScope(SupervisorJob().plus(Dispatchers.IO))
    /**
     * Acts as the "already tracking" guard, so repeated onStartCommand calls reuse one running
     * collection instead of stacking new ones.
     */
    private var locationJob: Job? = null

    /**
     * A null value means no active request. Values taken from extras are always positive.
     */
    @JvmField
    var tripRequestId: Int? = null


    lateinit var locationProvider: LocationProvider

    lateinit var tracker: LocationSender

    /**
     * Volatile so that a manager created on one thread is seen fully built by others in the
     * double-checked lock below.
     */
    @Volatile
    private var componentManager: ServiceComponentManager? = null
    private val componentLock = Any()
    private var injected = false

    /**
     * Creates the component manager lazily at most once. The second null check inside the lock
     * stops two racing threads from both creating one.
     */
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ServiceComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override fun onBind(intent: android.content.Intent?): android.os.IBinder? = null

    override fun onCreate() {
        // The flag makes field setup run only once, even if onCreate is entered again.
        if (!injected) {
            injected = true
            val entryPoint = (generatedComponent() as ServiceComponent).component
            locationProvider = entryPoint.locationProviderProvider.get() as LocationProvider
            tracker = LocationSender(
                entryPoint.coverageZoneRepositoryProvider.get() as CoverageZoneRepositoryContract,
                1
            )
            tripSessionStore = entryPoint.tripPrefsRepositoryProvider.get() as TripPrefsRepository
            routeStore = entryPoint.positionBusProvider.get() as PositionPublisher
        }
        super.onCreate()            // después de inyectar dependencias en campos
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the scope also stops any remaining children launched in it, such as a pending
        // permission report.
        locationJob?.cancel()
        serviceScope.cancel()
    }

    override fun onStartCommand(intent: android.content.Intent?, flags: Int, startId: Int): Int {
        // The stop action wins over any extras. START_NOT_STICKY keeps the system from recreating
        // the service after this deliberate stop.
        if (intent?.action == ACTION_STOP) {
            stopSelf()
            return android.app.Service.START_NOT_STICKY
        }

        when {
            // The order matters here. solicitud_id beats clear_solicitud. For example, id 57 gives
            // 57, while 0 or a negative value gives null. A non-null intent with neither extra
            // leaves tripRequestId unchanged.
            intent?.hasExtra("solicitud_id") == true -> {
                val id = intent.getIntExtra("solicitud_id", 0)
                tripRequestId = if (id > 0) id else null
            }

            intent?.hasExtra("clear_solicitud") == true -> {
                tripRequestId = null
            }

            // A null intent reaches this point on a START_STICKY restart, so the id comes from the
            // persisted session instead.
            intent == null -> {
                val saved: ActiveTripSession? = tripSessionStore.loadTripRequest()
                val solicitudId: Int? = saved?.solicitudId
                tripRequestId = solicitudId
                Logging.logger.debug(solicitudId)
            }
        }

        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as android.app.NotificationManager

        // Crear el canal de notificación solo si aún no existe.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Checking first avoids rebuilding and re-applying channel settings on every start
            // command.
            if (TrackingChannelHelper.findChannel(notificationManager) == null) {
                TrackingChannelHelper.prepare()
                val channel = TrackingChannelHelper.createChannel()
                TrackingChannelHelper.applySettings(channel)
                TrackingChannelHelper.applyExtraSettings(channel)
                notificationManager.createNotificationChannel(channel)
            }
        }

        // Crear notificación de foreground service
        val notificationIntent = android.content.Intent(this, MainActivityCompose::class.java).apply {
            // Reutiliza la instancia existente de la Activity en lugar de crear una nueva
            addFlags(android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP or android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across starts.
        // FLAG_IMMUTABLE is required for PendingIntents from API 31 on.
        val pendingIntent = android.app.PendingIntent.getActivity(
            this,
            0,
            notificationIntent,
            android.app.PendingIntent.FLAG_IMMUTABLE or android.app.PendingIntent.FLAG_UPDATE_CURRENT
        )

        // The notification is ongoing and low priority, so it stays visible without alerting while
        // tracking runs.
        val notification: android.app.Notification = androidx.core.app.NotificationCompat.Builder(
            this,
            CHANNEL_ID
        ).run {
            setSmallIcon(R.drawable.ic_location)
            setColor(NotificationColors.accent)
            setContentTitle("Rutaviva Conductor")
            setContentText("Estás en línea · enviando tu ubicación")
            setOngoing(true)
            setContentIntent(pendingIntent)
            setCategory(androidx.core.app.NotificationCompat.CATEGORY_SERVICE)
            setPriority(androidx.core.app.NotificationCompat.PRIORITY_LOW)
            build()
        }

        // Android 14+ (API 34)
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ForegroundHelper.startLocationForeground(this, notification)
        } else {
            // The id must be non-zero for startForeground, and the same id is reused so repeated
            // starts update one notification.
            startForeground(NOTIFICATION_ID, notification)
        }

        // Iniciar tracking de ubicación si no está activo.
        if (locationJob?.isActive != true) {
            // Verificar permisos antes de solicitar ubicación
            if (!locationProvider.hasLocationPermission()) {
                // Without location permission, the service launches PermissionMissingReporter in
                // serviceScope and stops itself without a sticky restart.
                Logging.logger.warn()
                serviceScope.launch(
                    block =
                    PermissionMissingReporter(
                        this,
                        null
                    )
                )
                stopSelf()
                return android.app.Service.START_NOT_STICKY
            } else {

                // Each location emitted by the callback flow goes to LocationSendWorker. The job
                // is stored so later starts skip this block while it is active.
                locationJob =
                    locationProvider.let { provider ->
                        callbackFlow(LocationRequestStarter(provider, null))
                            .onEach(LocationSendWorker(this, null))
                    }.launchIn(serviceScope)

            }
        }

        // START_STICKY: si el sistema mata el servicio, lo reinicia con un intent nulo
        // y la solicitud activa se recupera de tripSessionStore.
        return android.app.Service.START_STICKY
    }

    companion object {
        /**
         * Sending an intent with this action stops the service through the first branch of
         * onStartCommand.
         */
        const val ACTION_STOP = "pe.gartarex.driver.STOP_LOCATION"
        private const val CHANNEL_ID = "gartarex_driver_location_tracking"
        private const val NOTIFICATION_ID = 41228
    }
}
