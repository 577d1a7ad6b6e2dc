/*
 * Converts OsrmGeometryDto to and from JSON with Moshi, using a nested list-of-lists-of-Double
 * adapter. fromJson records in bit 0 of a mask whether coordinates appeared. If it did, the plain
 * constructor builds the result; if not, a defaults constructor found by reflection supplies the
 * empty list.
 */
package pe.gartarex.driver.data.remote.routing

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OsrmGeometryDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OsrmGeometryDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("coordinates")

    /**
     * Built from a parameterized List<List<Double>> type so that Moshi resolves the nested element
     * adapters.
     */
    private val coordinatesAdapter: JsonAdapter<List<List<Double>>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
                Types.newParameterizedType(List::class.java, Double::class.javaObjectType)),
        emptySet(), "coordinates")

    /**
     * Volatile, so a constructor cached by one thread is visible to the others; if two threads
     * race, the lookup simply runs again.
     */
    @Volatile
    private var constructorRef: Constructor<OsrmGeometryDto>? = null

    override fun toString(): String = buildString(37) {
                append("GeneratedJsonAdapter(").append("OsrmGeometryDto").append(')') }

    override fun fromJson(reader: JsonReader): OsrmGeometryDto {
        var coordinates: List<List<Double>>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    coordinates = coordinatesAdapter.fromJson(reader)
                    // An explicit JSON null for coordinates is rejected, not replaced by the
                    // empty-list default.
                    if (coordinates == null) {
                        throw Util.unexpectedNull("coordinates", "coordinates", reader)
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe means bit 0 was cleared, so coordinates was read and is non-null, and the
        // unchecked cast holds.
        if (mask0 == 0xfffffffe.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return OsrmGeometryDto(
				coordinates = coordinates as List<List<Double>>
			)
        } else {
            // This branch runs only when coordinates was absent. The mask stays -1, so the
            // constructor applies emptyList. MutableList::class.java is java.util.List, which
            // matches the parameter's JVM type.
            val localConstructor = this.constructorRef
				?: OsrmGeometryDto::class.java.getDeclaredConstructor(
					MutableList::class.java,
					Int::class.javaPrimitiveType,
					Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(coordinates, mask0, /* DefaultConstructorMarker */
                    null)
        }
    }

    override fun toJson(writer: JsonWriter, value: OsrmGeometryDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("coordinates")
        coordinatesAdapter.toJson(writer, value.coordinates)
        writer.endObject()
    }
}
