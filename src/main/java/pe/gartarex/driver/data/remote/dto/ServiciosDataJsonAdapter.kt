/*
 * Converts ServiciosData to and from JSON, matching keys by index through a prebuilt options
 * table. While reading, a bit mask records which keys arrived. If all three arrived, the normal
 * constructor builds the object. Otherwise a defaults constructor, found by reflection and cached
 * after the first lookup, fills in the missing properties.
 */
package pe.gartarex.driver.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ServiciosDataJsonAdapter(moshi: Moshi) : JsonAdapter<ServiciosData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("autorizados", "permitidos_por_vehiculo",
      "tipo_movilidad")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "autorizados")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "tipoMovilidad")

  @Volatile
  private var constructorRef: Constructor<ServiciosData>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("ServiciosData").append(')') }

  override fun fromJson(reader: JsonReader): ServiciosData {
    var autorizados: List<String>? = null
    var permitidosPorVehiculo: List<String>? = null
    var tipoMovilidad: String? = null
    // All bits start set, and bits 0, 1 and 2 are cleared as each of the three keys is read, so a
    // set bit marks a property left to its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for any key not listed.
      when (reader.selectName(options)) {
        0 -> {
          autorizados = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          permitidosPorVehiculo = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          tipoMovilidad = nullableStringAdapter.fromJson(reader)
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
    // When all three keys appeared, the mask is exactly 0xfffffff8, so the values go straight to
    // the primary constructor.
    if (mask0 == 0xfffffff8.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return ServiciosData(
        autorizados,
        permitidosPorVehiculo,
        tipoMovilidad
      )
    }
    // The defaults constructor takes the mask plus a marker argument; with only autorizados read,
    // the mask 0xfffffffe makes it default the other two properties to null.
    val localConstructor = constructorRef ?:
        ServiciosData::class.java.getDeclaredConstructor(List::class.java, List::class.java,
        String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
    return localConstructor.newInstance(
      autorizados,
      permitidosPorVehiculo,
      tipoMovilidad,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value: ServiciosData?) {
    // Null values are rejected here; callers wanting null output must wrap the adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written in declaration order, and null property values are passed to the
    // nullable adapters.
    writer.beginObject()
    writer.name("autorizados")
    nullableListOfStringAdapter.toJson(writer, value.autorizados)
    writer.name("permitidos_por_vehiculo")
    nullableListOfStringAdapter.toJson(writer, value.permitidosPorVehiculo)
    writer.name("tipo_movilidad")
    nullableStringAdapter.toJson(writer, value.tipoMovilidad)
    writer.endObject()
  }
}
