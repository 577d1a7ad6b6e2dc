/*
 * Converts LocationPoint to and from a JSON object with the keys lat, lng, timestamp and accuracy.
 * fromJson keeps the three required values in nullable locals, so a missing key can be told apart
 * from a JSON null. It tracks only accuracy in mask0, because accuracy is the only parameter with
 * a default. If accuracy was seen, the normal constructor runs. If not, the defaults constructor
 * is looked up, cached in constructorRef and called by reflection.
 */
package pe.gartarex.driver.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LocationPointJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LocationPoint>() {
  private val options: JsonReader.Options = JsonReader.Options.of("lat", "lng", "timestamp",
      "accuracy")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "lat")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "timestamp")

  /**
   * javaObjectType gives the boxed Float, because a nullable Float has no primitive form.
   */
  private val nullableFloatAdapter: JsonAdapter<Float?> =
      moshi.adapter(Float::class.javaObjectType, emptySet(), "accuracy")

  @Volatile
  private var constructorRef: Constructor<LocationPoint>? = null

  override fun toString(): String = buildString(35) {
    append("GeneratedJsonAdapter(").append("LocationPoint").append(')')
  }

  override fun fromJson(reader: JsonReader): LocationPoint {
    // Here null means the key has not been seen; a JSON null for lat, lng or timestamp throws
    // unexpectedNull at once instead.
    var lat: Double? = null
    var lng: Double? = null
    var timestamp: Long? = null
    var accuracy: Float? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // lat cannot be null
          lat = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lat", "lat", reader)
        }
        1 -> {
          // lng cannot be null
          lng = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lng", "lng", reader)
        }
        2 -> {
          // timestamp cannot be null
          timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
              "timestamp", reader)
        }
        3 -> {
          accuracy = nullableFloatAdapter.fromJson(reader)
          // 0xfffffff7 clears bit 3, the position of accuracy among the constructor parameters.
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
    @Suppress("UNCHECKED_CAST")
    if (mask0 == 0xfffffff7.toInt()) {
      // `accuracy` was present, we can invoke the canonical constructor
      return LocationPoint(
          lat = lat ?: throw Util.missingProperty("lat", "lat", reader),
          lng = lng ?: throw Util.missingProperty("lng", "lng", reader),
          timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
          accuracy = accuracy
      )
    } else {
      // The optional parameter is missing.
      // Reflectively invoke the synthetic defaults constructor
      val defaultsMask = mask0
      // The parameter types must match the synthetic constructor exactly: the boxed Float for
      // accuracy, then the primitive int mask, then the marker class.
      val localConstructor = this.constructorRef ?: LocationPoint::class.java.getDeclaredConstructor(
          Double::class.java,
          Double::class.java,
          Long::class.java,
          Float::class.javaObjectType,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Each argument is boxed to Any for the vararg call, and the trailing null fills the marker
      // slot.
      return localConstructor.newInstance(
          (lat ?: throw Util.missingProperty("lat", "lat", reader)) as Any,
          (lng ?: throw Util.missingProperty("lng", "lng", reader)) as Any,
          (timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader)) as Any,
          accuracy as Any?, defaultsMask as Any, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: LocationPoint?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("lat")
    doubleAdapter.toJson(writer, value_.lat)
    writer.name("lng")
    doubleAdapter.toJson(writer, value_.lng)
    writer.name("timestamp")
    longAdapter.toJson(writer, value_.timestamp)
    // Written through the nullable adapter, so a null accuracy is passed on rather than rejected.
    writer.name("accuracy")
    nullableFloatAdapter.toJson(writer, value_.accuracy)
    writer.endObject()
  }
}
