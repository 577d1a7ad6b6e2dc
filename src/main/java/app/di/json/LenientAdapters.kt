/*
 * Moshi adapters for nullable numbers and booleans that accept whichever JSON token the server
 * sends. Each fromJson reduces the token to trimmed text through lenientText and then parses that
 * text; toJson writes the value as a plain JSON value, null included.
 */
package app.di.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

/**
 * Number and boolean adapters that also read the value when the API sends it as a string ("12",
 * "4.5", "true"). A JSON null, or a string that is not such a value, reads as null.
 */
private fun JsonReader.lenientText(): String? = when (peek()) {
    JsonReader.Token.NULL -> nextNull<String>()
    JsonReader.Token.BOOLEAN -> nextBoolean().toString()
    JsonReader.Token.NUMBER, JsonReader.Token.STRING -> nextString().trim()
    else -> {
        // Arrays and objects are consumed whole, so the reader moves on to the next value.
        skipValue()
        null
    }
}

object IntAdapter : JsonAdapter<Int?>() {
    /**
     * A fractional string is truncated toward zero: "4.9" fails toIntOrNull, parses as 4.9 and
     * becomes 4; a value beyond Int's range is clamped by toInt.
     */
    override fun fromJson(reader: JsonReader): Int? =
        reader.lenientText()?.let { it.toIntOrNull() ?: it.toDoubleOrNull()?.toInt() }

    override fun toJson(writer: JsonWriter, value: Int?) {
        writer.value(value)
    }
}

object LongAdapter : JsonAdapter<Long?>() {
    override fun fromJson(reader: JsonReader): Long? =
        reader.lenientText()?.let { it.toLongOrNull() ?: it.toDoubleOrNull()?.toLong() }

    override fun toJson(writer: JsonWriter, value: Long?) {
        writer.value(value)
    }
}

object DoubleAdapter : JsonAdapter<Double?>() {
    override fun fromJson(reader: JsonReader): Double? = reader.lenientText()?.toDoubleOrNull()

    override fun toJson(writer: JsonWriter, value: Double?) {
        writer.value(value)
    }
}

object FloatAdapter : JsonAdapter<Float?>() {
    override fun fromJson(reader: JsonReader): Float? = reader.lenientText()?.toFloatOrNull()

    override fun toJson(writer: JsonWriter, value: Float?) {
        writer.value(value)
    }
}

object BooleanAdapter : JsonAdapter<Boolean?>() {
    /**
     * "1" and "0" also come from numeric tokens such as 1 and 0; any other text must be exactly
     * true or false.
     */
    override fun fromJson(reader: JsonReader): Boolean? = when (val text = reader.lenientText()) {
        null -> null
        "1" -> true
        "0" -> false
        else -> text.toBooleanStrictOrNull()
    }

    override fun toJson(writer: JsonWriter, value: Boolean?) {
        writer.value(value)
    }
}
