// JSON for the stand-ins in stubs/server (the driver backend, the routing server): Moshi's untyped
// adapter, with whole numbers read as Int so that ids and counts go out as 1, not 1.0.
package stubs.server

import com.squareup.moshi.Moshi
import java.io.IOException

internal object Json {
    private val adapter = Moshi.Builder().build().adapter(Any::class.java).serializeNulls()

    /** A request body or the seed as a map; a blank body is an empty object, bad JSON a 400. */
    fun parseObject(text: String): Map<String, Any?> {
        if (text.isBlank()) return emptyMap()
        val value = try {
            adapter.fromJson(text)
        } catch (e: IOException) {
            throw Refused(400, "JSON inválido")
        }
        return obj(normalize(value))
    }

    fun write(value: Any): String = adapter.toJson(value)

    @Suppress("UNCHECKED_CAST")
    fun obj(value: Any?): Map<String, Any?> = value as? Map<String, Any?> ?: throw Refused(400, "Se esperaba un objeto JSON")

    private fun normalize(value: Any?): Any? = when (value) {
        is Double -> if (value % 1.0 == 0.0 && value in Int.MIN_VALUE.toDouble()..Int.MAX_VALUE.toDouble()) value.toInt() else value
        is Map<*, *> -> value.mapValues { normalize(it.value) }
        is List<*> -> value.map { normalize(it) }
        else -> value
    }
}

internal fun Map<String, Any?>.str(key: String): String = this[key] as String

internal fun Map<String, Any?>.num(key: String): Double = (this[key] as Number).toDouble()

internal fun Map<String, Any?>.obj(key: String): Map<String, Any?> = Json.obj(this[key])

internal fun Map<String, Any?>.list(key: String): List<Any?> = this[key] as List<Any?>
