/*
 * Converts DeliveryOrderDto to and from a JSON object with eleven snake_case keys, passing each
 * value to a shared delegate adapter for strings, doubles or the item list. fromJson records in an
 * int bit mask which keys appeared. When all eleven appeared it calls the plain constructor;
 * otherwise it calls a cached reflective constructor that takes the mask, so absent properties
 * fall back to their default values. toJson writes the eleven keys in a fixed order. The only
 * mutable state is the cached constructor.
 */
package pe.gartarex.driver.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DeliveryOrderDtoJsonAdapter(moshi: Moshi) : JsonAdapter<DeliveryOrderDto>() {
    /**
     * selectName returns a key's position in this list, so this order must match the numbered
     * branches in fromJson and the bit each branch clears: key 0 owns bit 0 and key 10 owns bit
     * 10.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("empresa_nombre",
        "empresa_direccion", "subtotal_productos", "total_igv", "precio_productos",
        "costo_envio", "monto_descuento", "monto_total", "metodo_pago", "nota_cliente",
        "items")

    /**
     * Shared by the four string properties; the last argument only labels errors raised while
     * Moshi looks up the adapter.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "empresaNombre")

    /**
     * Uses the boxed Double class, so a JSON null reads as null instead of failing; shared by all
     * six amount properties.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "subtotalProductos")

    private val nullableListOfDeliveryOrderItemDtoAdapter: JsonAdapter<List<DeliveryOrderItemDto>?>
        = moshi.adapter(Types.newParameterizedType(List::class.java,
        DeliveryOrderItemDto::class.java), emptySet(), "items")

    @Volatile
    private var constructorRef: Constructor<DeliveryOrderDto>? = null

    override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("DeliveryOrderDto").append(')') }

    override fun fromJson(reader: JsonReader): DeliveryOrderDto {
        var empresaNombre: String? = null
        var empresaDireccion: String? = null
        var subtotalProductos: Double? = null
        var totalIgv: Double? = null
        var precioProductos: Double? = null
        var costoEnvio: Double? = null
        var montoDescuento: Double? = null
        var montoTotal: Double? = null
        var metodoPago: String? = null
        var notaCliente: String? = null
        var items: List<DeliveryOrderItemDto>? = null
        // Starts with all 32 bits set and each key read clears its own bit, so any set bit among
        // the low eleven marks a property that never appeared in the input.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not listed in options are consumed together with their values, so extra
                    // fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null still clears the bit, so an explicit null counts as present and
                    // is passed on instead of a default; a repeated key overwrites the earlier
                    // value.
                    empresaNombre = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    empresaDireccion = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    subtotalProductos = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    totalIgv = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    precioProductos = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    costoEnvio = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    montoDescuento = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    montoTotal = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    metodoPago = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    notaCliente = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    items = nullableListOfDeliveryOrderItemDtoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffff800 is the mask with bits 0 through 10 all cleared, meaning every key appeared,
        // so no default is needed and the plain constructor is called.
        return if (mask0 == 0xfffff800.toInt()) {
            DeliveryOrderDto(
                empresaNombre = empresaNombre,
                empresaDireccion = empresaDireccion,
                subtotalProductos = subtotalProductos,
                totalIgv = totalIgv,
                precioProductos = precioProductos,
                costoEnvio = costoEnvio,
                montoDescuento = montoDescuento,
                montoTotal = montoTotal,
                metodoPago = metodoPago,
                notaCliente = notaCliente,
                items = items
            )
        } else {
            // Example: input holding only empresa_nombre and items clears bits 0 and 10, leaving
            // 0xfffffbfe, and the set bits 1 to 9 tell this constructor to use defaults for those
            // nine parameters. The listed types must match DeliveryOrderDto's constructor exactly,
            // or getDeclaredConstructor throws NoSuchMethodException.
            val localConstructor: Constructor<DeliveryOrderDto> = this.constructorRef ?:
                DeliveryOrderDto::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Double::class.javaObjectType, Double::class.javaObjectType,
                    Double::class.javaObjectType, Double::class.javaObjectType,
                    Double::class.javaObjectType, Double::class.javaObjectType, String::class.java,
                    String::class.java, List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing null fills the marker parameter, which only sets this constructor's
            // signature apart from the plain one.
            localConstructor.newInstance(
                empresaNombre,
                empresaDireccion,
                subtotalProductos,
                totalIgv,
                precioProductos,
                costoEnvio,
                montoDescuento,
                montoTotal,
                metodoPago,
                notaCliente,
                items,
                mask0,
                null
            )
        }
    }

    /**
     * Writes every key on each call, in options order. Whether keys with null values appear in the
     * output depends on the writer's serializeNulls setting, and the null check runs before
     * beginObject, so a failure writes nothing.
     */
    override fun toJson(writer: JsonWriter, value_: DeliveryOrderDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("empresa_nombre")
        nullableStringAdapter.toJson(writer, value_.empresaNombre)
        writer.name("empresa_direccion")
        nullableStringAdapter.toJson(writer, value_.empresaDireccion)
        writer.name("subtotal_productos")
        nullableDoubleAdapter.toJson(writer, value_.subtotalProductos)
        writer.name("total_igv")
        nullableDoubleAdapter.toJson(writer, value_.totalIgv)
        writer.name("precio_productos")
        nullableDoubleAdapter.toJson(writer, value_.precioProductos)
        writer.name("costo_envio")
        nullableDoubleAdapter.toJson(writer, value_.costoEnvio)
        writer.name("monto_descuento")
        nullableDoubleAdapter.toJson(writer, value_.montoDescuento)
        writer.name("monto_total")
        nullableDoubleAdapter.toJson(writer, value_.montoTotal)
        writer.name("metodo_pago")
        nullableStringAdapter.toJson(writer, value_.metodoPago)
        writer.name("nota_cliente")
        nullableStringAdapter.toJson(writer, value_.notaCliente)
        writer.name("items")
        nullableListOfDeliveryOrderItemDtoAdapter.toJson(writer, value_.items)
        writer.endObject()
    }
}
