/*
 * Maps a RegisterIdentity to and from a JSON object keyed "status", "error" and "value". Field
 * adapters are fetched from Moshi once at construction and reused by every fromJson and toJson
 * call. Only status is required when reading.
 */
package com.valtatix.android.keyserver.model

import com.valtatix.android.keyserver.model.KeyServerHttpResponse.Error
import com.valtatix.android.keyserver.model.KeyServerHttpResponse.RegisterIdentity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("NAME_SHADOWING")
class KeyServerHttpResponse_RegisterIdentityJsonAdapter(moshi: Moshi) : JsonAdapter<RegisterIdentity>() {
  /**
   * Positions here are the indexes that fromJson's when branches match: 0 status, 1 error, 2
   * value.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status", "error", "value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
      "status")

  private val nullableErrorAdapter: JsonAdapter<Error?> = moshi.adapter<Error?>(Error::class.java,
      emptySet(), "error")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "value")

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): RegisterIdentity {
    // A repeated key keeps its last value, since each branch overwrites its local.
    var status: String? = null
    var error: Error? = null
    var value: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          status = stringAdapter.fromJson(reader)
          if (status == null) {
            // An explicit null status fails here, but an absent status fails only after endObject.
            throw Util.unexpectedNull("status", "status", reader)
          }
        }
        1 -> error = nullableErrorAdapter.fromJson(reader)
        2 -> value = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName returns -1 without consuming the name, so both the name and its value are
          // skipped before the next key is read.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RegisterIdentity(
        status = status ?: throw Util.missingProperty("status", "status", reader),
        error = error,
        value = value
    )
  }

  override fun toJson(writer: JsonWriter, value_: RegisterIdentity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // All three keys are written even when error or value is null; the writer's serializeNulls
    // setting decides whether nulls appear.
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.name("error")
    nullableErrorAdapter.toJson(writer, value_.error)
    writer.name("value")
    nullableStringAdapter.toJson(writer, value_.`value`)
    writer.endObject()
  }

  /**
   * Capacity 60 is the exact result length: 21 prefix characters, 38 for the type name and 1 for
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("KeyServerHttpResponse.RegisterIdentity").append(')')
    }
}
