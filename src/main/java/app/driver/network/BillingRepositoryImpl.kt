/*
 * Turns the driver's billing, earnings and settlement endpoints into domain models. Each method
 * passes its remote call and a tag such as "billing.current" to awaitDataResult. On Success it
 * rebuilds the response into model types, and on Failure it returns the result unchanged. Billing
 * and earnings fill missing fields with defaults. Settlements copy most fields as they are and map
 * the type and status text to enums.
 */
package app.driver.network

import app.driver.error.ErrorMapper
import app.driver.result.Result
import app.driver.result.Result.Failure
import app.driver.result.Result.Success
import app.driver.data.remote.BillingRemoteSource
import app.driver.domain.BillingRepository
import app.model.DriverBilling
import app.model.DriverEarnings
import app.mapper.toEarningsPeriod
import app.model.EarningsPeriod
import app.model.PastTrip
import app.model.ServiceMeta
import app.model.Settlement
import app.model.SettlementDirection
import app.model.SettlementStatus
import app.model.TripCobros

/**
 * The class keeps remote as a property and only hands errorMapper to BaseRepository. Each method
 * reaches the network through remote.api with one call and holds no state between calls.
 */
internal class BillingRepositoryImpl(
    val remote: BillingRemoteSource,
    errorMapper: ErrorMapper,
) : BaseRepository(errorMapper), BillingRepository {

    /**
     * Null amounts become 0.0 and null texts become empty, so a missing value looks the same as a
     * real zero. For each trip, driverTotal falls back to cobroTotal, and gartarexRecibe falls
     * back to entregarGartarex. metodoPago is uppercased after defaulting, so "efectivo" becomes
     * "EFECTIVO".
     */
    override suspend fun getCurrentBilling(): Result<DriverBilling> =
        when (val result = awaitDataResult("billing.current") { remote.api.getFacturacion() }) {
            is Success -> Success(result.data.let { d ->
                DriverBilling(
                    totalPayPlatform = d.totalPayGartarex ?: 0.0,
                    totalPayDriver = d.totalPayDriver ?: 0.0,
                    invoiceStartDate = d.dateStartInvoice ?: "",
                    requestCount = d.countSolicitudes ?: 0,
                    balanceOwedToPlatform = d.saldoDebesGartarex ?: 0.0,
                    balancePlatformOwedDriver = d.saldoGartarexTeDebe ?: 0.0,
                    depositDeadline = d.fechaLimiteDeposito ?: "",
                    items = d.items.map { i ->
                        PastTrip(
                            id = i.id ?: 0, lugarInicio = i.lugarInicio ?: "",
                            lugarDestino = i.lugarDestino ?: "",
                            driverTotal = i.driverTotal ?: i.cobroTotal ?: 0.0,
                            cobroTotal = i.cobroTotal ?: 0.0,
                            gartarexTotal = i.gartarexTotal ?: 0.0,
                            typeServicio = i.typeServicio ?: "TAXI",
                            statusIdentity = i.statusIdentity ?: "FINALIZADA",
                            metodoPago = (i.metodoPago ?: "EFECTIVO").uppercase(),
                            metodoPagoLabel = i.metodoPagoLabel ?: "",
                            isFinished = i.isFinished ?: false,
                            serviceMeta = i.serviceMeta?.let {
                                // ServiceMeta takes label, emoji and colorHex with no defaults.
                                // serviceMeta is null whenever the response has none, unlike the
                                // text fields around it.
                                ServiceMeta(it.label, it.emoji, it.colorHex)
                            },
                            fechaDisplay = i.fechaDisplay ?: "",
                            createdAt = i.createdAt ?: "",
                            cobros = i.cobros?.let { c ->
                                TripCobros(
                                    tipoServicio = c.tipoServicio ?: "",
                                    cobrarCliente = c.cobrarCliente ?: 0.0,
                                    driverRecibe = c.driverRecibe ?: 0.0,
                                    gartarexRecibe = c.gartarexRecibe ?: c.entregarGartarex ?: 0.0,
                                    subtotalProductos = c.subtotalProductos ?: 0.0,
                                    igv = c.igv ?: 0.0,
                                    costoEnvio = c.costoEnvio ?: 0.0,
                                    descuento = c.descuento ?: 0.0,
                                    empresaRecibe = c.empresaRecibe ?: 0.0,
                                    moneda = c.moneda ?: "PEN",
                                )
                            },
                        )
                    },
                )
            })
            is Failure -> result
        }

    /**
     * A missing period becomes a zero total, a zero count and an empty breakdown, so all three periods
     * are always non-null.
     */
    override suspend fun getEarnings(): Result<DriverEarnings> =
        when (val result = awaitDataResult("billing.earnings") {
            // Each period that is present goes through toEarningsPeriod, and an absent one takes
            // the zero fallback. For example, if hoy is null and semana is present, today becomes
            // EarningsPeriod(0.0, 0, emptyMap()) while week keeps its real totals.
            remote.api.getGanancias()
        }) {
            is Success -> Success(result.data.let { d ->
                DriverEarnings(
                    today = d.hoy?.toEarningsPeriod()
                        ?: EarningsPeriod(0.0, 0, emptyMap()),
                    week = d.semana?.toEarningsPeriod()
                        ?: EarningsPeriod(0.0, 0, emptyMap()),
                    month = d.mes?.toEarningsPeriod()
                        ?: EarningsPeriod(0.0, 0, emptyMap()),
                )
            })
            is Failure -> result
        }

    /**
     * tipo and estado are uppercased before matching, so "pagada" maps to PAGADA. A null or
     * unrecognised value maps to DESCONOCIDO in both enums. id, monto, the reference and the three
     * dates are passed with no defaults. An empty list from the server gives an empty list of
     * settlements.
     */
    override suspend fun getLiquidaciones(): Result<List<Settlement>> =
        when (val result = awaitDataResult("billing.liquidaciones") {
            // If this call fails, the Failure is returned unchanged. No settlement mapping runs
            // and no partial list is produced.
            remote.api.getLiquidaciones()
        }) {
            is Success -> Success(result.data.let { liquidaciones ->
                liquidaciones.map { l ->
                    Settlement(
                        id = l.id,
                        type = when (l.tipo?.uppercase()) {
                            "GARTAREX_A_CONDUCTOR" -> SettlementDirection.GARTAREX_A_CONDUCTOR
                            "CONDUCTOR_A_GARTAREX" -> SettlementDirection.CONDUCTOR_A_GARTAREX
                            else -> SettlementDirection.DESCONOCIDO
                        },
                        amount = l.monto,
                        status = when (l.estado?.uppercase()) {
                            "PENDIENTE" -> SettlementStatus.PENDIENTE
                            "PAGADA" -> SettlementStatus.PAGADA
                            "RECHAZADA" -> SettlementStatus.RECHAZADA
                            else -> SettlementStatus.DESCONOCIDO
                        },
                        reference = l.referencia,
                        dueDate = l.fechaLimite,
                        paidDate = l.fechaPago,
                        createdAt = l.createdAt,
                    )
                }
            })
            is Failure -> result
        }
}
