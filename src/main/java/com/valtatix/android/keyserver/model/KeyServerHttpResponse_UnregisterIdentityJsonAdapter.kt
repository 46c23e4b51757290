/*
 * Maps an UnregisterIdentity to and from a JSON object keyed "status", "error" and "value", with
 * value read as a nullable string. Moshi supplies each field adapter once at construction for
 * reuse across calls. Status is the only field whose absence or null fails a read.
 */
package com.valtatix.android.keyserver.model

import com.valtatix.android.keyserver.model.KeyServerHttpResponse.Error
import com.valtatix.android.keyserver.model.KeyServerHttpResponse.UnregisterIdentity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("NAME_SHADOWING")
class KeyServerHttpResponse_UnregisterIdentityJsonAdapter(moshi: Moshi) :
    JsonAdapter<UnregisterIdentity>() {
  /**
   * fromJson's when branches match these positions: status 0, error 1, value 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status", "error", "value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
      "status")

  private val nullableErrorAdapter: JsonAdapter<Error?> = moshi.adapter<Error?>(Error::class.java,
      emptySet(), "error")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "value")

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): UnregisterIdentity {
    // After the loop, a still-null status means the key was absent; duplicate keys leave the last
    // value.
    var status: String? = null
    var error: Error? = null
    var value: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          status = stringAdapter.fromJson(reader)
          if (status == null) {
            throw Util.unexpectedNull("status", "status", reader)
          }
        }
        1 -> error = nullableErrorAdapter.fromJson(reader)
        2 -> value = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // This is needed because a -1 from selectName leaves the name unread; skipping both
          // keeps the loop on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UnregisterIdentity(
        status = status ?: throw Util.missingProperty("status", "status", reader),
        error = error,
        value = value
    )
  }

  override fun toJson(writer: JsonWriter, value_: UnregisterIdentity?) {
    // Null input is rejected; a nullSafe wrapper writes null itself without reaching this adapter.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.name("error")
    nullableErrorAdapter.toJson(writer, value_.error)
    // value is always named, even when null; serializeNulls on the writer decides whether a null
    // is emitted.
    writer.name("value")
    nullableStringAdapter.toJson(writer, value_.`value`)
    writer.endObject()
  }

  /**
   * 62 = 21 prefix characters + 40 for the type name + 1 closing parenthesis, so the builder never
   * grows.
   */
  override fun toString(): String = buildString(62) {
      append("GeneratedJsonAdapter(").append("KeyServerHttpResponse.UnregisterIdentity").append(')')
    }
}
