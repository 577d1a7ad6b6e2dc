/*
 * Reads and writes StatusRequest as a JSON object whose only recognized key is status. Unknown
 * keys are skipped, and status must be present and non-null or fromJson throws.
 */
package pe.gartarex.driver.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StatusRequestJsonAdapter(moshi: Moshi) : JsonAdapter<StatusRequest>() {
   private val options: JsonReader.Options
   private val stringAdapter: JsonAdapter<String>

   init {
      val names: Array<String> = arrayOf("status")
      this.options = JsonReader.Options.of(*names)
      this.stringAdapter = moshi.adapter(String::class.java, emptySet(), "status")
   }

   public override fun toString(): String {
      return "GeneratedJsonAdapter(StatusRequest)"
   }

   public override fun fromJson(reader: JsonReader): StatusRequest {
      reader.beginObject()
      var status: String? = null

      while (reader.hasNext()) {
         when (reader.selectName(this.options)) {
            -1 -> {
               reader.skipName()
               reader.skipValue()
            }
            // A JSON null for status throws JsonDataException here, naming the key and the
            // reader's path.
            0 -> status = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
         }
      }

      reader.endObject()
      // If status never appeared, missingProperty throws instead of building the object. A
      // repeated key keeps its last value.
      return StatusRequest(
         status ?: throw Util.missingProperty("status", "status", reader)
      )
   }

   public override fun toJson(writer: JsonWriter, value: StatusRequest?) {
      if (value == null) {
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      } else {
         writer.beginObject()
         writer.name("status")
         this.stringAdapter.toJson(writer, value.status)
         writer.endObject()
      }
   }
}
