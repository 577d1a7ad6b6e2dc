/*
 * Converts ConfigData to and from JSON objects with snake_case keys through Moshi. fromJson
 * matches each key against options by position and decodes its value with one of three shared
 * value adapters set up in init. It also records in a bitmask which keys appeared. When every key
 * appeared it calls the ConfigData constructor directly; otherwise it calls the reflective
 * defaults constructor, cached in constructorRef, so absent properties take their declared
 * defaults. toJson writes all eleven names in the same order.
 */
package pe.gartarex.driver.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Each instance resolves its value adapters once from the given Moshi and reuses them for every
 * read and write.
 */
class ConfigDataJsonAdapter(moshi: Moshi) : JsonAdapter<ConfigData>() {
    /**
     * Each name's position is the index selectName returns, so the branches in fromJson and the
     * bit each one clears depend on this order; adding a key needs a new branch and a wider mask
     * check.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("busqueda_timeout_seg",
        "location_update_interval_seg", "max_location_accuracy_m",
        "max_distancia_aceptar_km", "velocidad_promedio_kmh", "liquidacion_monto_minimo",
        "soporte_telefono", "soporte_whatsapp", "version_minima_app", "moneda", "pais")

    /**
     * One boxed Integer adapter serves all five whole-number properties, so each of them can hold
     * null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?>

    private val nullableDoubleAdapter: JsonAdapter<Double?>

    private val nullableStringAdapter: JsonAdapter<String?>

    // Cached defaults constructor, looked up on first use
    @Volatile
    private var constructorRef: Constructor<ConfigData>? = null

    override fun toString(): String = buildString(32) {
            append("GeneratedJsonAdapter(").append("ConfigData").append(')') }

    override fun fromJson(reader: JsonReader): ConfigData {
        var busquedaTimeoutSeg: Int? = null
        var locationUpdateIntervalSeg: Int? = null
        var maxLocationAccuracyM: Int? = null
        var maxDistanciaAceptarKm: Int? = null
        var velocidadPromedioKmh: Int? = null
        var liquidacionMontoMinimo: Double? = null
        var soporteTelefono: String? = null
        var soporteWhatsapp: String? = null
        var versionMinimaApp: String? = null
        var moneda: String? = null
        var pais: String? = null
        // Starts with all bits set; reading key i clears bit 1 shl i, even when its value is JSON
        // null.
        var bitCache: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A result of -1 means an unknown name; a repeated known name overwrites the earlier
            // value.
            when (reader.selectName(options)) {
                0 -> {
                    busquedaTimeoutSeg = nullableIntAdapter.fromJson(reader)
                    bitCache = bitCache and 1.inv()
                }
                1 -> {
                    locationUpdateIntervalSeg = nullableIntAdapter.fromJson(reader)
                    bitCache = bitCache and 2.inv()
                }
                2 -> {
                    maxLocationAccuracyM = nullableIntAdapter.fromJson(reader)
                    bitCache = bitCache and 4.inv()
                }
                3 -> {
                    maxDistanciaAceptarKm = nullableIntAdapter.fromJson(reader)
                    bitCache = bitCache and 8.inv()
                }
                4 -> {
                    velocidadPromedioKmh = nullableIntAdapter.fromJson(reader)
                    bitCache = bitCache and 16.inv()
                }
                5 -> {
                    liquidacionMontoMinimo = nullableDoubleAdapter.fromJson(reader)
                    bitCache = bitCache and 32.inv()
                }
                6 -> {
                    soporteTelefono = nullableStringAdapter.fromJson(reader)
                    bitCache = bitCache and 64.inv()
                }
                7 -> {
                    soporteWhatsapp = nullableStringAdapter.fromJson(reader)
                    bitCache = bitCache and 128.inv()
                }
                8 -> {
                    versionMinimaApp = nullableStringAdapter.fromJson(reader)
                    bitCache = bitCache and 256.inv()
                }
                9 -> {
                    moneda = nullableStringAdapter.fromJson(reader)
                    bitCache = bitCache and 512.inv()
                }
                10 -> {
                    pais = nullableStringAdapter.fromJson(reader)
                    bitCache = bitCache and 1024.inv()
                }
                -1 -> {
                    // Both the name and its value must be skipped so the reader lands on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing bits 0 through 10 of -1 leaves -2048, so this holds only when all eleven keys
        // appeared; with only pais missing, bit 1024 stays set and bitCache is -1024.
        if (bitCache == -2048) {
            return ConfigData(busquedaTimeoutSeg as Int?, locationUpdateIntervalSeg as Int?,
                    maxLocationAccuracyM as Int?, maxDistanciaAceptarKm as Int?,
                    velocidadPromedioKmh as Int?, liquidacionMontoMinimo as Double?, soporteTelefono
                    as String?, soporteWhatsapp as String?, versionMinimaApp as String?, moneda as
                    String?, pais as String?)
        } else {
            // The defaults constructor takes the eleven values, then the mask, then a marker, and
            // replaces each parameter whose bit is set with its default; it is looked up once and
            // kept in the volatile field.
            val localConstructor: Constructor<ConfigData> = this.constructorRef
                    ?: ConfigData::class.java.getDeclaredConstructor(Integer::class.java,
                    Integer::class.java, Integer::class.java, Integer::class.java,
                    Integer::class.java, java.lang.Double::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Absent keys pass null here, but their set bit makes the constructor use the default
            // instead.
            return localConstructor.newInstance(busquedaTimeoutSeg,
                    locationUpdateIntervalSeg, maxLocationAccuracyM, maxDistanciaAceptarKm,
                    velocidadPromedioKmh, liquidacionMontoMinimo, soporteTelefono, soporteWhatsapp,
                    versionMinimaApp, moneda, pais, bitCache, null) }
    }

    /**
     * Writes every property under the names and order used by options, so reading the output back
     * sees all eleven keys and takes the direct constructor path.
     */
    override fun toJson(writer: JsonWriter, value_: ConfigData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("busqueda_timeout_seg")
        nullableIntAdapter.toJson(writer, value_.busquedaTimeoutSeg)
        writer.name("location_update_interval_seg")
        nullableIntAdapter.toJson(writer, value_.locationUpdateIntervalSeg)
        writer.name("max_location_accuracy_m")
        nullableIntAdapter.toJson(writer, value_.maxLocationAccuracyM)
        writer.name("max_distancia_aceptar_km")
        nullableIntAdapter.toJson(writer, value_.maxDistanciaAceptarKm)
        writer.name("velocidad_promedio_kmh")
        nullableIntAdapter.toJson(writer, value_.velocidadPromedioKmh)
        writer.name("liquidacion_monto_minimo")
        nullableDoubleAdapter.toJson(writer, value_.liquidacionMontoMinimo)
        writer.name("soporte_telefono")
        nullableStringAdapter.toJson(writer, value_.soporteTelefono)
        writer.name("soporte_whatsapp")
        nullableStringAdapter.toJson(writer, value_.soporteWhatsapp)
        writer.name("version_minima_app")
        nullableStringAdapter.toJson(writer, value_.versionMinimaApp)
        writer.name("moneda")
        nullableStringAdapter.toJson(writer, value_.moneda)
        writer.name("pais")
        nullableStringAdapter.toJson(writer, value_.pais)
        writer.endObject()
    }

    /**
     * Runs during construction, so the three adapter fields are set before fromJson or toJson can
     * use them.
     */
    init {
        val emptySet: Set<Annotation> = emptySet()
        this.nullableIntAdapter = moshi.adapter(Int::class.javaObjectType, emptySet, "busquedaTimeoutSeg")
        this.nullableDoubleAdapter =
                moshi.adapter(Double::class.javaObjectType, emptySet, "liquidacionMontoMinimo")
        this.nullableStringAdapter = moshi.adapter(String::class.java, emptySet, "soporteTelefono")
    }
}
