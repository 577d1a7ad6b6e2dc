/*
 * Converts SolicitudDetalleDto to and from JSON objects whose keys mix lowercase names ("id",
 * "pasajero") with uppercase ones ("STATUS_IDENTITY", "COBRO_TOTAL"). Reading goes through
 * fromJson, which walks the object once, hands each known key to a per-type delegate adapter, and
 * records in a bit mask which of the 17 keys were present. When every key was seen it calls the
 * constructor directly; otherwise it calls a constructor found by reflection, passing the mask so
 * missing parameters take their defaults. Writing always emits the same 17 keys in a fixed order.
 */
package pe.gartarex.driver.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * The Moshi instance is used only at construction to look up the delegate adapters, so nested DTO
 * types resolve through whatever adapters that Moshi instance has registered.
 */
class SolicitudDetalleDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SolicitudDetalleDto>() {

    /**
     * The order of these names fixes the index that selectName returns, and fromJson's when
     * branches and mask bits depend on that index, so inserting or reordering a name shifts every
     * later case.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id","STATUS_IDENTITY","TYPE_SERVICIO","LUGAR_INICIO","LUGAR_DESTINO",
        "LAT_INICIO","LNG_INICIO","LAT_DESTINO","LNG_DESTINO",
        "COBRO_TOTAL","DRIVER_TOTAL","GARTAREX_TOTAL","METODO_PAGO","pasajero","cobros","delivery_order","created_at",)

    /**
     * The non-null delegates serve only id and statusIdentity; a JSON null for either makes
     * fromJson throw rather than store null.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "statusIdentity")
    /**
     * One nullable string delegate is shared by all five optional text fields, and the Double one
     * by all seven numeric fields.
     */
    private val nStr: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "typeServicio")
    private val nDbl: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "latInicio")
    private val nPasajeroDto: JsonAdapter<PasajeroDto?> = moshi.adapter(PasajeroDto::class.java, emptySet(), "pasajero")
    private val nCobrosDto: JsonAdapter<CobrosDto?> = moshi.adapter(CobrosDto::class.java, emptySet(), "cobros")
    private val nDeliveryOrderDto: JsonAdapter<DeliveryOrderDto?> = moshi.adapter(DeliveryOrderDto::class.java, emptySet(), "deliveryOrder")

    @Volatile private var constructorRef: Constructor<SolicitudDetalleDto>? = null

    /**
     * Returns a new DTO; a missing required key is not checked here and is left to the
     * default-argument constructor.
     */
    override fun fromJson(reader: JsonReader): SolicitudDetalleDto? {
        reader.beginObject()
        // Starts at 0 so a primitive int can be passed to the reflective constructor when "id" is
        // absent; its bit then tells the constructor to use its own default.
        var id: Int? = 0
        var statusIdentity: String? = null
        var typeServicio: String? = null
        var lugarInicio: String? = null
        var lugarDestino: String? = null
        var latInicio: Double? = null
        var lngInicio: Double? = null
        var latDestino: Double? = null
        var lngDestino: Double? = null
        var cobroTotal: Double? = null
        var driverTotal: Double? = null
        var gartarexTotal: Double? = null
        var metodoPago: String? = null
        var pasajero: PasajeroDto? = null
        var cobros: CobrosDto? = null
        var deliveryOrder: DeliveryOrderDto? = null
        var createdAt: String? = null
        // Each field read clears its bit; bits still set mark parameters that take their default value
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // Util.unexpectedNull builds an exception naming both the Kotlin property and the
                // JSON key, so an explicit "id": null fails instead of becoming a default.
                0 -> { id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader); mask = mask and 0x00000001.inv() }
                1 -> { statusIdentity = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statusIdentity", "STATUS_IDENTITY", reader); mask = mask and 0x00000002.inv() }
                2 -> { typeServicio = nStr.fromJson(reader); mask = mask and 0x00000004.inv() }
                3 -> { lugarInicio = nStr.fromJson(reader); mask = mask and 0x00000008.inv() }
                4 -> { lugarDestino = nStr.fromJson(reader); mask = mask and 0x00000010.inv() }
                5 -> { latInicio = nDbl.fromJson(reader); mask = mask and 0x00000020.inv() }
                6 -> { lngInicio = nDbl.fromJson(reader); mask = mask and 0x00000040.inv() }
                7 -> { latDestino = nDbl.fromJson(reader); mask = mask and 0x00000080.inv() }
                8 -> { lngDestino = nDbl.fromJson(reader); mask = mask and 0x00000100.inv() }
                9 -> { cobroTotal = nDbl.fromJson(reader); mask = mask and 0x00000200.inv() }
                10 -> { driverTotal = nDbl.fromJson(reader); mask = mask and 0x00000400.inv() }
                11 -> { gartarexTotal = nDbl.fromJson(reader); mask = mask and 0x00000800.inv() }
                12 -> { metodoPago = nStr.fromJson(reader); mask = mask and 0x00001000.inv() }
                13 -> { pasajero = nPasajeroDto.fromJson(reader); mask = mask and 0x00002000.inv() }
                14 -> { cobros = nCobrosDto.fromJson(reader); mask = mask and 0x00004000.inv() }
                15 -> { deliveryOrder = nDeliveryOrderDto.fromJson(reader); mask = mask and 0x00008000.inv() }
                16 -> { createdAt = nStr.fromJson(reader); mask = mask and 0x00010000.inv() }
            }
        }
        reader.endObject()
        // With all 17 bits cleared, only the bits above bit 16 remain, giving 0xFFFE0000, which is
        // -0x20000. If only "created_at" is missing, bit 0x10000 stays set, the mask is -0x10000,
        // and the reflective path is taken.
        if (mask == -0x00020000) {
            return SolicitudDetalleDto(
                id = id!!, statusIdentity = statusIdentity!!,
                typeServicio = typeServicio, lugarInicio = lugarInicio, lugarDestino = lugarDestino,
                latInicio = latInicio, lngInicio = lngInicio, latDestino = latDestino, lngDestino = lngDestino,
                cobroTotal = cobroTotal, driverTotal = driverTotal, gartarexTotal = gartarexTotal,
                metodoPago = metodoPago, pasajero = pasajero, cobros = cobros, deliveryOrder = deliveryOrder, createdAt = createdAt,
            )
        }
        // The parameter list is the 17 properties followed by an int mask and the
        // default-constructor marker, and it must match the constructor's declared parameter types
        // exactly or the lookup fails.
        val ctor = constructorRef ?: SolicitudDetalleDto::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, String::class.java, Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType, String::class.java, PasajeroDto::class.java, CobrosDto::class.java, DeliveryOrderDto::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        // The trailing null fills the marker parameter, and the mask tells the constructor which
        // arguments to replace with defaults.
        return ctor.newInstance(id, statusIdentity, typeServicio, lugarInicio, lugarDestino, latInicio, lngInicio, latDestino, lngDestino, cobroTotal, driverTotal, gartarexTotal, metodoPago, pasajero, cobros, deliveryOrder, createdAt, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: SolicitudDetalleDto?) {
        // A null DTO is rejected; callers that need to write null wrap this adapter with
        // nullSafe().
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Each key is written explicitly, so the JSON names here must stay in step with the names
        // in options for a round trip to read back the same fields.
        writer.name("id"); intAdapter.toJson(writer, value.id)
        writer.name("STATUS_IDENTITY"); stringAdapter.toJson(writer, value.statusIdentity)
        writer.name("TYPE_SERVICIO"); nStr.toJson(writer, value.typeServicio)
        writer.name("LUGAR_INICIO"); nStr.toJson(writer, value.lugarInicio)
        writer.name("LUGAR_DESTINO"); nStr.toJson(writer, value.lugarDestino)
        writer.name("LAT_INICIO"); nDbl.toJson(writer, value.latInicio)
        writer.name("LNG_INICIO"); nDbl.toJson(writer, value.lngInicio)
        writer.name("LAT_DESTINO"); nDbl.toJson(writer, value.latDestino)
        writer.name("LNG_DESTINO"); nDbl.toJson(writer, value.lngDestino)
        writer.name("COBRO_TOTAL"); nDbl.toJson(writer, value.cobroTotal)
        writer.name("DRIVER_TOTAL"); nDbl.toJson(writer, value.driverTotal)
        writer.name("GARTAREX_TOTAL"); nDbl.toJson(writer, value.gartarexTotal)
        writer.name("METODO_PAGO"); nStr.toJson(writer, value.metodoPago)
        writer.name("pasajero"); nPasajeroDto.toJson(writer, value.pasajero)
        writer.name("cobros"); nCobrosDto.toJson(writer, value.cobros)
        writer.name("delivery_order"); nDeliveryOrderDto.toJson(writer, value.deliveryOrder)
        writer.name("created_at"); nStr.toJson(writer, value.createdAt)
        writer.endObject()
    }

    /**
     * Gives a readable name for this adapter in logs and error messages.
     */
    override fun toString(): String = "GeneratedJsonAdapter(SolicitudDetalleDto)"
}
