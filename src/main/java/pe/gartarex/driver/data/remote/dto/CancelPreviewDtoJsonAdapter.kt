/*
 * Converts CancelPreviewDto to and from JSON, mapping each snake_case key to a property through
 * one name table and per-type adapters taken from the Moshi instance. Reading records in a bitmask
 * which keys appeared. It then calls the plain constructor or the default-filling one, so absent
 * keys take the data class defaults. Writing emits all seven properties in a fixed order, and the
 * cached constructor is the only state kept between calls.
 */
package pe.gartarex.driver.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class CancelPreviewDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CancelPreviewDto>() {
  /**
   * The name order fixes the indices 0 to 6 that selectName returns, which fromJson's branches and
   * mask bits depend on. Reordering the names without the branches would route values to the wrong
   * properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("puede_cancelar", "es_gratis",
      "cancelaciones_hoy", "limite_diario", "minutos_transcurridos", "mensaje", "penalidad")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "puedeCancelar")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "cancelacionesHoy")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "minutosTranscurridos")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "mensaje")

  private val nullablePenaltyDtoAdapter: JsonAdapter<PenaltyDto?> =
      moshi.adapter(PenaltyDto::class.java, emptySet(), "penalidad")

  /**
   * Looked up by reflection on the first read that lacks a key, then reused. It is volatile so
   * other threads see it, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<CancelPreviewDto>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("CancelPreviewDto").append(')') }

  override fun fromJson(reader: JsonReader): CancelPreviewDto {
    // These are placeholders for the primitive constructor slots. When a key is absent, its mask
    // bit stays set and the constructor uses the declared default instead of these.
    var puedeCancelar: Boolean? = false
    var esGratis: Boolean? = false
    var cancelacionesHoy: Int? = 0
    var limiteDiario: Int? = 0
    var minutosTranscurridos: Double? = 0.0
    var mensaje: String? = null
    var penalidad: PenaltyDto? = null
    // All bits start set, and each key read clears its own bit, so a set bit marks a property that
    // still needs its default. A repeated key overwrites the earlier value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for a non-null property fails the read instead of falling back
          // to the default.
          puedeCancelar = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("puedeCancelar", "puede_cancelar", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          esGratis = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("esGratis", "es_gratis", reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          cancelacionesHoy = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cancelacionesHoy", "cancelaciones_hoy", reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          limiteDiario = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("limiteDiario", "limite_diario", reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          minutosTranscurridos = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minutosTranscurridos",
              "minutos_transcurridos", reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          mensaje = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          penalidad = nullablePenaltyDtoAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // Every property was present in the JSON, so no defaults are needed.
    if (mask0 == -128) {
      return CancelPreviewDto(
        puedeCancelar = puedeCancelar!!,
        esGratis = esGratis!!,
        cancelacionesHoy = cancelacionesHoy!!,
        limiteDiario = limiteDiario!!,
        minutosTranscurridos = minutosTranscurridos!!,
        mensaje = mensaje,
        penalidad = penalidad
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          CancelPreviewDto::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Double::class.javaPrimitiveType, String::class.java, PenaltyDto::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
          it }
      // The arguments follow the declared property order, then the mask naming the slots to
      // default, then null for the marker parameter.
      return localConstructor.newInstance(
          puedeCancelar,
          esGratis,
          cancelacionesHoy,
          limiteDiario,
          minutosTranscurridos,
          mensaje,
          penalidad,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: CancelPreviewDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("puede_cancelar")
    booleanAdapter.toJson(writer, value_.puedeCancelar)
    writer.name("es_gratis")
    booleanAdapter.toJson(writer, value_.esGratis)
    writer.name("cancelaciones_hoy")
    intAdapter.toJson(writer, value_.cancelacionesHoy)
    writer.name("limite_diario")
    intAdapter.toJson(writer, value_.limiteDiario)
    writer.name("minutos_transcurridos")
    doubleAdapter.toJson(writer, value_.minutosTranscurridos)
    // A null mensaje or penalidad goes to the delegate as a JSON null. Whether its key appears in
    // the output depends on the writer's serializeNulls setting.
    writer.name("mensaje")
    nullableStringAdapter.toJson(writer, value_.mensaje)
    writer.name("penalidad")
    nullablePenaltyDtoAdapter.toJson(writer, value_.penalidad)
    writer.endObject()
  }
}
