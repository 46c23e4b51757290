/*
 * Reads and writes the JSON-RPC error result, an object with jsonrpc, error and id, where error is
 * handled by a nested Moshi adapter. The error and id keys are required, and jsonrpc may be
 * omitted so that its constructor default applies. A bitmask tracks whether jsonrpc was read, and
 * it selects either the primary constructor or a reflectively found defaults constructor, which is
 * cached after its first use. Writing emits jsonrpc, error and id in that order.
 */
package com.valtatix.foundation.network.model

import com.valtatix.foundation.network.model.RelayDTO.Error
import com.valtatix.foundation.network.model.RelayDTO.Subscription.Result.JsonRpcError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RelayDTO_Subscription_Result_JsonRpcErrorJsonAdapter (
  moshi: Moshi
) : JsonAdapter<JsonRpcError>() {
  /**
   * Here jsonrpc comes first, so it is both selectName index 0 and constructor parameter 0, which
   * is why bit 0 is its mask bit.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("jsonrpc", "error", "id")

  private val jsonrpcAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "jsonrpc")

  private val errorAdapter: JsonAdapter<Error> = moshi.adapter<Error>(Error::class.java,
      emptySet(), "error")

  private val idAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java,
      emptySet(), "id")

  /**
   * This field holds the defaults constructor, looked up on the first parse that lacks jsonrpc.
   * Volatile makes it visible across threads, and a race only repeats the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<JsonRpcError>? = null

  override fun fromJson(reader: JsonReader): RelayDTO.Subscription.Result.JsonRpcError {
    var jsonrpc: String? = null
    var error: Error? = null
    var id: Long? = null
    // The mask starts with all bits set, and only bit 0 is cleared, once jsonrpc has been read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // jsonrpc
          jsonrpc = jsonrpcAdapter.fromJson(reader)
          if (jsonrpc == null) {
            throw Util.unexpectedNull("jsonrpc", "jsonrpc", reader)
          }
          // -1 and 0xfffffffe clears bit 0 and gives 0xfffffffe, which marks jsonrpc as supplied.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // error
          error = errorAdapter.fromJson(reader)
          if (error == null) {
            throw Util.unexpectedNull("error", "error", reader)
          }
        }
        2 -> {
          // id
          id = idAdapter.fromJson(reader)
          if (id == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask matches only when jsonrpc was read, so the String cast is safe and no reflection is
    // needed.
    if (mask0 == 0xfffffffe.toInt()) {
      return RelayDTO.Subscription.Result.JsonRpcError(
        jsonrpc = jsonrpc as String,
        error = error ?: throw Util.missingProperty("error", "error", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader)
      )
    }
    // jsonrpc was absent: go through the defaults constructor so its default value applies.
    val localConstructor: Constructor<JsonRpcError> = this.constructorRef
        ?: RelayDTO.Subscription.Result.JsonRpcError::class.java.getDeclaredConstructor(
        String::class.java, Error::class.java, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
        }
    // jsonrpc is null here and mask0 is -1. The set bit 0 makes the constructor use jsonrpc's
    // default, and the final null fills the marker parameter.
    return localConstructor.newInstance(
        jsonrpc,
        error ?: throw Util.missingProperty("error", "error", reader),
        id ?: throw Util.missingProperty("id", "id", reader),
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: RelayDTO.Subscription.Result.JsonRpcError?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("jsonrpc")
    this.jsonrpcAdapter.toJson(writer, value_.jsonrpc)
    writer.name("error")
    this.errorAdapter.toJson(writer, value_.error)
    writer.name("id")
    this.idAdapter.toJson(writer, value_.id)
    writer.endObject()
  }

  /**
   * 21 characters for "GeneratedJsonAdapter(", 41 for the type name and 1 for the closing
   * parenthesis add up to the capacity of 63.
   */
  override fun toString(): String = buildString(63) {
      append("GeneratedJsonAdapter(").append("RelayDTO.Subscription.Result.JsonRpcError").append(
          ')')
    }
}
