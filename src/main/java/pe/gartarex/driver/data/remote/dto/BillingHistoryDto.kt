/*
 * One page of billing history, in which items defaults to an empty list and meta defaults to null
 * when absent.
 */
package pe.gartarex.driver.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BillingHistoryDto(
    @Json(name = "items") val items: List<FacturacionData> = emptyList(),
    @Json(name = "meta") val meta: PaginationMeta? = null,
)
