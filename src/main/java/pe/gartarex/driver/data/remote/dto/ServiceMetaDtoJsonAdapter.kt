/*
 * Converts ServiceMetaDto to and from a JSON object with the keys label, emoji and color_hex,
 * using one shared String adapter. fromJson collects the three strings in any order and records in
 * a bit mask which keys appeared. When all three appear it uses the primary constructor; otherwise
 * it uses the cached defaults constructor, so missing keys become empty strings. toJson always
 * writes all three keys.
 */
package pe.gartarex.driver.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * GeneratedJsonAdapter for [ServiceMetaDto].
 */
class ServiceMetaDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ServiceMetaDto>() {

    /**
     * selectName returns positions 0, 1 and 2 from this list to the when branches below, so
     * reordering the names without reordering the branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "label",
        "emoji",
        "color_hex",
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "label")

    @Volatile
    private var constructorRef: Constructor<ServiceMetaDto>? = null

    override fun fromJson(reader: JsonReader): ServiceMetaDto {
        var label: String? = null
        var emoji: String? = null
        var colorHex: String? = null
        // Bits 1, 2 and 4 stand for label, emoji and colorHex; when all three are seen, clearing
        // them from -1 leaves -8.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null under a present key throws here instead of falling back to the
                    // empty-string default.
                    label = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("label", "label", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    emoji = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("emoji", "emoji", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    colorHex = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("colorHex", "color_hex", reader)
                    mask = mask and 4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Fast path: every property was present, use the primary constructor.
        if (mask == -8) {
            return ServiceMetaDto(
                label = label as String,
                emoji = emoji as String,
                colorHex = colorHex as String,
            )
        }

        // Slow path: missing properties take their defaults through the
        // synthetic defaults constructor, cached after the first lookup.
        val constructor: Constructor<ServiceMetaDto> = this.constructorRef
            ?: ServiceMetaDto::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // For input holding only label, the mask is -2, so bits 2 and 4 stay set and emoji and
        // colorHex get their empty-string defaults; the trailing null fills the marker parameter.
        return constructor.newInstance(label, emoji, colorHex, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: ServiceMetaDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.name("emoji")
        stringAdapter.toJson(writer, value.emoji)
        writer.name("color_hex")
        stringAdapter.toJson(writer, value.colorHex)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ServiceMetaDto)"
}
