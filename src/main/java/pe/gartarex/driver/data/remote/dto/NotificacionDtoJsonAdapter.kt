/*
 * Converts NotificacionDto to and from JSON. fromJson reads keys in any order into locals, passing
 * each value to a per-type adapter obtained from the given Moshi, and records in a bitmask which
 * defaultable fields appeared. If all of them appeared it calls the constructor directly.
 * Otherwise it calls Kotlin's default-argument constructor by reflection, so absent fields take
 * the data class defaults. toJson writes the six fields back under the same names.
 */
package pe.gartarex.driver.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

public class NotificacionDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NotificacionDto>() {
  /**
   * Indexes 0 to 5 match the when branches in fromJson and the constructor parameter order;
   * selectName returns -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "TITULO", "MENSAJE",
      "TIPO", "LEIDA", "created_at")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "titulo")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "leida")

  @Volatile
  private var constructorRef: Constructor<NotificacionDto>? = null

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("NotificacionDto").append(')') }

  public override fun fromJson(reader: JsonReader): NotificacionDto {
    var result0: Int? = null
    var result1: String? = null
    var result2: String? = null
    var result3: String? = null
    var result4: Boolean = false
    var result5: String? = null
    // Bit i stands for constructor parameter i. All bits start set, and a bit is cleared when its
    // field is read, even as JSON null. Bit 0 (id) is never cleared because id has no default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val result = intAdapter.fromJson(reader)
          if (result == null) {
              throw unexpectedNull("id", "id", reader)
          }
          result0 = result
        }
        1 -> {
          result1 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          result2 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          result3 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          val result = booleanAdapter.fromJson(reader)
          if (result == null) {
              throw unexpectedNull("leida", "LEIDA", reader)
          }
          result4 = result
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          result5 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffc1 has bits 1 to 5 cleared, which means every defaultable field was present. For
    // example, JSON with only id and TITULO leaves mask0 at 0xfffffffd, so control takes the
    // reflective branch.
    if (mask0 == 0xffffffc1.toInt()) {
      // All parameters with reflection-default values are present.
      return NotificacionDto(
        id = result0 ?: throw missingProperty("id", "id", reader),
        titulo = result1,
        mensaje = result2,
        tipo = result3,
        leida = result4,
        createdAt = result5
      )
    } else {
      // The constructor takes the six values, the mask and a marker; each set bit makes it use the
      // declared default, so a missing LEIDA becomes false.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          NotificacionDto::class.java.getDeclaredConstructor(Int::class.java, String::class.java,
          String::class.java, String::class.java, Boolean::class.java, String::class.java,
          Int::class.javaPrimitiveType, DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      return localConstructor.newInstance(
        result0 ?: throw missingProperty("id", "id", reader),
        result1,
        result2,
        result3,
        result4,
        result5,
        mask0,
        null
      )
    }
  }

  /**
   * A null value is rejected rather than written. Fields are written in a fixed order, and null
   * strings are passed on to the nullable adapter instead of being skipped here.
   */
  public override fun toJson(writer: JsonWriter, value_: NotificacionDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("TITULO")
    nullableStringAdapter.toJson(writer, value_.titulo)
    writer.name("MENSAJE")
    nullableStringAdapter.toJson(writer, value_.mensaje)
    writer.name("TIPO")
    nullableStringAdapter.toJson(writer, value_.tipo)
    writer.name("LEIDA")
    booleanAdapter.toJson(writer, value_.leida)
    writer.name("created_at")
    nullableStringAdapter.toJson(writer, value_.createdAt)
    writer.endObject()
  }
}
