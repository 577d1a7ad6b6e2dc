/*
 * Maps ActualizarVehiculoRequest to and from a JSON object with the snake_case keys
 * marca_vehiculo, color_vehiculo, placa_vehiculo and tipo_movilidad. fromJson collects the four
 * values in any order and tracks in a bit mask which keys appeared. It then chooses between the
 * plain constructor and Kotlin's default-argument constructor, which is found by reflection on
 * first need and cached in constructorRef. toJson writes all four keys in a fixed order.
 */
package pe.gartarex.driver.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ActualizarVehiculoRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ActualizarVehiculoRequest>() {
  /**
   * The order here fixes the index from selectName: marca_vehiculo 0, color_vehiculo 1,
   * placa_vehiculo 2 and tipo_movilidad 3, matching bits 0 to 3 of mask0.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("marca_vehiculo", "color_vehiculo",
      "placa_vehiculo", "tipo_movilidad")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "marcaVehiculo")

  /**
   * Volatile, so a constructor cached by one thread is visible to the others. Two threads that
   * race here each look up and store an equivalent constructor.
   */
  @Volatile
  private var constructorRef: Constructor<ActualizarVehiculoRequest>? = null

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("ActualizarVehiculoRequest").append(')') }

  override fun fromJson(reader: JsonReader): ActualizarVehiculoRequest {
    var marcaVehiculo: String? = null
    var colorVehiculo: String? = null
    var placaVehiculo: String? = null
    var tipoMovilidad: String? = null
    // Starts with all bits set. Each key read clears its own bit, so the set bits mark the fields
    // that must take their declared defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          marcaVehiculo = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          colorVehiculo = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          placaVehiculo = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          tipoMovilidad = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue also consumes nested objects or arrays, so extra fields of any shape do not
          // stop parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff0 means all four low bits were cleared. Example: a body with only placa_vehiculo
    // and tipo_movilidad clears bits 2 and 3 and leaves 0xfffffff3, so the reflective path runs
    // and marcaVehiculo and colorVehiculo take their default null.
    if (mask0 == 0xfffffff0.toInt()) {
      return ActualizarVehiculoRequest(
        marcaVehiculo = marcaVehiculo,
        colorVehiculo = colorVehiculo,
        placaVehiculo = placaVehiculo,
        tipoMovilidad = tipoMovilidad
      )
    } else {
      val localConstructor: Constructor<ActualizarVehiculoRequest> = this.constructorRef ?:
          ActualizarVehiculoRequest::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing mask and null marker fill the extra parameters of the default-argument
      // constructor requested above.
      return localConstructor.newInstance(
          marcaVehiculo,
          colorVehiculo,
          placaVehiculo,
          tipoMovilidad,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ActualizarVehiculoRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each key is written even when its value is null. Whether that key then appears in the output
    // depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("marca_vehiculo")
    nullableStringAdapter.toJson(writer, value_.marcaVehiculo)
    writer.name("color_vehiculo")
    nullableStringAdapter.toJson(writer, value_.colorVehiculo)
    writer.name("placa_vehiculo")
    nullableStringAdapter.toJson(writer, value_.placaVehiculo)
    writer.name("tipo_movilidad")
    nullableStringAdapter.toJson(writer, value_.tipoMovilidad)
    writer.endObject()
  }
}
