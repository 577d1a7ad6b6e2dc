/*
 * Converts a BatchLocationRequest to and from a JSON object whose single key, "locations", holds a
 * list handled by a LocationPoint list adapter obtained from the Moshi instance. Reading requires
 * that key to be present and non-null, and unknown keys are skipped; writing always emits it.
 */
package pe.gartarex.driver.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BatchLocationRequestJsonAdapter(moshi: Moshi) : JsonAdapter<BatchLocationRequest>() {
    /**
     * selectName returns 0 for "locations" and -1 for any name outside this set.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("locations")
    private val listOfLocationPointAdapter: JsonAdapter<List<LocationPoint>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, LocationPoint::class.java),
            emptySet(), "locations")

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("BatchLocationRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): BatchLocationRequest {
        reader.beginObject()
        var locations: List<LocationPoint>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A repeated "locations" key overwrites the earlier list, and an explicit JSON
                    // null fails here at once.
                    locations = listOfLocationPointAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locations", "locations", reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absence can only be known once the whole object is consumed, so the missing-property
        // check comes after endObject.
        return BatchLocationRequest(
            locations = locations ?: throw Util.missingProperty("locations", "locations", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: BatchLocationRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("locations")
        listOfLocationPointAdapter.toJson(writer, value_.locations)
        writer.endObject()
    }
}
