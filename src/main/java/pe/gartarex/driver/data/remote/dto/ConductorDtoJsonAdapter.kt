/*
 * Converts ConductorDto to and from a JSON object with 22 fixed keys. fromJson matches each key
 * against the options table and reads its value with the delegate adapter for that value type. It
 * also clears one bit of an Int mask for every key it sees. If every key was seen, it calls the
 * constructor directly. Otherwise it looks up the defaults-aware constructor by reflection, caches
 * it in constructorRef, and passes the mask so absent fields take their declared defaults. toJson
 * writes the same keys in the same order.
 */
package pe.gartarex.driver.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The Moshi instance is used only here to fetch the delegate adapters. After construction, the
 * only mutable state is the cached constructor.
 */
class ConductorDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ConductorDto>() {
    /**
     * The position of each name is the index selectName returns, and fromJson uses it both as the
     * when branch and as the mask bit (index n clears 1 shl n). Inserting or reordering a name
     * means changing both. Matching is exact and case-sensitive, so "foto_url" must stay lowercase
     * while the other keys stay uppercase.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "KEY_FIREBASE",
        "NOMBRES",
        "APELLIDOS",
        "EMAIL",
        "CELULAR",
        "DNI",
        "CIUDAD",
        "TIPO_MOVILIDAD",
        "PLACA_VEHICULO",
        "MARCA_VEHICULO",
        "COLOR_VEHICULO",
        "STATUS",
        "CURRENT_STATUS",
        "RANKING",
        "foto_url",
        "TOTAL_VIAJES",
        "EVALUACION",
        "MINUTOS_EN_LINEA",
        "TIEMPO_EN_LINEA_DISPLAY",
        "IS_SUSPENDIDO",
        "IS_ACTIVE",
        "SERVICIOS_AUTORIZADOS",
    )

    /**
     * One delegate serves every field of its value type. Because the delegates are nullable, a
     * JSON null yields null instead of an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "keyFirebase")

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "ranking")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "totalViajes")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isSuspendido")

    /**
     * The element type has to be spelled out with Types.newParameterizedType, because
     * List::class.java alone would not tell Moshi that the elements are strings.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "serviciosAutorizados",
        )

    @Volatile
    private var constructorRef: Constructor<ConductorDto>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ConductorDto)"

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): ConductorDto {
        reader.beginObject()
        // Starts as -1 (all 32 bits set). Each recognised key clears its bit, so after the loop a
        // set bit among the low 22 marks a key absent from the JSON.
        var mask = -1
        var keyFirebase: String? = null
        var nombres: String? = null
        var apellidos: String? = null
        var email: String? = null
        var celular: String? = null
        var dni: String? = null
        var ciudad: String? = null
        var tipoMovilidad: String? = null
        var placaVehiculo: String? = null
        var marcaVehiculo: String? = null
        var colorVehiculo: String? = null
        var status: String? = null
        var currentStatus: String? = null
        var ranking: Double? = null
        var fotoUrl: String? = null
        var totalViajes: Int? = null
        var evaluacion: Double? = null
        var minutosEnLinea: Int? = null
        var tiempoEnLineaDisplay: String? = null
        var isSuspendido: Boolean? = null
        var isActive: Boolean? = null
        var serviciosAutorizados: List<String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unmatched name is not consumed by selectName, so both the name and its
                    // value must be skipped to keep the reader positioned on the next key.
                    reader.skipName(); reader.skipValue()
                }
                // Here index 0 clears bit 1; DNI at index 5 clears 32 = 1 shl 5. The bit is
                // cleared even when the value is JSON null, so an explicit null replaces the
                // default. A repeated key overwrites the earlier value.
                0 -> { keyFirebase = nullableStringAdapter.fromJson(reader); mask = mask and 1.inv() }
                1 -> { nombres = nullableStringAdapter.fromJson(reader); mask = mask and 2.inv() }
                2 -> { apellidos = nullableStringAdapter.fromJson(reader); mask = mask and 4.inv() }
                3 -> { email = nullableStringAdapter.fromJson(reader); mask = mask and 8.inv() }
                4 -> { celular = nullableStringAdapter.fromJson(reader); mask = mask and 16.inv() }
                5 -> { dni = nullableStringAdapter.fromJson(reader); mask = mask and 32.inv() }
                6 -> { ciudad = nullableStringAdapter.fromJson(reader); mask = mask and 64.inv() }
                7 -> { tipoMovilidad = nullableStringAdapter.fromJson(reader); mask = mask and 128.inv() }
                8 -> { placaVehiculo = nullableStringAdapter.fromJson(reader); mask = mask and 256.inv() }
                9 -> { marcaVehiculo = nullableStringAdapter.fromJson(reader); mask = mask and 512.inv() }
                10 -> { colorVehiculo = nullableStringAdapter.fromJson(reader); mask = mask and 1024.inv() }
                11 -> { status = nullableStringAdapter.fromJson(reader); mask = mask and 2048.inv() }
                12 -> { currentStatus = nullableStringAdapter.fromJson(reader); mask = mask and 4096.inv() }
                13 -> { ranking = nullableDoubleAdapter.fromJson(reader); mask = mask and 8192.inv() }
                14 -> { fotoUrl = nullableStringAdapter.fromJson(reader); mask = mask and 16384.inv() }
                15 -> { totalViajes = nullableIntAdapter.fromJson(reader); mask = mask and 32768.inv() }
                16 -> { evaluacion = nullableDoubleAdapter.fromJson(reader); mask = mask and 65536.inv() }
                17 -> { minutosEnLinea = nullableIntAdapter.fromJson(reader); mask = mask and 131072.inv() }
                18 -> { tiempoEnLineaDisplay = nullableStringAdapter.fromJson(reader); mask = mask and 262144.inv() }
                19 -> { isSuspendido = nullableBooleanAdapter.fromJson(reader); mask = mask and 524288.inv() }
                20 -> { isActive = nullableBooleanAdapter.fromJson(reader); mask = mask and 1048576.inv() }
                21 -> { serviciosAutorizados = nullableListOfStringAdapter.fromJson(reader); mask = mask and 2097152.inv() }
            }
        }
        reader.endObject()
        // Clearing bits 0 through 21 of -1 leaves -(2^22) = -4194304. For example, if only
        // KEY_FIREBASE is missing, mask is -4194303 and the reflective path below is taken.
        if (mask == -4194304) {
            return ConductorDto(
                keyFirebase, nombres, apellidos, email, celular, dni, ciudad,
                tipoMovilidad, placaVehiculo, marcaVehiculo, colorVehiculo,
                status, currentStatus, ranking, fotoUrl, totalViajes, evaluacion,
                minutosEnLinea, tiempoEnLineaDisplay, isSuspendido, isActive,
                serviciosAutorizados,
            )
        }
        // The parameter list is the 22 field types in options order, using boxed classes for the
        // nullable numbers and booleans. Then come a primitive int for the mask and the marker
        // type. It must match ConductorDto's constructor exactly, or the lookup throws
        // NoSuchMethodException.
        val localConstructor = this.constructorRef ?: ConductorDto::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, Double::class.javaObjectType, String::class.java,
            Int::class.javaObjectType, Double::class.javaObjectType, Int::class.javaObjectType,
            String::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
            List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { this.constructorRef = it }
        // The mask goes after the 22 values, followed by null for the marker argument. Each set
        // bit makes the constructor ignore the passed value and use that parameter's default.
        return localConstructor.newInstance(
            keyFirebase, nombres, apellidos, email, celular, dni, ciudad,
            tipoMovilidad, placaVehiculo, marcaVehiculo, colorVehiculo,
            status, currentStatus, ranking, fotoUrl, totalViajes, evaluacion,
            minutosEnLinea, tiempoEnLineaDisplay, isSuspendido, isActive,
            serviciosAutorizados, mask, null,
        )
    }

    /**
     * A null value throws instead of writing JSON null. Callers wanting null support must wrap the
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: ConductorDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written under the same key fromJson reads, so an object written here
        // reads back into the same field values.
        writer.beginObject()
        writer.name("KEY_FIREBASE"); nullableStringAdapter.toJson(writer, value_.keyFirebase)
        writer.name("NOMBRES"); nullableStringAdapter.toJson(writer, value_.nombres)
        writer.name("APELLIDOS"); nullableStringAdapter.toJson(writer, value_.apellidos)
        writer.name("EMAIL"); nullableStringAdapter.toJson(writer, value_.email)
        writer.name("CELULAR"); nullableStringAdapter.toJson(writer, value_.celular)
        writer.name("DNI"); nullableStringAdapter.toJson(writer, value_.dni)
        writer.name("CIUDAD"); nullableStringAdapter.toJson(writer, value_.ciudad)
        writer.name("TIPO_MOVILIDAD"); nullableStringAdapter.toJson(writer, value_.tipoMovilidad)
        writer.name("PLACA_VEHICULO"); nullableStringAdapter.toJson(writer, value_.placaVehiculo)
        writer.name("MARCA_VEHICULO"); nullableStringAdapter.toJson(writer, value_.marcaVehiculo)
        writer.name("COLOR_VEHICULO"); nullableStringAdapter.toJson(writer, value_.colorVehiculo)
        writer.name("STATUS"); nullableStringAdapter.toJson(writer, value_.status)
        writer.name("CURRENT_STATUS"); nullableStringAdapter.toJson(writer, value_.currentStatus)
        writer.name("RANKING"); nullableDoubleAdapter.toJson(writer, value_.ranking)
        writer.name("foto_url"); nullableStringAdapter.toJson(writer, value_.fotoUrl)
        writer.name("TOTAL_VIAJES"); nullableIntAdapter.toJson(writer, value_.totalViajes)
        writer.name("EVALUACION"); nullableDoubleAdapter.toJson(writer, value_.evaluacion)
        writer.name("MINUTOS_EN_LINEA"); nullableIntAdapter.toJson(writer, value_.minutosEnLinea)
        writer.name("TIEMPO_EN_LINEA_DISPLAY"); nullableStringAdapter.toJson(writer, value_.tiempoEnLineaDisplay)
        writer.name("IS_SUSPENDIDO"); nullableBooleanAdapter.toJson(writer, value_.isSuspendido)
        writer.name("IS_ACTIVE"); nullableBooleanAdapter.toJson(writer, value_.isActive)
        writer.name("SERVICIOS_AUTORIZADOS"); nullableListOfStringAdapter.toJson(writer, value_.serviciosAutorizados)
        writer.endObject()
    }
}
