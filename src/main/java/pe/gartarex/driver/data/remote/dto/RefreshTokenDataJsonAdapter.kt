/*
 * Converts RefreshTokenData to and from a JSON object with the keys token and expires_in. fromJson
 * reads the keys in any order into locals and clears one mask bit for each key it sees. When both
 * keys appear it uses the primary constructor; otherwise it uses a defaults constructor, looked up
 * by reflection and then cached. toJson writes both keys in a fixed order, and every call shares
 * the options table, delegate adapters and cached constructor.
 */
package pe.gartarex.driver.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * GeneratedJsonAdapter for [RefreshTokenData].
 */
class RefreshTokenDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RefreshTokenData>() {

    /**
     * selectName returns positions from this list, so 0 must stay token and 1 must stay expires_in
     * to match the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token", "expires_in")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "token")

    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "expiresIn")

    @Volatile
    private var constructorRef: Constructor<RefreshTokenData>? = null

    override fun fromJson(reader: JsonReader): RefreshTokenData {
        var token: String? = null
        var expiresIn: Long? = null
        // The mask starts with every bit set; bit 1 stands for token and bit 2 for expiresIn, and
        // a bit still set at the end marks that key as absent; both keys seen gives -1 and ~1 and
        // ~2 = -4.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    token = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("token", "token", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    // An explicit JSON null is accepted here and leaves expiresIn null, yet it
                    // still counts the key as present.
                    expiresIn = nullableLongAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Fast path: every property was present, use the primary constructor.
        if (mask == -4) {
            @Suppress("UNCHECKED_CAST")
            return RefreshTokenData(token as String, expiresIn)
        }

        // Slow path: at least one property was absent; the synthetic
        // defaults constructor fills it in. Cached after the first lookup.
        val constructor: Constructor<RefreshTokenData> = this.constructorRef
            ?: RefreshTokenData::class.java.getDeclaredConstructor(
                String::class.java,
                Long::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // The mask tells the defaults constructor which parameters were absent, and the trailing
        // null fills its marker parameter.
        return constructor.newInstance(token, expiresIn, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: RefreshTokenData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.name("expires_in")
        nullableLongAdapter.toJson(writer, value.expiresIn)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RefreshTokenData)"
}
