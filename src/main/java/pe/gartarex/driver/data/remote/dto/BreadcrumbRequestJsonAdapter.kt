/*
 * Serializes BreadcrumbRequest as a JSON object with keys lat, lng and ts, using one Double
 * adapter for both coordinates and a Long adapter for ts. Reading gathers each value into a
 * nullable local. The object is built only after the whole JSON object is consumed, and reading
 * fails if any key is missing or null.
 */
package pe.gartarex.driver.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BreadcrumbRequestJsonAdapter(moshi: Moshi) : JsonAdapter<BreadcrumbRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("lat", "lng", "ts")
    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.javaPrimitiveType!!, emptySet(), "lat")
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "ts")

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("BreadcrumbRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): BreadcrumbRequest {
        reader.beginObject()
        var lat: Double? = null
        var lng: Double? = null
        var ts: Long? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null is rejected here with the field name and reader path, and a
                    // repeated key keeps its last value.
                    lat = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lat", "lat", reader)
                }

                1 -> {
                    lng = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lng", "lng", reader)
                }

                2 -> {
                    ts = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ts", "ts", reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"lat":1.5,"ts":100} is read without error, then fails here on lng because it
        // has no default; unknown keys never cause a failure.
        return BreadcrumbRequest(
            lat = lat ?: throw Util.missingProperty("lat", "lat", reader),
            lng = lng ?: throw Util.missingProperty("lng", "lng", reader),
            ts = ts ?: throw Util.missingProperty("ts", "ts", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: BreadcrumbRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are always written in the order lat, lng, ts, whatever order the input had.
        writer.beginObject()
        writer.name("lat")
        doubleAdapter.toJson(writer, value_.lat)
        writer.name("lng")
        doubleAdapter.toJson(writer, value_.lng)
        writer.name("ts")
        longAdapter.toJson(writer, value_.ts)
        writer.endObject()
    }
}
