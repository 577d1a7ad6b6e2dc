/*
 * Converts OsrmRouteDto to and from JSON with Moshi. fromJson clears one mask bit for each key it
 * reads: bit 0 for geometry, bit 1 for distance and bit 2 for duration. It then uses the plain
 * constructor when all three keys appeared, and the cached defaults constructor otherwise. toJson
 * writes the three keys in a fixed order.
 */
package pe.gartarex.driver.data.remote.routing

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OsrmRouteDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OsrmRouteDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("geometry", "distance",
        "duration")

    private val geometryAdapter: JsonAdapter<OsrmGeometryDto?> =
        moshi.adapter(OsrmGeometryDto::class.java, emptySet(), "geometry")

    /**
     * One Double adapter serves both distance and duration; a null result for either is reported
     * as unexpectedNull.
     */
    private val distanceAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
        "distance")

    @Volatile
    private var constructorRef: Constructor<OsrmRouteDto>? = null

    override fun toString(): String = buildString(34) {
                append("GeneratedJsonAdapter(").append("OsrmRouteDto").append(')') }

    override fun fromJson(reader: JsonReader): OsrmRouteDto {
        var geometry: OsrmGeometryDto? = null
        // These 0.0 values are placeholders. When a key is absent its bit stays set, and the
        // defaults constructor substitutes the declared default.
        var distance = 0.0
        var duration = 0.0
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    geometry = geometryAdapter.fromJson(reader)
                    // An explicit JSON null for geometry still clears the bit and is stored as
                    // null.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    distance = distanceAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
						"distance", "distance", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    duration = distanceAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
						"duration", "duration", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 means bits 0 to 2 are all cleared, so every key was present.
        if (mask0 == 0xfffffff8.toInt()) {
            return OsrmRouteDto(
				geometry = geometry,
				distance = distance,
				duration = duration
			)
        } else {
            // For example, JSON with only distance leaves the mask at 0xfffffffd, so this
            // constructor sets geometry to null and duration to 0.0; the constructor is looked up
            // by reflection once and then cached.
            val localConstructor = this.constructorRef ?: OsrmRouteDto::class.java.getDeclaredConstructor(
					OsrmGeometryDto::class.java,
					Double::class.javaPrimitiveType,
					Double::class.javaPrimitiveType,
					Int::class.javaPrimitiveType,
					Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(geometry, distance, duration, mask0,
					/* DefaultConstructorMarker */ null)
        }
    }

    /**
     * A null value is rejected; callers that need null output must wrap the adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: OsrmRouteDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("geometry")
        geometryAdapter.toJson(writer, value.geometry)
        writer.name("distance")
        distanceAdapter.toJson(writer, value.distance)
        writer.name("duration")
        distanceAdapter.toJson(writer, value.duration)
        writer.endObject()
    }
}
