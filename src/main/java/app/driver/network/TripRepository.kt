/*
 * Sends each lifecycle step of a trip request to the server by request id and loads the active
 * request, turning every remote call into a Result through BaseRepository helpers. A successful
 * step signals listeners on tripEvents. Completing or rejecting also clears the locally stored
 * trip data before that signal. The active request's DTO is copied field by field into a
 * Solicitud, with neutral defaults for missing values.
 */
package app.driver.network

import app.driver.error.ErrorMapper
import app.driver.result.Result
import app.driver.result.Result.Success
import app.driver.domain.TripRepositoryPort
import app.driver.remote.TripRemote
import app.driver.store.TripPrefsRepository
import app.model.DeliveryOrder
import app.model.DeliveryOrderItem
import app.model.Fare
import app.model.Passenger
import app.model.Solicitud
import kotlinx.coroutines.channels.BufferOverflow
import pe.gartarex.driver.data.remote.dto.SolicitudActivaDto
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class TripRepository(
    private val remote: TripRemote,
    private val tripSessionStore: TripPrefsRepository,
    errorMapper: ErrorMapper,
) : BaseRepository(errorMapper), TripRepositoryPort {

    /**
     * Events carry no data, only the fact that trip state changed. With no replay, a collector
     * that subscribes late misses earlier signals. Up to 8 undelivered signals are buffered for
     * slow collectors, and beyond that the oldest is dropped.
     */
    private val _tripEvents = MutableSharedFlow<Unit>(
        replay = 0,
        extraBufferCapacity = 8,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    /**
     * Exposes the flow without its emit methods, so only this class can signal.
     */
    val tripEvents: SharedFlow<Unit> = _tripEvents

    /**
     * A Failure leaves tripEvents silent; only a Success emits.
     */
    suspend fun acceptTrip(solicitudId: Int): Result<Unit> =
        awaitUnitResult(
            label = "trip.accept",
            apiCall = { remote.api.acceptSolicitud(solicitudId) },
        ).also { if (it is Success) emitUpdate() }

    suspend fun completeTrip(solicitudId: Int): Result<Unit> =
        awaitUnitResult(
            label = "trip.complete",
            apiCall = { remote.api.completarServicio(solicitudId) },
        ).also { if (it is Success) endTrip() }

    suspend fun enRouteToPickup(solicitudId: Int): Result<Unit> =
        awaitUnitResult(
            label = "trip.enRouteToPickup",
            apiCall = { remote.api.enCaminoRecojo(solicitudId) },
        ).also { if (it is Success) emitUpdate() }

    /**
     * A null DTO maps to a null Solicitud, which is distinct from a Failure.
     */
    suspend fun getActiveTrip(): Result<Solicitud?> {
        return awaitDataResult(
            label = "trip.getActive",
            apiCall = { remote.api.getSolicitudActiva() },
        ).mapData { dto: SolicitudActivaDto? ->
            dto?.let {
                // id and statusIdentity are copied as they are. typeServicio falls back to "TAXI",
                // other strings to "", and amounts and coordinates to 0.0, so a request without
                // coordinates maps to point (0.0, 0.0) instead of failing. Passenger, fare and
                // delivery order stay null when absent, and a missing item list becomes an empty
                // one.
                Solicitud(
                    id = it.id,
                    statusIdentity = it.statusIdentity,
                    typeServicio = it.typeServicio ?: "TAXI",
                    lugarInicio = it.lugarInicio ?: "",
                    lugarDestino = it.lugarDestino ?: "",
                    latInicio = it.latInicio ?: 0.0,
                    lngInicio = it.lngInicio ?: 0.0,
                    latDestino = it.latDestino ?: 0.0,
                    lngDestino = it.lngDestino ?: 0.0,
                    cobroTotal = it.cobroTotal ?: 0.0,
                    driverTotal = it.driverTotal ?: 0.0,
                    pasajero = it.pasajero?.let { p ->
                        Passenger(
                            firstNames = p.nombres ?: "",
                            lastNames = p.apellidos ?: "",
                            phone = p.phone ?: "",
                        )
                    },
                    cobros = it.cobros?.let { c ->
                        Fare(
                            cobrarCliente   = c.cobrarCliente   ?: 0.0,
                            driverRecibe    = c.driverRecibe    ?: 0.0,
                            entregarGartarex  = c.entregarGartarex  ?: 0.0,
                        )
                    },
                    deliveryOrder = it.deliveryOrder?.let { d ->
                        DeliveryOrder(
                            companyName      = d.empresaNombre    ?: "",
                            companyAddress   = d.empresaDireccion ?: "",
                            subtotal         = d.subtotalProductos ?: 0.0,
                            igvTotal         = d.totalIgv         ?: 0.0,
                            productPrice     = d.precioProductos  ?: 0.0,
                            shippingCost     = d.costoEnvio       ?: 0.0,
                            discountAmount   = d.montoDescuento   ?: 0.0,
                            totalAmount      = d.montoTotal       ?: 0.0,
                            paymentMethod    = d.metodoPago       ?: "",
                            customerNote     = d.notaCliente      ?: "",
                            items            = (d.items ?: emptyList()).map { item ->
                                DeliveryOrderItem(
                                    name           = item.nombre         ?: "",
                                    quantity       = item.cantidad       ?: 0,
                                    unitPrice      = item.precioUnitario ?: 0.0,
                                    totalPrice     = item.precioTotal    ?: 0.0,
                                    photo          = item.foto           ?: "",
                                )
                            },
                        )
                    },
                )
            }
        }
    }

    suspend fun markPickedUp(solicitudId: Int): Result<Unit> =
        awaitUnitResult(
            label = "trip.markPickedUp",
            apiCall = { remote.api.marcarRecogido(solicitudId) },
        ).also { if (it is Success) emitUpdate() }

    /**
     * Rejection ends the request locally just as completion does.
     */
    suspend fun rejectTrip(solicitudId: Int): Result<Unit> =
        awaitUnitResult(
            label = "trip.reject",
            apiCall = { remote.api.rejectSolicitud(solicitudId) },
        ).also { if (it is Success) endTrip() }

    // A completed or rejected request is over: it must not come back from the trip prefs (after
    // the tracking service restarts, or on home).
    private fun endTrip() {
        // Clearing runs before the emit, so a listener reacting to the event no longer finds the
        // ended trip in the prefs.
        tripSessionStore.clearTripData()
        emitUpdate()
    }

    private fun emitUpdate() {
        // tryEmit lets this non-suspending function signal; with DROP_OLDEST it never suspends and
        // never reports a full buffer.
        _tripEvents.tryEmit(Unit)
    }

    suspend fun startTrip(solicitudId: Int): Result<Unit> =
        awaitUnitResult(
            label = "trip.start",
            apiCall = { remote.api.iniciarViaje(solicitudId) },
        ).also { if (it is Success) emitUpdate() }
}
