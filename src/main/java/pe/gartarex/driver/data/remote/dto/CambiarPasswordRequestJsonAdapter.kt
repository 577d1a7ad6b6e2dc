/*
 * Parses and writes CambiarPasswordRequest as a JSON object with three required string keys, all
 * handled by one non-null String adapter. None of the constructor parameters has a default, so
 * there is no presence mask and no reflected constructor. fromJson fills three locals and calls
 * the primary constructor once the object is closed. toJson writes the values back under the same
 * keys and order, and nothing here compares the new password with its confirmation.
 */
package pe.gartarex.driver.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CambiarPasswordRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CambiarPasswordRequest>() {
  /**
   * The index of each name here is the value selectName returns, matching the branches 0 to 2
   * below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("password_actual", "password_nueva",
      "password_nueva_confirmation")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "passwordActual")

  /**
   * 44 is the exact length: 21 prefix characters, 22 for the class name and the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("CambiarPasswordRequest").append(')') }

  public override fun fromJson(reader: JsonReader): CambiarPasswordRequest {
    var passwordActual: String? = null
    var passwordNueva: String? = null
    var passwordNuevaConfirmation: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // Any of the three keys given as JSON null fails immediately with unexpectedNull, naming
        // both the property and its JSON key; a repeated key overwrites the earlier value.
        0 -> passwordActual = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("passwordActual", "password_actual", reader)
        1 -> passwordNueva = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("passwordNueva", "password_nueva", reader)
        2 -> passwordNuevaConfirmation = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("passwordNuevaConfirmation", "password_nueva_confirmation", reader)
      }
    }
    reader.endObject()
    // Keys that never appeared fail here with missingProperty, checked in parameter order, so only
    // the first missing one is reported.
    return CambiarPasswordRequest(
      passwordActual = passwordActual ?: throw Util.missingProperty("passwordActual",
          "password_actual", reader),
      passwordNueva = passwordNueva ?: throw Util.missingProperty("passwordNueva",
          "password_nueva", reader),
      passwordNuevaConfirmation = passwordNuevaConfirmation ?: throw
          Util.missingProperty("passwordNuevaConfirmation", "password_nueva_confirmation", reader),
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CambiarPasswordRequest?) {
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("password_actual")
    stringAdapter.toJson(writer, value_.passwordActual)
    writer.name("password_nueva")
    stringAdapter.toJson(writer, value_.passwordNueva)
    writer.name("password_nueva_confirmation")
    stringAdapter.toJson(writer, value_.passwordNuevaConfirmation)
    writer.endObject()
  }
}
