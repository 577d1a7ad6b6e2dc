/*
 * Converts DesgloseTipo to and from a JSON object with the keys total and viajes. fromJson reads
 * the object once and decodes each known key with a shared double or int adapter. It also clears
 * one bit of mask0 for each key it sees. If both keys were present, it calls the plain
 * constructor. Otherwise it passes the mask to the Kotlin defaults constructor, found by
 * reflection once and kept in constructorRef, so any missing property gets its declared default.
 */
package pe.gartarex.driver.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DesgloseTipoJsonAdapter(moshi: Moshi) : JsonAdapter<DesgloseTipo>() {
  /**
   * selectName returns an index into this list, or -1 for an unknown key, so the order here must
   * match the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("total", "viajes")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "total")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "viajes")

  @Volatile
  private var constructorRef: Constructor<DesgloseTipo>? = null

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("DesgloseTipo").append(')') }

  override fun fromJson(reader: JsonReader): DesgloseTipo {
    var total: Double? = 0.0
    var viajes: Int? = 0
    // Bit 0 tracks total and bit 1 tracks viajes, and a set bit means the key was absent. For
    // example, {"total": 12.5} leaves 0xfffffffe, so viajes gets its default of 0.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null here throws instead of falling back to 0.0.
          total = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total",
              reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          viajes = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("viajes", "viajes",
              reader)
          mask0 = mask0 and 0x2.inv()
        }
      }
    }
    reader.endObject()
    // This is true only when both low bits were cleared, that is, when both keys appeared.
    if (mask0 == 0xfffffffc.toInt()) {
      return DesgloseTipo(
        total = total!!,
        viajes = viajes!!
      )
    }
    val localConstructor: Constructor<DesgloseTipo> = this.constructorRef ?:
        DesgloseTipo::class.java.getDeclaredConstructor(Double::class.javaPrimitiveType,
        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The trailing null fills the marker parameter, and mask0 tells the constructor which
    // arguments to replace with defaults.
    return localConstructor.newInstance(
        total,
        viajes,
        mask0,
        null
    )
  }

  /**
   * Both keys are always written, in the same order as the properties.
   */
  override fun toJson(writer: JsonWriter, value_: DesgloseTipo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("total")
    doubleAdapter.toJson(writer, value_.total)
    writer.name("viajes")
    intAdapter.toJson(writer, value_.viajes)
    writer.endObject()
  }
}
