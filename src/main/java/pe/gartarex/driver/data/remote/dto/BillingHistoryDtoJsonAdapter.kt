/*
 * Reads and writes BillingHistoryDto as a JSON object with keys "items" and "meta", passing each
 * value to an adapter fetched from Moshi. While reading, a bitmask records which keys appeared.
 * When both appeared, the normal constructor is called. Otherwise the Kotlin defaults constructor
 * is looked up by reflection, cached, and given the mask so that missing properties take their
 * declared defaults.
 */
package pe.gartarex.driver.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BillingHistoryDtoJsonAdapter(moshi: Moshi) : JsonAdapter<BillingHistoryDto>() {
    /**
     * Volatile so that a constructor found on one thread is visible to others; a race only repeats
     * the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<BillingHistoryDto>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("items", "meta")
    private val listOfFacturacionDataAdapter: JsonAdapter<List<FacturacionData>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, FacturacionData::class.java),
            emptySet(), "items")
    private val nullablePaginationMetaAdapter: JsonAdapter<PaginationMeta?> =
        moshi.adapter(PaginationMeta::class.java, emptySet(), "meta")

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("BillingHistoryDto").append(')')
    }

    override fun fromJson(reader: JsonReader): BillingHistoryDto {
        reader.beginObject()
        var items: List<FacturacionData>? = null
        var meta: PaginationMeta? = null
        // Each cleared bit marks a parameter that was read from the JSON.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for items fails here, while an absent key falls back
                    // to the empty-list default.
                    items = listOfFacturacionDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items", "items", reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    meta = nullablePaginationMetaAdapter.fromJson(reader)
                    // An explicit null still clears bit 1, which gives the same result as the
                    // default null.
                    mask0 = mask0 and 2.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared, meaning both keys were seen. With only "items"
        // present, mask0 stays -2, so the reflective path runs with bit 1 set and meta becomes
        // null.
        if (mask0 == -4) {
            // All parameters with defaults are set, invoke the constructor directly.
            @Suppress("UNCHECKED_CAST")
            return BillingHistoryDto(
                items = items as List<FacturacionData>,
                meta = meta,
            )
        }
        // Otherwise let the synthetic defaults constructor fill in the missing values.
        val localConstructor: Constructor<BillingHistoryDto> = this.constructorRef
            ?: BillingHistoryDto::class.java.getDeclaredConstructor(
                List::class.java,
                PaginationMeta::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // Arguments follow the constructor signature: the two properties, the mask, then null for
        // the marker. items may still be null here, because its set bit makes the constructor
        // substitute the default.
        return localConstructor.newInstance(items, meta, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: BillingHistoryDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        listOfFacturacionDataAdapter.toJson(writer, value_.items)
        writer.name("meta")
        nullablePaginationMetaAdapter.toJson(writer, value_.meta)
        writer.endObject()
    }
}
