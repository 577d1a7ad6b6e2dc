/*
 * Converts PaginationMeta to and from a JSON object with four integer keys. fromJson reads the
 * keys in any order, skips unknown names, and records in a bit mask which keys it saw. If all four
 * appeared it calls the constructor directly; otherwise it reflectively calls a constructor that
 * takes the mask, so missing fields keep their declared defaults.
 */
package pe.gartarex.driver.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/** JsonAdapter for [PaginationMeta] */
class PaginationMetaJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PaginationMeta>() {
  /**
   * The index of each name is the value selectName returns, so this order must match the when
   * branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("current_page", "last_page",
      "per_page", "total")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "currentPage")

  @Volatile
  private var constructorRef: Constructor<PaginationMeta>? = null

  override fun toString(): String = "GeneratedJsonAdapter(PaginationMeta)"

  override fun fromJson(reader: JsonReader): PaginationMeta {
    var currentPage: Int? = 0
    var lastPage: Int? = 0
    var perPage: Int? = 0
    var total: Int? = 0
    // Starts with every bit set, and each branch clears its own bit, from bit 0 for current_page
    // up to bit 3 for total. A bit still set means that key never appeared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key is repeated, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        // A JSON null for any of these keys ends decoding with an exception instead of falling
        // back to a default.
        0 -> {
          // currentPage
          currentPage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currentPage",
              "current_page", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // lastPage
          lastPage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastPage", "last_page",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // perPage
          perPage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("perPage", "per_page",
              reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          // total
          total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: with all four keys, bits 0-3 are cleared, giving 0xfffffff0, so the direct call
    // runs. With only current_page and total, mask0 is 0xfffffff6, so lastPage and perPage take
    // their defaults and their zero placeholders are ignored.
    return if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      PaginationMeta(
          currentPage = currentPage!!,
          lastPage = lastPage!!,
          perPage = perPage!!,
          total = total!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          PaginationMeta::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      localConstructor.newInstance(
          currentPage,
          lastPage,
          perPage,
          total,
          mask0,
          null
      )
    }
  }

  /**
   * Always writes all four keys in a fixed order, even if the decoded input lacked some.
   */
  override fun toJson(writer: JsonWriter, value_: PaginationMeta?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("current_page")
    intAdapter.toJson(writer, value_.currentPage)
    writer.name("last_page")
    intAdapter.toJson(writer, value_.lastPage)
    writer.name("per_page")
    intAdapter.toJson(writer, value_.perPage)
    writer.name("total")
    intAdapter.toJson(writer, value_.total)
    writer.endObject()
  }
}
