/*
 * Reads and writes DeliveryOrderItemDto as a JSON object with five snake_case keys, using the same
 * scheme as the order adapter. fromJson tracks the keys it sees in a bit mask and picks either the
 * plain constructor or a cached reflective one that takes the mask. toJson writes all five keys in
 * order. Every property of DeliveryOrderItemDto defaults to null, so an absent key and an explicit
 * null produce the same object.
 */
package pe.gartarex.driver.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DeliveryOrderItemDtoJsonAdapter(moshi: Moshi) : JsonAdapter<DeliveryOrderItemDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("nombre", "cantidad",
        "precio_unitario", "precio_total", "foto")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "nombre")

    /**
     * Uses the boxed Int class, so a JSON null reads as null for cantidad instead of raising an
     * error.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "cantidad")

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "precioUnitario")

    @Volatile
    private var constructorRef: Constructor<DeliveryOrderItemDto>? = null

    override fun toString(): String = buildString(42) {
            append("GeneratedJsonAdapter(").append("DeliveryOrderItemDto").append(')') }

    override fun fromJson(reader: JsonReader): DeliveryOrderItemDto {
        var nombre: String? = null
        var cantidad: Int? = null
        var precioUnitario: Double? = null
        var precioTotal: Double? = null
        var foto: String? = null
        // All bits are set at the start; branches 0 to 4 each clear one of the low five bits when
        // their key is read, even if its value is null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    nombre = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    cantidad = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    precioUnitario = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    precioTotal = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    foto = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 has only bits 0 to 4 cleared, so this branch runs only when all five keys
        // appeared. Example: {"nombre":"X","cantidad":2} leaves 0xfffffffc, so the reflective path
        // runs with bits 2 to 4 asking for defaults.
        return if (mask0 == 0xffffffe0.toInt()) {
            DeliveryOrderItemDto(
                nombre = nombre,
                cantidad = cantidad,
                precioUnitario = precioUnitario,
                precioTotal = precioTotal,
                foto = foto
            )
        } else {
            // Looked up once and cached. The types must line up with the five properties plus the
            // Int mask and the marker, which is the signature Kotlin gives a constructor with
            // default arguments.
            val localConstructor: Constructor<DeliveryOrderItemDto> = this.constructorRef ?:
                DeliveryOrderItemDto::class.java.getDeclaredConstructor(String::class.java,
                    Int::class.javaObjectType, Double::class.javaObjectType,
                    Double::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(nombre, cantidad, precioUnitario, precioTotal, foto, mask0,
                null)
        }
    }

    /**
     * Output key order is fixed by these calls and matches options; null input is refused before
     * anything is written.
     */
    override fun toJson(writer: JsonWriter, value_: DeliveryOrderItemDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("nombre")
        nullableStringAdapter.toJson(writer, value_.nombre)
        writer.name("cantidad")
        nullableIntAdapter.toJson(writer, value_.cantidad)
        writer.name("precio_unitario")
        nullableDoubleAdapter.toJson(writer, value_.precioUnitario)
        writer.name("precio_total")
        nullableDoubleAdapter.toJson(writer, value_.precioTotal)
        writer.name("foto")
        nullableStringAdapter.toJson(writer, value_.foto)
        writer.endObject()
    }
}
