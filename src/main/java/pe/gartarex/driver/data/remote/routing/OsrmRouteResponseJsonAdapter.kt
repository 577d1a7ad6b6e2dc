/*
 * Reads and writes OsrmRouteResponse as a JSON object with "code" and "routes" keys. String and
 * list parsing is handed to adapters obtained from the Moshi instance. While reading, fromJson
 * records in a bit mask which keys appeared. The mask then decides between the plain constructor
 * and a reflective constructor that applies the class defaults for missing keys.
 */
package pe.gartarex.driver.data.remote.routing

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OsrmRouteResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OsrmRouteResponse>() {
  /**
   * selectName yields 0 for "code", 1 for "routes" and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "routes")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  private val routesAdapter: JsonAdapter<List<OsrmRouteDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OsrmRouteDto::class.java),
      emptySet(), "routes")

  /**
   * Cached reflective constructor; concurrent first reads may each look it up, but they find the
   * same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<OsrmRouteResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(OsrmRouteResponse)"

  override fun fromJson(reader: JsonReader): OsrmRouteResponse {
    var code: String? = null
    var routes: List<OsrmRouteDto>? = null
    // All bits start set; each key read clears its bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null throws here instead of falling back to the default.
          code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          routes = routesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("routes", "routes",
              reader)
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
    // Both keys read: -1 loses bit 0 (0xfffffffe) then bit 1, giving 0xfffffffc.
    return if (mask0 == 0xfffffffc.toInt()) {
      OsrmRouteResponse(
        code = code!!,
        routes = routes!!
      )
    } else {
      // A still-set bit makes the constructor use that parameter's default, e.g. emptyList() when
      // "routes" was absent.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<OsrmRouteResponse> =
          this.constructorRef ?:
          OsrmRouteResponse::class.java.getDeclaredConstructor(String::class.java,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      localConstructor.newInstance(
          code,
          routes,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: OsrmRouteResponse?) {
    if (value_ == null) {
      // Only non-null values can be written.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("routes")
    routesAdapter.toJson(writer, value_.routes)
    writer.endObject()
  }
}
