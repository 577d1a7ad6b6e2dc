/*
 * Converts GananciaPeriodo to and from a JSON object with keys ganancia, viajes and desglose,
 * handing each value to an adapter taken from the Moshi instance at construction. fromJson records
 * in a bit mask which keys it read. It then calls the plain constructor or a cached reflective
 * constructor that fills unread keys with their defaults. toJson writes all three keys in a fixed
 * order.
 */
package pe.gartarex.driver.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GananciaPeriodoJsonAdapter(moshi: Moshi) : JsonAdapter<GananciaPeriodo>() {
    /**
     * Filled on the first object that lacks a key, so the reflective lookup is not repeated;
     * volatile makes the stored reference visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<GananciaPeriodo>? = null
    /**
     * The index of each name here (0, 1, 2) is what the when branches in fromJson match on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ganancia", "viajes",
        "desglose")
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter<Double>(Double::class.java,
        emptySet(), "ganancia")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
        "viajes")
    private val nullableMapOfStringDesgloseTipoAdapter:
                    JsonAdapter<Map<String, DesgloseTipo>?> = moshi.adapter(Types.newParameterizedType(Map::class.java,
        String::class.java, DesgloseTipo::class.java), emptySet(), "desglose")

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("GananciaPeriodo").append(')') }

    override fun fromJson(reader: JsonReader): GananciaPeriodo {
        var ganancia: Double = 0.0
        var viajes: Int = 0
        var desglose: Map<String, DesgloseTipo>? = null
        // Starts with every bit set; bits 0, 1 and 2 are cleared as ganancia, viajes and desglose
        // are read, so a bit still set marks a parameter that must take its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for ganancia or viajes throws an exception naming the key and
                    // reader path instead of falling back to 0.
                    ganancia = doubleAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("ganancia", "ganancia", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    viajes = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("viajes",
                        "viajes", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // Only desglose may be null; an explicit null still clears its bit, so the
                    // field stays null rather than taking the constructor default.
                    desglose = nullableMapOfStringDesgloseTipoAdapter.fromJson(reader)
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
        // Example: all three keys give -1 with bits 0 to 2 cleared, 0xfffffff8, and the direct
        // call; without desglose the mask is 0xfffffffc, and bit 2 makes the call below use
        // desglose's default.
        if (mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return GananciaPeriodo(ganancia, viajes, desglose)
        }
        // Reflectively invoke the synthetic defaults constructor
        @Suppress("UNCHECKED_CAST")
        val localConstructor = this.constructorRef ?:
                GananciaPeriodo::class.java.getDeclaredConstructor(
                    Double::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Map::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        return localConstructor.newInstance(
            ganancia,
            viajes,
            desglose,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: GananciaPeriodo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ganancia")
        doubleAdapter.toJson(writer, value_.ganancia)
        writer.name("viajes")
        intAdapter.toJson(writer, value_.viajes)
        writer.name("desglose")
        nullableMapOfStringDesgloseTipoAdapter.toJson(writer, value_.desglose)
        writer.endObject()
    }
}
