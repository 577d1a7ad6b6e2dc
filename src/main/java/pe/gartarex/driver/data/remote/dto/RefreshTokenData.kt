/*
 * Holds token and expiresIn; a missing token takes its default and expiresIn defaults to null.
 */
package pe.gartarex.driver.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RefreshTokenData(
    @Json(name = "token")      val token: String = "",
    @Json(name = "expires_in") val expiresIn: Long? = null
)
