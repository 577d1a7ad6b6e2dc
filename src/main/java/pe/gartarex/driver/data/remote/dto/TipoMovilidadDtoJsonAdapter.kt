/*
 * Maps TipoMovilidadDto to and from JSON, using the snake_case key requiere_placa for
 * requierePlaca and a List<String> delegate for servicios. fromJson fills local variables key by
 * key, skipping unknown keys. It then calls the primary constructor directly and supplies the true
 * default itself, instead of relying on the class's default arguments.
 */
package pe.gartarex.driver.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TipoMovilidadDtoJsonAdapter(moshi: Moshi) : JsonAdapter<TipoMovilidadDto>() {
   private val options: JsonReader.Options
   private val nullableStringAdapter: JsonAdapter<String?>
   private val booleanAdapter: JsonAdapter<Boolean>
   private val nullableListOfStringAdapter: JsonAdapter<List<String>?>

   init {
      val names: Array<String> = arrayOf("identity", "name", "requiere_placa", "servicios")
      this.options = JsonReader.Options.of(*names)
      this.nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "identity")
      this.booleanAdapter = moshi.adapter(Boolean::class.java, emptySet(), "requierePlaca")
      // The list adapter is built from a parameterized List<String> type, so each element is read
      // as a string.
      this.nullableListOfStringAdapter = moshi.adapter(
         Types.newParameterizedType(List::class.java, String::class.java),
         emptySet(),
         "servicios"
      )
   }

   public override fun toString(): String {
      return "GeneratedJsonAdapter(TipoMovilidadDto)"
   }

   public override fun fromJson(reader: JsonReader): TipoMovilidadDto {
      reader.beginObject()
      var identity: String? = null
      var name: String? = null
      var requierePlaca: Boolean? = null
      var servicios: List<String>? = null

      while (reader.hasNext()) {
         when (reader.selectName(this.options)) {
            -1 -> {
               reader.skipName()
               reader.skipValue()
            }
            0 -> identity = this.nullableStringAdapter.fromJson(reader)
            1 -> name = this.nullableStringAdapter.fromJson(reader)
            // requierePlaca is a non-null Boolean, so an explicit null throws, whereas a missing
            // key is allowed.
            2 -> requierePlaca = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
               "requierePlaca",
               "requiere_placa",
               reader
            )
            3 -> servicios = this.nullableListOfStringAdapter.fromJson(reader)
         }
      }

      reader.endObject()
      // An absent requiere_placa becomes true here. This literal repeats the data class default
      // and must change along with it. An absent identity, name or servicios stays null, matching
      // their declared defaults.
      return TipoMovilidadDto(identity, name, if (requierePlaca != null) requierePlaca else true, servicios)
   }

   public override fun toJson(writer: JsonWriter, value: TipoMovilidadDto?) {
      if (value == null) {
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      } else {
         writer.beginObject()
         writer.name("identity")
         this.nullableStringAdapter.toJson(writer, value.identity)
         writer.name("name")
         this.nullableStringAdapter.toJson(writer, value.name)
         writer.name("requiere_placa")
         // requierePlaca is always written as a boolean, even when it holds the default.
         this.booleanAdapter.toJson(writer, value.requierePlaca)
         writer.name("servicios")
         this.nullableListOfStringAdapter.toJson(writer, value.servicios)
         writer.endObject()
      }
   }
}
