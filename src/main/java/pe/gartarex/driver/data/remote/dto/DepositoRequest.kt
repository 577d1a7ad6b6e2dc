/*
 * Holds a reference string and an amount, both required and non-null.
 */
package pe.gartarex.driver.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DepositoRequest(
    @Json(name = "referencia") val referencia: String,
    @Json(name = "monto") val monto: Double,
)
