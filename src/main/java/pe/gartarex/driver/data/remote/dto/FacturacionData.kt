/*
 * Holds a billing summary that Moshi parses from upper-case JSON keys: totals, balances and a
 * request count, dates kept as raw strings, and a list of item DTOs.
 */
package pe.gartarex.driver.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Each field has a default, so an absent key yields null, or an empty items list, instead of
 * failing the parse.
 */
@JsonClass(generateAdapter = true)
data class FacturacionData(
    @Json(name = "TOTAL_PAY_GARTAREX") val totalPayGartarex: Double? = null,
    @Json(name = "TOTAL_PAY_DRIVER") val totalPayDriver: Double? = null,
    @Json(name = "DATE_START_INVOICE") val dateStartInvoice: String? = null,
    @Json(name = "COUNT_SOLICITUDES") val countSolicitudes: Int? = null,
    @Json(name = "SALDO_DEBES_GARTAREX") val saldoDebesGartarex: Double? = null,
    @Json(name = "SALDO_GARTAREX_TE_DEBE") val saldoGartarexTeDebe: Double? = null,
    @Json(name = "FECHA_LIMITE_DEPOSITO") val fechaLimiteDeposito: String? = null,
    @Json(name = "items") val items: List<FacturacionItemDto> = emptyList()
)
