/*
 * Converts DocumentoUploadResponse to and from a JSON object with the single key url. fromJson
 * records in mask0 whether url appeared, and it keeps a JSON null as null. When url was seen, the
 * plain constructor runs. Otherwise the cached reflective defaults constructor supplies its
 * default.
 */
package pe.gartarex.driver.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DocumentoUploadResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DocumentoUploadResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "url")

  @Volatile
  private var constructorRef: Constructor<DocumentoUploadResponse>? = null

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("DocumentoUploadResponse").append(')') }

  override fun fromJson(reader: JsonReader): DocumentoUploadResponse {
    var url: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          url = nullableStringAdapter.fromJson(reader)
          // With only one property, mask0 is assigned directly instead of masked. A repeated url
          // key leaves the same mask, and the last value wins.
          mask0 = 0xfffffffe.toInt()
        }
      }
    }
    reader.endObject()
    // Any read of url, including a null one, makes this true.
    if (mask0 == 0xfffffffe.toInt()) {
      return DocumentoUploadResponse(
        url = url
      )
    }
    // The constructor is looked up on the first response that lacks url, then cached; its
    // parameters are url, the int mask and a marker.
    val localConstructor: Constructor<DocumentoUploadResponse> = this.constructorRef ?:
        DocumentoUploadResponse::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        url,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: DocumentoUploadResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }
}
