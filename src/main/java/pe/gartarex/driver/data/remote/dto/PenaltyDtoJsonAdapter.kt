/*
 * Reads and writes PenaltyDto as a JSON object that mixes nullable strings with a Double and an
 * Int. fromJson skips unknown names and uses a bit mask to track which of the four keys it met.
 * When all four appear it calls the constructor directly; otherwise it reflectively calls the
 * defaults constructor, so missing fields keep their declared values. toJson writes all four keys
 * in a fixed order.
 */
package pe.gartarex.driver.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/** JsonAdapter for [PenaltyDto] */
class PenaltyDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PenaltyDto>() {
  /**
   * This order fixes both the selectName index and the mask bit: tipo is bit 0, monto bit 1,
   * minutos_restriccion bit 2 and mensaje bit 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("tipo", "monto",
      "minutos_restriccion", "mensaje")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "tipo")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "monto")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "minutosRestriccion")

  @Volatile
  private var constructorRef: Constructor<PenaltyDto>? = null

  override fun toString(): String = "GeneratedJsonAdapter(PenaltyDto)"

  override fun fromJson(reader: JsonReader): PenaltyDto {
    var tipo: String? = null
    // These zeros only fill argument slots. When a key is missing, the constructor's own default
    // is used for that field.
    var monto: Double? = 0.0
    var minutosRestriccion: Int? = 0
    var mensaje: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // tipo
          tipo = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        // Unlike tipo and mensaje, a JSON null for monto or minutos_restriccion raises an
        // exception instead of falling back to zero.
        1 -> {
          // monto
          monto = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("monto", "monto",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // minutosRestriccion
          minutosRestriccion = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("minutosRestriccion", "minutos_restriccion", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          // mensaje
          mensaje = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {'tipo':'x','monto':5.0} clears bits 0 and 1, giving 0xfffffffc. The reflective
    // path then runs, and minutosRestriccion and mensaje get their defaults.
    return if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      PenaltyDto(
          tipo = tipo,
          monto = monto!!,
          minutosRestriccion = minutosRestriccion!!,
          mensaje = mensaje
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          PenaltyDto::class.java.getDeclaredConstructor(String::class.java,
          Double::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The last two arguments are the mask of missing keys and null for the marker parameter.
      localConstructor.newInstance(
          tipo,
          monto,
          minutosRestriccion,
          mensaje,
          mask0,
          null
      )
    }
  }

  /**
   * Numeric fields are always written. A null string field is written as null or has its name
   * dropped, depending on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: PenaltyDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tipo")
    nullableStringAdapter.toJson(writer, value_.tipo)
    writer.name("monto")
    doubleAdapter.toJson(writer, value_.monto)
    writer.name("minutos_restriccion")
    intAdapter.toJson(writer, value_.minutosRestriccion)
    writer.name("mensaje")
    nullableStringAdapter.toJson(writer, value_.mensaje)
    writer.endObject()
  }
}
