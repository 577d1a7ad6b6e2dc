/*
 * Converts ApiErrorBody to and from JSON with Moshi. When reading, each key is matched against a
 * fixed Options table and its value is parsed by a per-type delegate adapter. A bitmask records
 * which of the four keys appeared. If all four are present, the primary constructor is called.
 * Otherwise the default-arguments constructor is looked up by reflection once, cached, and given
 * the mask. Writing emits the four keys in a fixed order through the same delegates.
 */
package pe.gartarex.driver.data.network.error

import app.proto.StringHelpers
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApiErrorBodyJsonAdapter(moshi: Moshi) : JsonAdapter<ApiErrorBody>() {
    override fun toString(): String =
        StringHelpers.buildString(34, "GeneratedJsonAdapter(ApiErrorBody)", "toString(...)")

    /**
     * The index of each name here must match the when branches 0 to 3 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("success",
        "message", "errors", "error_code")

    /**
     * javaObjectType yields boxed Boolean, so a JSON null can map to a null field.
     */
    private val successAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "success")

    private val messageAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "message")

    private val errorsAdapter: JsonAdapter<Map<String, List<String>>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            Types.newParameterizedType(List::class.java, String::class.java)), emptySet(), "errors")

    @Volatile
    private var constructorRef: Constructor<ApiErrorBody>? = null

    override fun fromJson(reader: JsonReader): ApiErrorBody {
        var success: Boolean? = null
        var message: String? = null
        var errors: Map<String, List<String>>? = null
        var errorCode: String? = null
        // The mask starts with all bits set, and each key seen clears its bit (1 success, 2
        // message, 4 errors, 8 error_code). For example, if only message and errors appear, the
        // mask is -1 & ~2 & ~4 = -7.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    success = successAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    message = messageAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    errors = errorsAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    // error_code reuses the String adapter because it has the same nullable String
                    // type as message.
                    errorCode = messageAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -16 is -1 with all four low bits cleared, meaning every key was present and no defaults
        // are needed.
        if (mask == -16) {
            return ApiErrorBody(
                success = success,
                message = message,
                errors = errors,
                errorCode = errorCode,
            )
        }
        // Some fields were absent: use the synthetic constructor that applies the defaults.
        val constructor = constructorRef ?: ApiErrorBody::class.java.getDeclaredConstructor(
            Boolean::class.javaObjectType,
            String::class.java,
            Map::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // Bits still set in the mask tell the synthetic constructor which parameters take their
        // declared default of null. The trailing null fills the marker parameter.
        return constructor.newInstance(success, message, errors, errorCode, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: ApiErrorBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All four keys are written in a fixed order, matching the Options table.
        writer.beginObject()
        writer.name("success")
        successAdapter.toJson(writer, value.success)
        writer.name("message")
        messageAdapter.toJson(writer, value.message)
        writer.name("errors")
        errorsAdapter.toJson(writer, value.errors)
        writer.name("error_code")
        messageAdapter.toJson(writer, value.errorCode)
        writer.endObject()
    }
}
