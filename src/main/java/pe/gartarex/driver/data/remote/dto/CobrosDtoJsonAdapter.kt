/*
 * Converts CobrosDto to and from JSON with Moshi, reading the eleven snake_case keys in any order
 * and writing them in a fixed order. fromJson keeps each value in a local and records in a bitmask
 * which keys appeared. It then builds the object through the plain constructor when every key was
 * seen, and otherwise through Kotlin's default-arguments constructor, found by reflection and
 * cached in constructorRef. Both directions share one String adapter and one Double adapter, taken
 * from the Moshi instance at construction.
 */
package pe.gartarex.driver.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class CobrosDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CobrosDto>() {
  /**
   * The index order must match the when branches in fromJson: selectName returns 0 for
   * tipo_servicio through 10 for moneda, and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("tipo_servicio",
      "cobrar_cliente", "driver_recibe", "gartarex_recibe", "entregar_gartarex", "subtotal_productos",
      "igv", "costo_envio", "descuento", "empresa_recibe", "moneda")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "tipoServicio")

  /**
   * Uses the boxed Double type so the value can be null; this one instance serves all nine Double
   * fields.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "cobrarCliente")

  /**
   * Volatile so a lookup made on one thread is visible to others; a race only repeats the lookup,
   * with the same result.
   */
  @Volatile
  private var constructorRef: Constructor<CobrosDto>? = null

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("CobrosDto").append(')') }

  override fun fromJson(reader: JsonReader): CobrosDto? {
    var tipoServicio: String? = null
    var cobrarCliente: Double? = null
    var driverRecibe: Double? = null
    var gartarexRecibe: Double? = null
    var entregarGartarex: Double? = null
    var subtotalProductos: Double? = null
    var igv: Double? = null
    var costoEnvio: Double? = null
    var descuento: Double? = null
    var empresaRecibe: Double? = null
    var moneda: String? = null
    // Starts with all bits set, and each key read clears its bit (tipo_servicio is bit 0, moneda
    // is bit 10). A bit still set among the low eleven marks a parameter that takes its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          tipoServicio = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          cobrarCliente = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          driverRecibe = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          gartarexRecibe = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          entregarGartarex = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          subtotalProductos = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        6 -> {
          igv = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000040.inv()
        }
        7 -> {
          costoEnvio = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000080.inv()
        }
        8 -> {
          descuento = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000100.inv()
        }
        9 -> {
          empresaRecibe = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000200.inv()
        }
        10 -> {
          moneda = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000400.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both calls are needed: skipName consumes the unmatched key and skipValue the whole
          // value, nested content included, so the reader stays aligned for the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffff800 is -1 with the low eleven bits cleared, meaning every key was present. For
    // example, a body holding only tipo_servicio and moneda leaves 0xfffffbfe and takes the else
    // branch.
    if (mask0 == 0xfffff800.toInt()) {
      return CobrosDto(
        tipoServicio = tipoServicio,
        cobrarCliente = cobrarCliente,
        driverRecibe = driverRecibe,
        gartarexRecibe = gartarexRecibe,
        entregarGartarex = entregarGartarex,
        subtotalProductos = subtotalProductos,
        igv = igv,
        costoEnvio = costoEnvio,
        descuento = descuento,
        empresaRecibe = empresaRecibe,
        moneda = moneda,
      )
    } else {
      @Suppress("UNCHECKED_CAST", "RedundantSuppression")
      var localConstructor = this.constructorRef
      if (localConstructor == null) {
        // Matches the default-arguments constructor: the eleven property types, an Int mask whose
        // set bits select defaults, and a trailing marker type that is passed as null.
        val constructorParams = arrayOf<Class<*>>(
          String::class.java,
          Double::class.javaObjectType,
          Double::class.javaObjectType,
          Double::class.javaObjectType,
          Double::class.javaObjectType,
          Double::class.javaObjectType,
          Double::class.javaObjectType,
          Double::class.javaObjectType,
          Double::class.javaObjectType,
          Double::class.javaObjectType,
          String::class.java,
          Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER!!
        )
        localConstructor = CobrosDto::class.java.getDeclaredConstructor(*constructorParams)
        this.constructorRef = localConstructor
      }
      // Absent keys get their declared defaults, which are all null.
      return localConstructor.newInstance(
        tipoServicio,
        cobrarCliente,
        driverRecibe,
        gartarexRecibe,
        entregarGartarex,
        subtotalProductos,
        igv,
        costoEnvio,
        descuento,
        empresaRecibe,
        moneda,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: CobrosDto?) {
    // Null input is rejected, so nullable use needs the adapter wrapped with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All eleven names are written in options order even when a value is null; whether a null pair
    // is emitted follows the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("tipo_servicio")
    nullableStringAdapter.toJson(writer, value_.tipoServicio)
    writer.name("cobrar_cliente")
    nullableDoubleAdapter.toJson(writer, value_.cobrarCliente)
    writer.name("driver_recibe")
    nullableDoubleAdapter.toJson(writer, value_.driverRecibe)
    writer.name("gartarex_recibe")
    nullableDoubleAdapter.toJson(writer, value_.gartarexRecibe)
    writer.name("entregar_gartarex")
    nullableDoubleAdapter.toJson(writer, value_.entregarGartarex)
    writer.name("subtotal_productos")
    nullableDoubleAdapter.toJson(writer, value_.subtotalProductos)
    writer.name("igv")
    nullableDoubleAdapter.toJson(writer, value_.igv)
    writer.name("costo_envio")
    nullableDoubleAdapter.toJson(writer, value_.costoEnvio)
    writer.name("descuento")
    nullableDoubleAdapter.toJson(writer, value_.descuento)
    writer.name("empresa_recibe")
    nullableDoubleAdapter.toJson(writer, value_.empresaRecibe)
    writer.name("moneda")
    nullableStringAdapter.toJson(writer, value_.moneda)
    writer.endObject()
  }
}
