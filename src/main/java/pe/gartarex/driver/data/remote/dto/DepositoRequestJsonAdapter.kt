/*
 * Reads and writes DepositoRequest, whose two properties are required and non-null. fromJson
 * rejects a JSON null on either key as soon as it is read. After the object closes, it throws if
 * either key never appeared, so a result is returned only when both were present. Unknown keys are
 * skipped, and toJson always writes referencia and then monto.
 */
package pe.gartarex.driver.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DepositoRequestJsonAdapter(moshi: Moshi) : JsonAdapter<DepositoRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("referencia",
        "monto")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "referencia")

    /**
     * Double::class.java names the primitive double type, unlike the boxed class used by the
     * nullable adapters in this package.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
        emptySet(), "monto")

    override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("DepositoRequest").append(')') }

    override fun fromJson(reader: JsonReader): DepositoRequest {
        var referencia: String? = null
        var monto: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    referencia = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("referencia", "referencia", reader)
                }
                1 -> {
                    monto = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("monto",
                        "monto", reader)
                }
            }
        }
        reader.endObject()
        // Both checks run only after endObject, so a missing key is reported only once the whole
        // object has been consumed, and referencia is checked first.
        return DepositoRequest(
            referencia = referencia ?: throw Util.missingProperty("referencia", "referencia", reader),
            monto = monto ?: throw Util.missingProperty("monto", "monto", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: DepositoRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("referencia")
        stringAdapter.toJson(writer, value_.referencia)
        writer.name("monto")
        doubleAdapter.toJson(writer, value_.monto)
        writer.endObject()
    }
}
