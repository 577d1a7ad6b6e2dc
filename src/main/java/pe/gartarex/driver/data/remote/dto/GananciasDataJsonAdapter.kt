/*
 * Converts GananciasData to and from a JSON object whose hoy, semana and mes values all go through
 * one shared GananciaPeriodo adapter. fromJson clears a bit in a mask for each key read. Only when
 * all three keys were seen does it call the plain constructor; otherwise a cached reflective
 * constructor gives the missing ones their defaults.
 */
package pe.gartarex.driver.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GananciasDataJsonAdapter(moshi: Moshi) : JsonAdapter<GananciasData>() {
    /**
     * Looked up once, on the first object that lacks a key, then reused; volatile makes the stored
     * reference visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<GananciasData>? = null
    private val options: JsonReader.Options = JsonReader.Options.of("hoy", "semana", "mes")
    private val nullableGananciaPeriodoAdapter: JsonAdapter<GananciaPeriodo?> =
        moshi.adapter<GananciaPeriodo>(GananciaPeriodo::class.java, emptySet(), "hoy")

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("GananciasData").append(')') }

    override fun fromJson(reader: JsonReader): GananciasData {
        var hoy: GananciaPeriodo? = null
        var semana: GananciaPeriodo? = null
        var mes: GananciaPeriodo? = null
        var mask0 = -1
        reader.beginObject()
        // Keys may come in any order, and keys not listed in options are skipped with their
        // values.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null is accepted for every key here and clears the bit just as a
                    // value does.
                    hoy = nullableGananciaPeriodoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    semana = nullableGananciaPeriodoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    mes = nullableGananciaPeriodoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"hoy": {...}} leaves the mask at 0xfffffffe, so semana and mes take their
        // defaults, which GananciasData declares as null, the same result as sending them as null.
        if (mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return GananciasData(hoy, semana, mes)
        }
        // Reflectively invoke the synthetic defaults constructor
        @Suppress("UNCHECKED_CAST")
        val localConstructor = this.constructorRef ?:
                GananciasData::class.java.getDeclaredConstructor(
                    GananciaPeriodo::class.java,
                    GananciaPeriodo::class.java,
                    GananciaPeriodo::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        return localConstructor.newInstance(
            hoy,
            semana,
            mes,
            mask0,
            null
        )
    }

    /**
     * All three keys are written even when a period is null; passing a null GananciasData throws,
     * so nullable values need nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: GananciasData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hoy")
        nullableGananciaPeriodoAdapter.toJson(writer, value_.hoy)
        writer.name("semana")
        nullableGananciaPeriodoAdapter.toJson(writer, value_.semana)
        writer.name("mes")
        nullableGananciaPeriodoAdapter.toJson(writer, value_.mes)
        writer.endObject()
    }
}
