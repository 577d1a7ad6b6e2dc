/*
 * Converts OnboardingData to and from JSON. fromJson requires a non-null "status", skips unknown
 * keys and tracks in a bitmask which of documentos and mensaje were present. It builds the object
 * directly when both were present, and otherwise through the reflective default-argument
 * constructor.
 */
package pe.gartarex.driver.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

public class OnboardingDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OnboardingData>() {
  /**
   * Indexes 0, 1 and 2 line up with the when branches below and with the constructor parameter
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status", "documentos",
      "mensaje")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "status")

  /**
   * Parses the documentos array with whichever adapter the Moshi instance provides for
   * DocumentoDto elements.
   */
  private val nullableListOfDocumentoDtoAdapter: JsonAdapter<List<DocumentoDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DocumentoDto::class.java),
      emptySet(), "documentos")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "mensaje")

  @Volatile
  private var constructorRef: Constructor<OnboardingData>? = null

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("OnboardingData").append(')') }

  public override fun fromJson(reader: JsonReader): OnboardingData {
    var result0: String? = null
    var result1: List<DocumentoDto>? = null
    var result2: String? = null
    // Bit 1 is cleared when documentos is read and bit 2 when mensaje is read; bit 0 (status)
    // stays set because status has no default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val result = stringAdapter.fromJson(reader)
          if (result == null) {
              throw unexpectedNull("status", "status", reader)
          }
          result0 = result
        }
        1 -> {
          result1 = nullableListOfDocumentoDtoAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          result2 = nullableStringAdapter.fromJson(reader)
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
    // 0xfffffff9 means bits 1 and 2 are both cleared. For example, {"status":"x"} leaves mask0 at
    // -1, so both optional fields take their null defaults through the reflective branch.
    if (mask0 == 0xfffffff9.toInt()) {
      // All parameters with reflection-default values are present.
      return OnboardingData(
        status = result0 ?: throw missingProperty("status", "status", reader),
        documentos = result1,
        mensaje = result2
      )
    } else {
      // The default-argument constructor is looked up once and cached in constructorRef. A missing
      // status still throws missingProperty before the constructor is called.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          OnboardingData::class.java.getDeclaredConstructor(String::class.java, List::class.java,
          String::class.java, Int::class.javaPrimitiveType, DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      return localConstructor.newInstance(
        result0 ?: throw missingProperty("status", "status", reader),
        result1,
        result2,
        mask0,
        null
      )
    }
  }

  /**
   * Writes status, documentos and mensaje in that order; a null OnboardingData throws instead of
   * writing JSON null.
   */
  public override fun toJson(writer: JsonWriter, value_: OnboardingData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.name("documentos")
    nullableListOfDocumentoDtoAdapter.toJson(writer, value_.documentos)
    writer.name("mensaje")
    nullableStringAdapter.toJson(writer, value_.mensaje)
    writer.endObject()
  }
}
