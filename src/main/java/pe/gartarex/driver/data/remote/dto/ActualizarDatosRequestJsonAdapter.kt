/*
 * Converts ActualizarDatosRequest to and from a JSON object keyed by "celular" and "direccion".
 * fromJson reads the keys in any order and records in a bit mask which ones appeared. It then
 * builds the object with the plain constructor, or, when a key was absent, with Kotlin's
 * default-argument constructor, which is looked up once by reflection and cached. toJson writes
 * both keys.
 */
package pe.gartarex.driver.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ActualizarDatosRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ActualizarDatosRequest>() {
  /**
   * selectName returns the position in this list, so 0 is celular and 1 is direccion, and the bit
   * cleared for each field matches that position.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("celular", "direccion")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "celular")

  @Volatile
  private var constructorRef: Constructor<ActualizarDatosRequest>? = null

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("ActualizarDatosRequest").append(')') }

  override fun fromJson(reader: JsonReader): ActualizarDatosRequest {
    var celular: String? = null
    var direccion: String? = null
    // Every bit starts set. Reading key i clears bit i even when its value is JSON null, so a bit
    // that is still set means that key was missing.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // If a key appears twice, the later value overwrites the earlier one.
          celular = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          direccion = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both low bits cleared means both keys were present. Example: the body {"celular":"999"}
    // leaves 0xfffffffe, so the else branch runs and the set bit 1 makes the constructor use the
    // default for direccion.
    if (mask0 == 0xfffffffc.toInt()) {
      return ActualizarDatosRequest(
        celular = celular,
        direccion = direccion
      )
    } else {
      // The reflective lookup runs only on the first call that needs it, and the constructor is
      // stored for later calls.
      val localConstructor: Constructor<ActualizarDatosRequest> = this.constructorRef ?:
          ActualizarDatosRequest::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      return localConstructor.newInstance(
          celular,
          direccion,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ActualizarDatosRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("celular")
    nullableStringAdapter.toJson(writer, value_.celular)
    writer.name("direccion")
    nullableStringAdapter.toJson(writer, value_.direccion)
    writer.endObject()
  }
}
