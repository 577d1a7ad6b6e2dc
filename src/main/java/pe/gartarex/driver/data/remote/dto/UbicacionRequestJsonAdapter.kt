/*
 * Converts UbicacionRequest to and from JSON with Moshi, mapping the keys lat, lng, accuracy and
 * solicitud_id. fromJson reads the object once and records in a bit mask which optional keys
 * appeared. It then builds the result through the plain constructor if both optional keys were
 * seen, or otherwise through the Kotlin defaults constructor, which it finds by reflection once
 * and caches. toJson always writes the four keys in the same order.
 */
package pe.gartarex.driver.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UbicacionRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UbicacionRequest>() {
    /**
     * The position of each name here is the index that selectName returns, so the when branches 0
     * to 3 depend on this order; an unknown key gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("lat", "lng", "accuracy",
        "solicitud_id")

    /**
     * A null result from this adapter for lat or lng is reported as unexpectedNull instead of
     * being stored.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
        "lat")

    private val nullableFloatAdapter: JsonAdapter<Float?> =
        moshi.adapter(Float::class.javaObjectType, emptySet(), "accuracy")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "solicitudId")

    @Volatile
    private var constructorRef: Constructor<UbicacionRequest>? = null

    override fun toString(): String = buildString(38) {
                append("GeneratedJsonAdapter(").append("UbicacionRequest").append(')') }

    override fun fromJson(reader: JsonReader): UbicacionRequest {
        var lat: Double? = null
        var lng: Double? = null
        var accuracy: Float? = null
        var solicitudId: Int? = null
        // Every bit starts set. Bit 2 is cleared when accuracy is read and bit 3 when solicitud_id
        // is read, even if the value read is null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> lat = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lat", "lat",
						reader)
                1 -> lng = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lng", "lng",
						reader)
                2 -> {
                    accuracy = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    solicitudId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff3 means bits 2 and 3 are both cleared, so every parameter has a value and the
        // plain constructor is enough; a missing lat or lng still throws missingProperty.
        if (mask0 == 0xfffffff3.toInt()) {
            return UbicacionRequest(
				lat = lat ?: throw Util.missingProperty("lat", "lat", reader),
				lng = lng ?: throw Util.missingProperty("lng", "lng", reader),
				accuracy = accuracy,
				solicitudId = solicitudId
			)
        } else {
            // For example, if only accuracy is present the mask is 0xfffffffb, and the set bit 3
            // tells the defaults constructor to use solicitudId's default.
            val localConstructor = this.constructorRef ?: UbicacionRequest::class.java.getDeclaredConstructor(
					Double::class.javaPrimitiveType,
					Double::class.javaPrimitiveType,
					Float::class.javaObjectType,
					Int::class.javaObjectType,
					Int::class.javaPrimitiveType,
					Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
				lat ?: throw Util.missingProperty("lat", "lat", reader),
				lng ?: throw Util.missingProperty("lng", "lng", reader),
				accuracy,
				solicitudId,
				mask0,
				/* DefaultConstructorMarker */ null
			)
        }
    }

    override fun toJson(writer: JsonWriter, value: UbicacionRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lat")
        doubleAdapter.toJson(writer, value.lat)
        writer.name("lng")
        doubleAdapter.toJson(writer, value.lng)
        writer.name("accuracy")
        nullableFloatAdapter.toJson(writer, value.accuracy)
        writer.name("solicitud_id")
        nullableIntAdapter.toJson(writer, value.solicitudId)
        writer.endObject()
    }
}
