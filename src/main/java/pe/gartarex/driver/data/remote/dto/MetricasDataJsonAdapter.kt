/*
 * Converts MetricasData to and from JSON with Moshi. fromJson walks the object's keys and matches
 * each one against options by index. It decodes each value with one of three shared delegate
 * adapters and clears one bit of a mask for each key it finds. When all six keys appeared it calls
 * the primary constructor; otherwise it calls the data class's synthetic default constructor
 * through reflection, cached in constructorRef, and passes the mask so unset properties take their
 * defaults. toJson writes all six keys in a fixed order.
 */
package pe.gartarex.driver.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class MetricasDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MetricasData>() {
    /**
     * Key order fixes the index selectName returns and the mask bit each key clears:
     * rating_promedio is index 0 and bit 0, and rating_desglose is index 5 and bit 5.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "rating_promedio",
            "total_calificaciones",
            "viajes_completados",
            "tasa_aceptacion",
            "tasa_cancelacion",
            "rating_desglose",
        )

    /**
     * Shared by ratingPromedio, tasaAceptacion and tasaCancelacion; the boxed Double type lets a
     * JSON null decode to null.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "ratingPromedio")

    /**
     * Shared by totalCalificaciones and viajesCompletados.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "totalCalificaciones")

    /**
     * Decodes rating_desglose as an object whose keys are Strings and whose values are boxed Ints.
     */
    private val nullableMapOfStringIntAdapter: JsonAdapter<Map<String, Int>?> =
        moshi.adapter(
            Types.newParameterizedType(Map::class.java, String::class.java, Int::class.javaObjectType),
            emptySet(),
            "ratingDesglose",
        )

    @Volatile
    private var constructorRef: Constructor<MetricasData>? = null

    override fun fromJson(reader: JsonReader): MetricasData {
        var ratingPromedio: Double? = null
        var totalCalificaciones: Int? = null
        var viajesCompletados: Int? = null
        var tasaAceptacion: Double? = null
        var tasaCancelacion: Double? = null
        var ratingDesglose: Map<String, Int>? = null
        // Starts with every bit set; a bit still set among the low six means that property's key
        // never appeared and its default should be used.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are skipped together with their values, so extra fields
                    // in the response are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    ratingPromedio = nullableDoubleAdapter.fromJson(reader)
                    // Clears bit 0. A key present with an explicit null still clears its bit, so
                    // the decoded null is passed instead of the default.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    totalCalificaciones = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    viajesCompletados = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    tasaAceptacion = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    tasaCancelacion = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    ratingDesglose = nullableMapOfStringIntAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
            }
        }
        reader.endObject()

        // 0xffffffc0 is the mask with bits 0 through 5 all cleared, meaning every key was read.
        if (mask == 0xffffffc0.toInt()) {
            // All properties were present in JSON
            return MetricasData(
                ratingPromedio = ratingPromedio,
                totalCalificaciones = totalCalificaciones,
                viajesCompletados = viajesCompletados,
                tasaAceptacion = tasaAceptacion,
                tasaCancelacion = tasaCancelacion,
                ratingDesglose = ratingDesglose,
            )
        }

        var ctor = constructorRef
        if (ctor == null) {
            // Looks up the synthetic constructor Kotlin generates for default arguments, which
            // takes the six properties, then an int bitmask and a marker parameter. For example,
            // JSON with only rating_promedio and tasa_cancelacion leaves the mask at 0xffffffee,
            // so bits 1, 2, 3 and 5 tell it to use defaults for the other four properties.
            ctor = MetricasData::class.java.getDeclaredConstructor(
                Double::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Map::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            )
            constructorRef = ctor
        }

        // The trailing null fills the marker parameter; arguments in positions whose mask bit is
        // set are replaced by defaults.
        return ctor.newInstance(
            ratingPromedio,
            totalCalificaciones,
            viajesCompletados,
            tasaAceptacion,
            tasaCancelacion,
            ratingDesglose,
            mask,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: MetricasData?,
    ) {
        // A null MetricasData is rejected here; only wrapping the adapter with nullSafe() lets a
        // null be written.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All six keys are written every time, each through the same adapter used when reading, so
        // a null property is handed to the delegate rather than skipped here.
        writer.beginObject()
        writer.name("rating_promedio")
        nullableDoubleAdapter.toJson(writer, value_.ratingPromedio)

        writer.name("total_calificaciones")
        nullableIntAdapter.toJson(writer, value_.totalCalificaciones)

        writer.name("viajes_completados")
        nullableIntAdapter.toJson(writer, value_.viajesCompletados)

        writer.name("tasa_aceptacion")
        nullableDoubleAdapter.toJson(writer, value_.tasaAceptacion)

        writer.name("tasa_cancelacion")
        nullableDoubleAdapter.toJson(writer, value_.tasaCancelacion)

        writer.name("rating_desglose")
        nullableMapOfStringIntAdapter.toJson(writer, value_.ratingDesglose)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MetricasData)"
}
