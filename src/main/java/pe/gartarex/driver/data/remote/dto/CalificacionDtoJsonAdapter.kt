/*
 * Reads and writes CalificacionDto as a JSON object keyed estrellas, comentario, fecha,
 * tipo_servicio, origen and destino, using one Int adapter and one nullable String adapter taken
 * from the Moshi instance at construction. fromJson gathers each field into a local and records in
 * a bit mask which of the five optional keys appeared. It then calls either the primary
 * constructor or a reflected synthetic constructor that fills in defaults. toJson writes all six
 * keys back in a fixed order.
 */
package pe.gartarex.driver.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CalificacionDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CalificacionDto>() {
  /**
   * The order of these names sets the indices that selectName returns below, so reordering them
   * means renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("estrellas", "comentario", "fecha",
      "tipo_servicio", "origen", "destino")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "estrellas")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "comentario")

  /**
   * Holds the synthetic constructor after the first lookup, so later partial objects skip
   * getDeclaredConstructor; if two threads race, both look it up and either result is stored.
   */
  @Volatile
  private var constructorRef: Constructor<CalificacionDto>? = null

  /**
   * Capacity 37 is the exact result length: 21 characters of prefix, 15 for the class name and one
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("CalificacionDto").append(')') }

  public override fun fromJson(reader: JsonReader): CalificacionDto {
    var estrellas: Int? = null
    var comentario: String? = null
    var fecha: String? = null
    var tipoServicio: String? = null
    var origen: String? = null
    var destino: String? = null
    // Bit n is cleared once the n-th constructor parameter was read
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null for estrellas fails here with unexpectedNull, while an absent key fails
        // later with missingProperty; a repeated key just overwrites the earlier value.
        0 -> estrellas = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("estrellas",
            "estrellas", reader)
        1 -> {
          comentario = nullableStringAdapter.fromJson(reader)
          // Clearing bit 1 marks comentario as supplied even when its JSON value was null, so an
          // explicit null is kept instead of the default.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          fecha = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          tipoServicio = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          origen = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          destino = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
      }
    }
    reader.endObject()
    // Starting from -1 and clearing bits 1 through 5 leaves 0xffffffc1, so this branch runs only
    // when all five optional keys appeared; bit 0, for estrellas, is never cleared.
    if (mask0 == 0xffffffc1.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return CalificacionDto(
        estrellas = estrellas ?: throw Util.missingProperty("estrellas", "estrellas", reader),
        comentario = comentario,
        fecha = fecha,
        tipoServicio = tipoServicio,
        origen = origen,
        destino = destino,
      )
    } else {
      // Invoke the synthetic constructor so missing values take their defaults
      val localConstructor: Constructor<CalificacionDto> = this.constructorRef
          ?: CalificacionDto::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask tells the synthetic constructor which arguments to replace with defaults, and the
      // trailing null fills its marker parameter.
      return localConstructor.newInstance(
        estrellas ?: throw Util.missingProperty("estrellas", "estrellas", reader),
        comentario,
        fecha,
        tipoServicio,
        origen,
        destino,
        mask0,
        null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: CalificacionDto?) {
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("estrellas")
    intAdapter.toJson(writer, value_.estrellas)
    // Whether a null field is written as null or dropped together with its name depends on the
    // writer's serializeNulls setting.
    writer.name("comentario")
    nullableStringAdapter.toJson(writer, value_.comentario)
    writer.name("fecha")
    nullableStringAdapter.toJson(writer, value_.fecha)
    writer.name("tipo_servicio")
    nullableStringAdapter.toJson(writer, value_.tipoServicio)
    writer.name("origen")
    nullableStringAdapter.toJson(writer, value_.origen)
    writer.name("destino")
    nullableStringAdapter.toJson(writer, value_.destino)
    writer.endObject()
  }
}
