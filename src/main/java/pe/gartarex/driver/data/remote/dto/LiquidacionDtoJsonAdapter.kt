/*
 * Reads and writes LiquidacionDto objects as JSON objects with eight snake_case keys, through
 * Moshi. fromJson matches each key by its index in options and decodes it with one of three
 * delegate adapters. It also clears that key's bit in mask0. The mask then chooses between the
 * plain constructor and a reflective call to the Kotlin defaults constructor, whose Constructor is
 * cached in constructorRef. toJson writes all eight keys in a fixed order and rejects a null
 * value.
 */
package pe.gartarex.driver.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LiquidacionDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LiquidacionDto>() {
  /**
   * Order matters: selectName returns the position in this list, so index 0 is id and 7 is
   * created_at, and the when branches in fromJson rely on that numbering.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id",
      "tipo",
      "monto",
      "estado",
      "referencia",
      "fecha_limite",
      "fecha_pago",
      "created_at")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  /**
   * One instance is shared by all six nullable string keys, not just tipo.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "tipo")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "monto")

  /**
   * Filled on the first fromJson call that lacks a key, then reused; volatile so a value stored by
   * one thread is visible to others.
   */
  @Volatile
  private var constructorRef: Constructor<LiquidacionDto>? = null

  /**
   * 36 is the exact length of the result: 21 characters for the prefix, 14 for the class name and
   * 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("LiquidacionDto").append(')')
  }

  override fun fromJson(reader: JsonReader): LiquidacionDto {
    // The start values 0 and 0.0 reach the constructor only through the reflective path, and only
    // with their bits still set in mask0.
    var id: Int = 0
    var tipo: String? = null
    var monto: Double = 0.0
    var estado: String? = null
    var referencia: String? = null
    var fechaLimite: String? = null
    var fechaPago: String? = null
    var createdAt: String? = null
    // Bit n (0 to 7) stays set while the key at options index n is unseen; -1 starts with every
    // bit set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // id cannot be null
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          tipo = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          // monto cannot be null
          monto = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("monto", "monto",
              reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          estado = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          referencia = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          fechaLimite = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        6 -> {
          fechaPago = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000040.inv()
        }
        7 -> {
          createdAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000080.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes a whole nested object or array under an unknown key, leaving the
          // reader on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff00 is -1 with the low eight bits cleared, meaning all eight keys were read. Example:
    // a body with only id and monto leaves mask0 at 0xfffffffa, so the reflective branch runs.
    if (mask0 == 0xffffff00.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return LiquidacionDto(
          id = id,
          tipo = tipo,
          monto = monto,
          estado = estado,
          referencia = referencia,
          fechaLimite = fechaLimite,
          fechaPago = fechaPago,
          createdAt = createdAt
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<LiquidacionDto> =
          this.constructorRef ?: LiquidacionDto::class.java.getDeclaredConstructor(Int::class.java,
          String::class.java, Double::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.java,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing mask tells the defaults constructor which parameters take their declared
      // defaults; the final null fills the marker parameter.
      return localConstructor.newInstance(
          id,
          tipo,
          monto,
          estado,
          referencia,
          fechaLimite,
          fechaPago,
          createdAt,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: LiquidacionDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as options, and null string values are handed to
    // nullableStringAdapter as they are.
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("tipo")
    nullableStringAdapter.toJson(writer, value_.tipo)
    writer.name("monto")
    doubleAdapter.toJson(writer, value_.monto)
    writer.name("estado")
    nullableStringAdapter.toJson(writer, value_.estado)
    writer.name("referencia")
    nullableStringAdapter.toJson(writer, value_.referencia)
    writer.name("fecha_limite")
    nullableStringAdapter.toJson(writer, value_.fechaLimite)
    writer.name("fecha_pago")
    nullableStringAdapter.toJson(writer, value_.fechaPago)
    writer.name("created_at")
    nullableStringAdapter.toJson(writer, value_.createdAt)
    writer.endObject()
  }
}
