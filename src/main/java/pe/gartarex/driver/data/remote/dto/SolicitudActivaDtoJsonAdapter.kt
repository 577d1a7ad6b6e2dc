/*
 * Converts SolicitudActivaDto objects to and from JSON with Moshi, mapping mixed-style JSON keys
 * such as "STATUS_IDENTITY" and "delivery_order" onto the Kotlin property names. Reading matches
 * each key against a fixed option list, hands each value to a per-type delegate adapter, and
 * clears one bit of a mask per key seen. If all fourteen keys were seen, the constructor is called
 * directly. Otherwise a reflective constructor that also takes the mask is looked up once, cached,
 * and applies the class's defaults for the missing keys. Writing emits the same keys in the same
 * fixed order.
 */
package pe.gartarex.driver.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The Moshi instance is used only during construction, to resolve the delegate adapters below;
 * after that, the only mutable state is the cached constructor.
 */
class SolicitudActivaDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SolicitudActivaDto>() {
    /**
     * The position of each name is the index that selectName returns, so this order must match the
     * when branches in fromJson and the mask bits: index n clears bit 1 shl n, for example
     * "LAT_INICIO" is index 5 and clears 0x20.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "STATUS_IDENTITY",
            "TYPE_SERVICIO",
            "LUGAR_INICIO",
            "LUGAR_DESTINO",
            "LAT_INICIO",
            "LNG_INICIO",
            "LAT_DESTINO",
            "LNG_DESTINO",
            "COBRO_TOTAL",
            "DRIVER_TOTAL",
            "pasajero",
            "cobros",
            "delivery_order",
        )

    /**
     * The third argument is only a label that Moshi uses in error messages; the adapter reads a
     * primitive int.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaPrimitiveType,
            emptySet(),
            "id",
        )

    /**
     * This adapter is for a non-null String. A JSON null still comes back as null, and fromJson
     * turns that into an error itself.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "statusIdentity",
        )

    /**
     * The same String type as the adapter above, kept separate for the nullable fields; all three
     * place-name and type fields share it.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "typeServicio",
        )

    /**
     * The boxed Double type lets a JSON null be stored as null; all six coordinate and amount
     * fields share this one adapter.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(
            Double::class.javaObjectType,
            emptySet(),
            "latInicio",
        )

    /**
     * Nested objects are delegated to whatever adapters Moshi resolves for these DTO types.
     */
    private val nullablePasajeroDtoAdapter: JsonAdapter<PasajeroDto?> =
        moshi.adapter(
            PasajeroDto::class.java,
            emptySet(),
            "pasajero",
        )

    private val nullableCobrosDtoAdapter: JsonAdapter<CobrosDto?> =
        moshi.adapter(
            CobrosDto::class.java,
            emptySet(),
            "cobros",
        )

    private val nullableDeliveryOrderDtoAdapter: JsonAdapter<DeliveryOrderDto?> =
        moshi.adapter(
            DeliveryOrderDto::class.java,
            emptySet(),
            "deliveryOrder",
        )

    override fun toString(): String =
        buildString(40) {
            append("GeneratedJsonAdapter(")
            append("SolicitudActivaDto")
            append(')')
        }

    @Volatile
    private var constructorRef: Constructor<SolicitudActivaDto>? = null

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): SolicitudActivaDto {
        // The placeholder 0 is passed to the defaults constructor when "id" is absent. Its mask
        // bit is still set in that case, so the constructor uses the declared default instead of
        // this value.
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
        var pasajero: PasajeroDto? = null
        var cobros: CobrosDto? = null
        var deliveryOrder: DeliveryOrderDto? = null
        // The mask starts as all ones. Each key seen clears its bit, so any set bit among the low
        // 14 marks a parameter that should take its default.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of a known key in options, or -1 for any other key.
            when (reader.selectName(options)) {
                // id
                0 -> {
                    id = intAdapter.fromJson(reader)
                    if (id == null) {
                        // An explicit null for "id" is an error rather than a trigger for the
                        // default, because only an absent key leaves the mask bit set.
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                    mask = mask and 0x00000001.inv()
                }
                // statusIdentity
                1 -> {
                    statusIdentity = stringAdapter.fromJson(reader)
                    if (statusIdentity == null) {
                        throw Util.unexpectedNull("statusIdentity", "STATUS_IDENTITY", reader)
                    }
                    mask = mask and 0x00000002.inv()
                }
                // typeServicio
                2 -> {
                    // An explicit JSON null still clears the bit, so a null in the input overrides
                    // any default, whereas a missing key keeps it. A repeated key clears the same
                    // bit again, and its last value wins.
                    typeServicio = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000004.inv()
                }
                // lugarInicio
                3 -> {
                    lugarInicio = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000008.inv()
                }
                // lugarDestino
                4 -> {
                    lugarDestino = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000010.inv()
                }
                // latInicio
                5 -> {
                    latInicio = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0x00000020.inv()
                }
                // lngInicio
                6 -> {
                    lngInicio = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0x00000040.inv()
                }
                // latDestino
                7 -> {
                    latDestino = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0x00000080.inv()
                }
                // lngDestino
                8 -> {
                    lngDestino = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0x00000100.inv()
                }
                // cobroTotal
                9 -> {
                    cobroTotal = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0x00000200.inv()
                }
                // driverTotal
                10 -> {
                    driverTotal = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0x00000400.inv()
                }
                // pasajero
                11 -> {
                    pasajero = nullablePasajeroDtoAdapter.fromJson(reader)
                    mask = mask and 0x00000800.inv()
                }
                // cobros
                12 -> {
                    cobros = nullableCobrosDtoAdapter.fromJson(reader)
                    mask = mask and 0x00001000.inv()
                }
                // deliveryOrder
                13 -> {
                    deliveryOrder = nullableDeliveryOrderDtoAdapter.fromJson(reader)
                    mask = mask and 0x00002000.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName alone would leave the value unread, so the value is skipped as well
                    // to keep the reader aligned on the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffc000 has every bit set except the low 14, so it matches only when all fourteen
        // keys were read. For example, a missing "LAT_INICIO" leaves the mask at 0xffffc020 and
        // the code takes the reflective path.
        if (mask == 0xffffc000.toInt()) {
            // All arguments are present, we can call the constructor directly
            return SolicitudActivaDto(
                id = id!!.toInt(),
                statusIdentity = statusIdentity!!,
                typeServicio = typeServicio,
                lugarInicio = lugarInicio,
                lugarDestino = lugarDestino,
                latInicio = latInicio,
                lngInicio = lngInicio,
                latDestino = latDestino,
                lngDestino = lngDestino,
                cobroTotal = cobroTotal,
                driverTotal = driverTotal,
                pasajero = pasajero,
                cobros = cobros,
                deliveryOrder = deliveryOrder,
            )
        }
        // We use a cached Constructor object.
        val constructor =
            this.constructorRef
                ?: SolicitudActivaDto::class.java
                    .getDeclaredConstructor(
                        Int::class.javaPrimitiveType,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Double::class.javaObjectType,
                        Double::class.javaObjectType,
                        Double::class.javaObjectType,
                        Double::class.javaObjectType,
                        Double::class.javaObjectType,
                        Double::class.javaObjectType,
                        PasajeroDto::class.java,
                        CobrosDto::class.java,
                        DeliveryOrderDto::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
        // The mask goes in the extra Int slot, and null fills the marker parameter that
        // distinguishes the defaults constructor from the primary one.
        return constructor.newInstance(
            id,
            statusIdentity,
            typeServicio,
            lugarInicio,
            lugarDestino,
            latInicio,
            lngInicio,
            latDestino,
            lngDestino,
            cobroTotal,
            driverTotal,
            pasajero,
            cobros,
            deliveryOrder,
            mask,
            null,
        )
    }

    /**
     * Every property is written under its JSON key, matching the names in options so that output
     * read back through fromJson sets every mask bit. Whether null values appear in the output
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: SolicitudActivaDto?,
    ) {
        if (value_ == null) {
            // This adapter never writes a top-level null itself; callers that need that must use
            // the nullSafe wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("STATUS_IDENTITY")
        stringAdapter.toJson(writer, value_.statusIdentity)
        writer.name("TYPE_SERVICIO")
        nullableStringAdapter.toJson(writer, value_.typeServicio)
        writer.name("LUGAR_INICIO")
        nullableStringAdapter.toJson(writer, value_.lugarInicio)
        writer.name("LUGAR_DESTINO")
        nullableStringAdapter.toJson(writer, value_.lugarDestino)
        writer.name("LAT_INICIO")
        nullableDoubleAdapter.toJson(writer, value_.latInicio)
        writer.name("LNG_INICIO")
        nullableDoubleAdapter.toJson(writer, value_.lngInicio)
        writer.name("LAT_DESTINO")
        nullableDoubleAdapter.toJson(writer, value_.latDestino)
        writer.name("LNG_DESTINO")
        nullableDoubleAdapter.toJson(writer, value_.lngDestino)
        writer.name("COBRO_TOTAL")
        nullableDoubleAdapter.toJson(writer, value_.cobroTotal)
        writer.name("DRIVER_TOTAL")
        nullableDoubleAdapter.toJson(writer, value_.driverTotal)
        writer.name("pasajero")
        nullablePasajeroDtoAdapter.toJson(writer, value_.pasajero)
        writer.name("cobros")
        nullableCobrosDtoAdapter.toJson(writer, value_.cobros)
        writer.name("delivery_order")
        nullableDeliveryOrderDtoAdapter.toJson(writer, value_.deliveryOrder)
        writer.endObject()
    }
}
