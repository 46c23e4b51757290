/*
 * Maps an UnregisterInvite to and from a JSON object keyed "status", "error" and "value". Its
 * three field adapters are taken from Moshi when the adapter is built and are shared by both
 * directions. A read requires status and tolerates a null or missing error or value.
 */
package com.valtatix.android.keyserver.model

import com.valtatix.android.keyserver.model.KeyServerHttpResponse.Error
import com.valtatix.android.keyserver.model.KeyServerHttpResponse.UnregisterInvite
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("NAME_SHADOWING")
class KeyServerHttpResponse_UnregisterInviteJsonAdapter(moshi: Moshi) :
    JsonAdapter<UnregisterInvite>() {
  /**
   * Positions 0, 1 and 2 here are the cases fromJson switches on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status", "error", "value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
      "status")

  private val nullableErrorAdapter: JsonAdapter<Error?> = moshi.adapter<Error?>(Error::class.java,
      emptySet(), "error")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "value")

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): UnregisterInvite {
    var status: String? = null
    var error: Error? = null
    var value: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          status = stringAdapter.fromJson(reader)
          if (status == null) {
            // A present-but-null status fails at once, while a missing one fails in the
            // constructor call below.
            throw Util.unexpectedNull("status", "status", reader)
          }
        }
        1 -> error = nullableErrorAdapter.fromJson(reader)
        2 -> value = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName leaves an unmatched name unread, so the name and its value are skipped
          // together.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only status can throw here; error and value pass through as null when never seen.
    return UnregisterInvite(
        status = status ?: throw Util.missingProperty("status", "status", reader),
        error = error,
        value = value
    )
  }

  override fun toJson(writer: JsonWriter, value_: UnregisterInvite?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the fixed order status, error, value, regardless of the order they were
    // read in.
    writer.beginObject()
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.name("error")
    nullableErrorAdapter.toJson(writer, value_.error)
    writer.name("value")
    nullableStringAdapter.toJson(writer, value_.`value`)
    writer.endObject()
  }

  /**
   * Capacity 60 covers exactly 21 prefix characters, 38 for the type name and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("KeyServerHttpResponse.UnregisterInvite").append(')')
    }
}
