/*
 * Request body carrying one required status string under the key status.
 */
package pe.gartarex.driver.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StatusRequest(
   @Json(name = "status")
   val status: String
)
