/*
 * Converts DocumentoDto to and from a JSON object with eight keys. fromJson matches each name
 * against options and decodes the value with either the shared nullable-string adapter or the
 * shared boolean adapter. It clears one mask0 bit per key seen, and unknown keys are skipped. When
 * all eight keys appear, the plain constructor is called. Otherwise the Kotlin defaults
 * constructor is fetched by reflection once, cached, and given the mask so that absent properties
 * take their defaults. toJson writes every key in declaration order.
 */
package pe.gartarex.driver.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DocumentoDtoJsonAdapter(moshi: Moshi) : JsonAdapter<DocumentoDto>() {
  /**
   * The list position of each name is the index selectName returns, and it equals that key's mask
   * bit position.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("campo", "tipo", "nombre", "subido",
      "url", "vencimiento", "por_vencer", "vencido")

  /**
   * All five string properties share this one adapter, which passes JSON null through as null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "campo")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "subido")

  @Volatile
  private var constructorRef: Constructor<DocumentoDto>? = null

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("DocumentoDto").append(')') }

  override fun fromJson(reader: JsonReader): DocumentoDto {
    var campo: String? = null
    var tipo: String? = null
    var nombre: String? = null
    var subido: Boolean? = false
    var url: String? = null
    var vencimiento: String? = null
    var porVencer: Boolean? = false
    var vencido: Boolean? = false
    // Bits 0 through 7 follow the options order, and a bit still set means that key was never
    // read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null is kept and counts as present, so the mask bit is still cleared.
          campo = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          tipo = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          nombre = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          // Booleans cannot be null, so an explicit JSON null throws instead of becoming false.
          subido = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subido", "subido",
              reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          url = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          vencimiento = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          porVencer = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("porVencer",
              "por_vencer", reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          vencido = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vencido",
              "vencido", reader)
          mask0 = mask0 and 0x80.inv()
        }
      }
    }
    reader.endObject()
    // This holds only when all eight low bits are cleared. For example,
    // {"campo":"x","subido":true} clears bits 0 and 3, giving 0xfffffff6. That does not match, so
    // the reflective path runs and leaves tipo null and porVencer false.
    if (mask0 == 0xffffff00.toInt()) {
      return DocumentoDto(
          campo = campo,
          tipo = tipo,
          nombre = nombre,
          subido = subido!!,
          url = url,
          vencimiento = vencimiento,
          porVencer = porVencer!!,
          vencido = vencido!!
      )
    }
    // The parameter types must list the properties in declaration order, followed by the int mask
    // and the marker. Adding, removing or reordering a property means changing this list and the
    // newInstance arguments.
    val localConstructor: Constructor<DocumentoDto> = this.constructorRef ?:
        DocumentoDto::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
        Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Arguments for absent keys still carry their initial placeholder values, and the constructor
    // replaces them with defaults according to mask0.
    return localConstructor.newInstance(
        campo,
        tipo,
        nombre,
        subido,
        url,
        vencimiento,
        porVencer,
        vencido,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: DocumentoDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("campo")
    nullableStringAdapter.toJson(writer, value_.campo)
    writer.name("tipo")
    nullableStringAdapter.toJson(writer, value_.tipo)
    writer.name("nombre")
    nullableStringAdapter.toJson(writer, value_.nombre)
    writer.name("subido")
    booleanAdapter.toJson(writer, value_.subido)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.name("vencimiento")
    nullableStringAdapter.toJson(writer, value_.vencimiento)
    writer.name("por_vencer")
    booleanAdapter.toJson(writer, value_.porVencer)
    writer.name("vencido")
    booleanAdapter.toJson(writer, value_.vencido)
    writer.endObject()
  }
}
