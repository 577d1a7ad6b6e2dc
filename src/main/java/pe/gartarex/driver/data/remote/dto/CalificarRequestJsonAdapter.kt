/*
 * Converts CalificarRequest to and from a JSON object with a required integer estrellas and an
 * optional string comentario. fromJson records in a bit mask whether comentario was present. It
 * then calls the primary constructor or, when comentario was absent, a reflected synthetic
 * constructor cached in constructorRef that applies its default. toJson writes both keys in
 * declaration order.
 */
package pe.gartarex.driver.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CalificarRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CalificarRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("estrellas", "comentario")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "estrellas")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "comentario")

  /**
   * Filled on the first object that lacks comentario and reused afterwards; a concurrent first
   * lookup is repeated, not shared.
   */
  @Volatile
  private var constructorRef: Constructor<CalificarRequest>? = null

  /**
   * 38 matches the result length: 21 prefix characters, 16 for the class name and one parenthesis.
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("CalificarRequest").append(')') }

  public override fun fromJson(reader: JsonReader): CalificarRequest {
    var estrellas: Int? = null
    var comentario: String? = null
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
        // A null estrellas throws unexpectedNull at once, and an absent one throws missingProperty
        // after the object is closed.
        0 -> estrellas = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("estrellas",
            "estrellas", reader)
        1 -> {
          comentario = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // -1 with only bit 1 cleared equals 0xfffffffd, so the direct call happens exactly when
    // comentario appeared, even as an explicit null.
    if (mask0 == 0xfffffffd.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return CalificarRequest(
        estrellas = estrellas ?: throw Util.missingProperty("estrellas", "estrellas", reader),
        comentario = comentario,
      )
    } else {
      // Invoke the synthetic constructor so missing values take their defaults
      val localConstructor: Constructor<CalificarRequest> = this.constructorRef
          ?: CalificarRequest::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Passing mask0 with bit 1 still set makes the synthetic constructor use comentario's
      // default rather than the null held in the local.
      return localConstructor.newInstance(
        estrellas ?: throw Util.missingProperty("estrellas", "estrellas", reader),
        comentario,
        mask0,
        null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: CalificarRequest?) {
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("estrellas")
    intAdapter.toJson(writer, value_.estrellas)
    writer.name("comentario")
    nullableStringAdapter.toJson(writer, value_.comentario)
    writer.endObject()
  }
}
