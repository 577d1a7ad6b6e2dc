/*
 * Reads and writes PasajeroDto as a JSON object with three string keys whose values may be null.
 * fromJson skips unknown names and records in a bit mask which keys appeared. It calls the
 * constructor directly only when all three appeared; otherwise it reflectively calls the defaults
 * constructor with that mask. toJson writes the three keys in a fixed order.
 */
package pe.gartarex.driver.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/** JsonAdapter for [PasajeroDto] */
class PasajeroDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PasajeroDto>() {
  /**
   * The position of each name is the index selectName returns and must match the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("NOMBRES", "APELLIDOS",
      "PHONE")

  /**
   * Shared by all three fields. It accepts JSON null, so a key present with null stores null and
   * still clears its bit.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "nombres")

  @Volatile
  private var constructorRef: Constructor<PasajeroDto>? = null

  override fun toString(): String = "GeneratedJsonAdapter(PasajeroDto)"

  override fun fromJson(reader: JsonReader): PasajeroDto {
    var nombres: String? = null
    var apellidos: String? = null
    var phone: String? = null
    // Bits 0-2 stand for NOMBRES, APELLIDOS and PHONE; a bit left set means that key was missing.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // nombres
          nombres = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // apellidos
          apellidos = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // phone
          phone = nullableStringAdapter.fromJson(reader)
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
    // Example: an object with only NOMBRES leaves mask0 at 0xfffffffe rather than 0xfffffff8. The
    // reflective path then runs, and apellidos and phone take their defaults.
    return if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      PasajeroDto(
          nombres = nombres,
          apellidos = apellidos,
          phone = phone
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          PasajeroDto::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      localConstructor.newInstance(
          nombres,
          apellidos,
          phone,
          mask0,
          null
      )
    }
  }

  /**
   * Whether a null field is written as null or its name is dropped depends on the writer's
   * serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: PasajeroDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("NOMBRES")
    nullableStringAdapter.toJson(writer, value_.nombres)
    writer.name("APELLIDOS")
    nullableStringAdapter.toJson(writer, value_.apellidos)
    writer.name("PHONE")
    nullableStringAdapter.toJson(writer, value_.phone)
    writer.endObject()
  }
}
