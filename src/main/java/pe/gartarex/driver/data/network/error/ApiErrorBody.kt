package pe.gartarex.driver.data.network.error

/**
 * Every field is nullable with a null default, so any subset of keys, or an empty object, parses.
 * errors maps each key to its list of messages.
 */
@com.squareup.moshi.JsonClass(generateAdapter = true)
data class ApiErrorBody(
    /**
     * Status de la respuesta en formato genérico (single value).
     */
    @com.squareup.moshi.Json(name = "success")
    val success: Boolean? = null,
    /**
     * Mensaje de la respuesta en formato genérico (single value).
     */
    @com.squareup.moshi.Json(name = "message")
    val message: String? = null,
    /**
     * Errores de la respuesta en formato multinivel (group of values).
     */
    @com.squareup.moshi.Json(name = "errors")
    val errors: Map<String, List<String>>? = null,
    @com.squareup.moshi.Json(name = "error_code")
    val errorCode: String? = null
)
