/*
 * Converts SolicitudFcmDto to and from JSON with Moshi, matching 17 keys by name. The init block
 * builds the key table and one delegate adapter per value type. fromJson walks the object and
 * records in a bit mask which of the 16 optional keys appeared. From that mask it picks either the
 * plain constructor or the default-argument constructor. toJson writes every key in a fixed order.
 * The key table and delegates are set once and only read afterwards, while the cached constructor
 * is filled lazily on the first partial payload.
 */
package pe.gartarex.driver.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SolicitudFcmDtoJsonAdapter(moshi: Moshi) : JsonAdapter<SolicitudFcmDto>() {
   @Volatile
   private var constructorRef: Constructor<SolicitudFcmDto>? = null
   /**
    * Key table in the same order as the when branches in fromJson. selectName returns an index
    * into names, so reordering names without reordering the branches would assign values to the
    * wrong properties.
    */
   private val options: JsonReader.Options
   private val intAdapter: JsonAdapter<Int>
   private val nullableStringAdapter: JsonAdapter<String?>
   private val nullableDoubleAdapter: JsonAdapter<Double?>
   private val nullableIntAdapter: JsonAdapter<Int?>

   init {
      val names: Array<String> = arrayOf(
         "id",
         "typeServicio",
         "lugarInicio",
         "lugarDestino",
         "latInicio",
         "lngInicio",
         "latDestino",
         "lngDestino",
         "cobroTotal",
         "driverTotal",
         "distancia",
         "timeoutSeg",
         "riderNombres",
         "riderApellidos",
         "riderPhone",
         "empresaNombre",
         "descripcionPaquete"
      )
      this.options = JsonReader.Options.of(*names)
      // id uses the primitive Int adapter, so a JSON null cannot become a value. The third
      // argument is the property name Moshi quotes if no adapter can be created.
      this.intAdapter = moshi.adapter(Int::class.java, emptySet(), "id")
      this.nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "typeServicio")
      // javaObjectType requests the boxed Double and Int adapters, which accept a JSON null. These
      // two delegates serve every decimal field and timeoutSeg.
      this.nullableDoubleAdapter = moshi.adapter(Double::class.javaObjectType, emptySet(), "latInicio")
      this.nullableIntAdapter = moshi.adapter(Int::class.javaObjectType, emptySet(), "timeoutSeg")
   }

   public override fun toString(): String {
      return "GeneratedJsonAdapter(SolicitudFcmDto)"
   }

   public override fun fromJson(reader: JsonReader): SolicitudFcmDto {
      reader.beginObject()
      // Each cleared bit marks an optional property that was present in the JSON
      var mask = -1
      // id stays null until its key is read. It is the only property whose mask bit, bit 0, is
      // never cleared, because it has no default and must be present.
      var id: Int? = null
      var typeServicio: String? = null
      var lugarInicio: String? = null
      var lugarDestino: String? = null
      var latInicio: Double? = null
      var lngInicio: Double? = null
      var latDestino: Double? = null
      var lngDestino: Double? = null
      var cobroTotal: Double? = null
      var driverTotal: Double? = null
      var distancia: Double? = null
      var timeoutSeg: Int? = null
      var riderNombres: String? = null
      var riderApellidos: String? = null
      var riderPhone: String? = null
      var empresaNombre: String? = null
      var descripcionPaquete: String? = null

      // Keys may come in any order. If a key repeats, the later value overwrites the earlier one
      // and its bit is simply cleared again.
      while (reader.hasNext()) {
         when (reader.selectName(this.options)) {
            -1 -> {
               // Unknown keys are consumed, name and value together, so the reader stays aligned
               // on the next key.
               reader.skipName()
               reader.skipValue()
            }
            // An explicit null for id fails here, while an absent id fails only after the loop.
            0 -> id = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
            1 -> {
               // A JSON null still clears the bit, so an explicit null reaches the constructor as
               // null rather than being replaced by the property's default.
               typeServicio = this.nullableStringAdapter.fromJson(reader)
               mask = mask and 0x2.inv()
            }
            2 -> {
               lugarInicio = this.nullableStringAdapter.fromJson(reader)
               mask = mask and 0x4.inv()
            }
            3 -> {
               lugarDestino = this.nullableStringAdapter.fromJson(reader)
               mask = mask and 0x8.inv()
            }
            4 -> {
               latInicio = this.nullableDoubleAdapter.fromJson(reader)
               mask = mask and 0x10.inv()
            }
            5 -> {
               lngInicio = this.nullableDoubleAdapter.fromJson(reader)
               mask = mask and 0x20.inv()
            }
            6 -> {
               latDestino = this.nullableDoubleAdapter.fromJson(reader)
               mask = mask and 0x40.inv()
            }
            7 -> {
               lngDestino = this.nullableDoubleAdapter.fromJson(reader)
               mask = mask and 0x80.inv()
            }
            8 -> {
               cobroTotal = this.nullableDoubleAdapter.fromJson(reader)
               mask = mask and 0x100.inv()
            }
            9 -> {
               driverTotal = this.nullableDoubleAdapter.fromJson(reader)
               mask = mask and 0x200.inv()
            }
            10 -> {
               distancia = this.nullableDoubleAdapter.fromJson(reader)
               mask = mask and 0x400.inv()
            }
            11 -> {
               timeoutSeg = this.nullableIntAdapter.fromJson(reader)
               mask = mask and 0x800.inv()
            }
            12 -> {
               riderNombres = this.nullableStringAdapter.fromJson(reader)
               mask = mask and 0x1000.inv()
            }
            13 -> {
               riderApellidos = this.nullableStringAdapter.fromJson(reader)
               mask = mask and 0x2000.inv()
            }
            14 -> {
               riderPhone = this.nullableStringAdapter.fromJson(reader)
               mask = mask and 0x4000.inv()
            }
            15 -> {
               empresaNombre = this.nullableStringAdapter.fromJson(reader)
               mask = mask and 0x8000.inv()
            }
            16 -> {
               descripcionPaquete = this.nullableStringAdapter.fromJson(reader)
               mask = mask and 0x10000.inv()
            }
         }
      }

      reader.endObject()
      // -131071 equals ~0x1FFFE: bits 1 through 16 are cleared and bit 0 is still set. For
      // example, a payload with only id and typeServicio leaves mask = -1 and ~0x2 = -3, which
      // does not match, so the defaults constructor below is used.
      if (mask == -131071) {
         // All optional properties were present, so no defaults are needed
         return SolicitudFcmDto(
            id ?: throw Util.missingProperty("id", "id", reader),
            typeServicio,
            lugarInicio,
            lugarDestino,
            latInicio,
            lngInicio,
            latDestino,
            lngDestino,
            cobroTotal,
            driverTotal,
            distancia,
            timeoutSeg,
            riderNombres,
            riderApellidos,
            riderPhone,
            empresaNombre,
            descripcionPaquete
         )
      }

      // The synthetic defaults constructor fills in the properties whose mask bit is still set
      val constructor = this.constructorRef ?: SolicitudFcmDto::class.java.getDeclaredConstructor(
         Int::class.java,
         String::class.java,
         String::class.java,
         String::class.java,
         Double::class.javaObjectType,
         Double::class.javaObjectType,
         Double::class.javaObjectType,
         Double::class.javaObjectType,
         Double::class.javaObjectType,
         Double::class.javaObjectType,
         Double::class.javaObjectType,
         Int::class.javaObjectType,
         String::class.java,
         String::class.java,
         String::class.java,
         String::class.java,
         String::class.java,
         Int::class.java,
         Util.DEFAULT_CONSTRUCTOR_MARKER
      ).also { this.constructorRef = it }
      // The trailing mask tells Kotlin's default-argument constructor which arguments to replace
      // with the declared defaults, and the final null fills the DEFAULT_CONSTRUCTOR_MARKER slot.
      // The types given to getDeclaredConstructor must stay in step with SolicitudFcmDto's
      // constructor, or the lookup throws NoSuchMethodException.
      return constructor.newInstance(
         id ?: throw Util.missingProperty("id", "id", reader),
         typeServicio,
         lugarInicio,
         lugarDestino,
         latInicio,
         lngInicio,
         latDestino,
         lngDestino,
         cobroTotal,
         driverTotal,
         distancia,
         timeoutSeg,
         riderNombres,
         riderApellidos,
         riderPhone,
         empresaNombre,
         descripcionPaquete,
         mask,
         null
      )
   }

   public override fun toJson(writer: JsonWriter, value: SolicitudFcmDto?) {
      // A null value is rejected rather than written as JSON null. Callers that need null must
      // wrap this adapter with nullSafe().
      if (value == null) {
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      } else {
         // Every property is handed to its delegate, nulls included, in the same order as the
         // names table. Whether a null pair actually appears depends on the writer's
         // serializeNulls setting.
         writer.beginObject()
         writer.name("id")
         this.intAdapter.toJson(writer, value.id)
         writer.name("typeServicio")
         this.nullableStringAdapter.toJson(writer, value.typeServicio)
         writer.name("lugarInicio")
         this.nullableStringAdapter.toJson(writer, value.lugarInicio)
         writer.name("lugarDestino")
         this.nullableStringAdapter.toJson(writer, value.lugarDestino)
         writer.name("latInicio")
         this.nullableDoubleAdapter.toJson(writer, value.latInicio)
         writer.name("lngInicio")
         this.nullableDoubleAdapter.toJson(writer, value.lngInicio)
         writer.name("latDestino")
         this.nullableDoubleAdapter.toJson(writer, value.latDestino)
         writer.name("lngDestino")
         this.nullableDoubleAdapter.toJson(writer, value.lngDestino)
         writer.name("cobroTotal")
         this.nullableDoubleAdapter.toJson(writer, value.cobroTotal)
         writer.name("driverTotal")
         this.nullableDoubleAdapter.toJson(writer, value.driverTotal)
         writer.name("distancia")
         this.nullableDoubleAdapter.toJson(writer, value.distancia)
         writer.name("timeoutSeg")
         this.nullableIntAdapter.toJson(writer, value.timeoutSeg)
         writer.name("riderNombres")
         this.nullableStringAdapter.toJson(writer, value.riderNombres)
         writer.name("riderApellidos")
         this.nullableStringAdapter.toJson(writer, value.riderApellidos)
         writer.name("riderPhone")
         this.nullableStringAdapter.toJson(writer, value.riderPhone)
         writer.name("empresaNombre")
         this.nullableStringAdapter.toJson(writer, value.empresaNombre)
         writer.name("descripcionPaquete")
         this.nullableStringAdapter.toJson(writer, value.descripcionPaquete)
         writer.endObject()
      }
   }
}
