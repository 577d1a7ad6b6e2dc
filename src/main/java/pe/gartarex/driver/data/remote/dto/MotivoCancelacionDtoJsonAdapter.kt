/*
 * Converts MotivoCancelacionDto to and from JSON with Moshi. fromJson reads the keys listed in
 * options and throws if id is null or never appears. It tracks the two optional string keys in a
 * bitmask. With both of them present it calls the primary constructor; otherwise it calls the
 * cached synthetic default constructor with the mask. toJson always writes all three keys.
 */
package pe.gartarex.driver.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class MotivoCancelacionDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MotivoCancelacionDto>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "CODIGO",
            "DESCRIPCION",
        )

    /**
     * A primitive-int adapter, so id has no null form; a JSON null is caught and reported in
     * fromJson.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

    /**
     * Shared by codigo and descripcion.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "codigo")

    @Volatile
    private var constructorRef: Constructor<MotivoCancelacionDto>? = null

    override fun fromJson(reader: JsonReader): MotivoCancelacionDto {
        var id: Int? = null
        var codigo: String? = null
        var descripcion: String? = null
        // id gets no bit because it has no default, so bit 0 stays set; bit 1 tracks CODIGO and
        // bit 2 tracks DESCRIPCION, matching their option indices.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null id fails here with unexpectedNull; a missing id is caught later
                // by missingProperty.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> {
                    codigo = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    descripcion = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()

        // 0xfffffff9 is the mask with bits 1 and 2 cleared, meaning both optional keys were read.
        if (mask == 0xfffffff9.toInt()) {
            // All properties were present in JSON
            return MotivoCancelacionDto(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                codigo = codigo,
                descripcion = descripcion,
            )
        }

        var ctor = constructorRef
        if (ctor == null) {
            // Synthetic default-arguments constructor: the three properties, then the int mask and
            // a marker. With only id and CODIGO present the mask is 0xfffffffd, so descripcion
            // takes its default.
            ctor = MotivoCancelacionDto::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            )
            constructorRef = ctor
        }

        // id is checked again here because this path also runs when id never appeared.
        return ctor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            codigo,
            descripcion,
            mask,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: MotivoCancelacionDto?,
    ) {
        // A null value throws; callers must use nullSafe() to write a null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)

        writer.name("CODIGO")
        nullableStringAdapter.toJson(writer, value_.codigo)

        writer.name("DESCRIPCION")
        nullableStringAdapter.toJson(writer, value_.descripcion)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MotivoCancelacionDto)"
}
