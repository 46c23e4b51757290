/*
 * Maps a ResolveInvite to and from a JSON object keyed "status", "error" and "value", where value
 * is a nested object read by the KeyServerResponse.ResolveInvite adapter. Field adapters come from
 * Moshi once at construction. A read requires both status and value, while error may be null or
 * absent.
 */
package com.valtatix.android.keyserver.model

import com.valtatix.android.keyserver.model.KeyServerHttpResponse.Error
import com.valtatix.android.keyserver.model.KeyServerHttpResponse.ResolveInvite
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("NAME_SHADOWING")
class KeyServerHttpResponse_ResolveInviteJsonAdapter(moshi: Moshi) : JsonAdapter<ResolveInvite>() {
  /**
   * Index order drives fromJson's when branches: 0 status, 1 error, 2 value.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status", "error", "value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
      "status")

  private val nullableErrorAdapter: JsonAdapter<Error?> = moshi.adapter<Error?>(Error::class.java,
      emptySet(), "error")

  private val resolveInviteAdapter: JsonAdapter<KeyServerResponse.ResolveInvite> =
      moshi.adapter<KeyServerResponse.ResolveInvite>(KeyServerResponse.ResolveInvite::class.java,
      emptySet(), "value")

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): ResolveInvite {
    // Null locals let the code after endObject tell an absent key from a present one.
    var status: String? = null
    var error: Error? = null
    var value_: KeyServerResponse.ResolveInvite? = null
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
        2 -> {
          value_ = resolveInviteAdapter.fromJson(reader)
          if (value_ == null) {
            // Unlike the string value in the other responses, this value may not be an explicit
            // JSON null.
            throw Util.unexpectedNull("value__", "value", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName returns -1 without consuming the name, so both the name and its value must
          // be skipped to reach the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both required fields throw missingProperty here if their key never appeared.
    return ResolveInvite(
        status = status ?: throw Util.missingProperty("status", "status", reader),
        error = error,
        value = value_ ?: throw Util.missingProperty("value__", "value", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ResolveInvite?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    // error is written even when null; whether it appears is left to the writer's serializeNulls
    // setting.
    stringAdapter.toJson(writer, value_.status)
    writer.name("error")
    nullableErrorAdapter.toJson(writer, value_.error)
    writer.name("value")
    resolveInviteAdapter.toJson(writer, value_.`value`)
    writer.endObject()
  }

  /**
   * Capacity 57 equals the result length: 21 prefix characters, 35 for the type name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("KeyServerHttpResponse.ResolveInvite").append(')')
    }
}
