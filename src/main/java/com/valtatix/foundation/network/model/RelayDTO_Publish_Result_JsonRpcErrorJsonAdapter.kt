/*
 * Reads and writes the JSON-RPC error reply to a publish call as Result.JsonRpcError. fromJson
 * requires error and id, and jsonrpc is the only field with a default. It records in a one-bit
 * mask whether jsonrpc was seen. With jsonrpc present it calls the constructor directly; otherwise
 * it calls the reflected defaults constructor, cached after the first lookup. toJson emits
 * jsonrpc, error and id in that order.
 */
package com.valtatix.foundation.network.model

import com.valtatix.foundation.network.model.RelayDTO.Error
import com.valtatix.foundation.network.model.RelayDTO.Publish.Result
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RelayDTO_Publish_Result_JsonRpcErrorJsonAdapter(moshi: Moshi) :
  JsonAdapter<Result.JsonRpcError>() {
  /**
   * Index order here fixes the when branches below: 0 jsonrpc, 1 error, 2 id, and -1 for unknown
   * names.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("jsonrpc", "error", "id")

  private val jsonrpcAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "jsonrpc")

  private val errorAdapter: JsonAdapter<Error> = moshi.adapter(Error::class.java, emptySet(),
      "error")

  private val idAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  @Volatile
  private var cachedConstructor: Constructor<Result.JsonRpcError>? = null

  override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("RelayDTO.Publish.Result.JsonRpcError").append(')') }

  override fun fromJson(reader: JsonReader): Result.JsonRpcError {
    var jsonrpc: String? = null
    var error: Error? = null
    // Unlike jsonrpc, id is tracked by nullness: still null after the loop means the key was
    // absent, and missingProperty is thrown.
    var id: Long? = null
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          jsonrpc = jsonrpcAdapter.fromJson(reader) ?: throw Util.unexpectedNull("jsonrpc",
              "jsonrpc", reader)
          // Assigning 0xFFFFFFFE equals clearing bit 0 of -1, since jsonrpc is the only field in
          // the mask.
          mask = 0xFFFFFFFE.toInt()
        }
        1 -> error = errorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("error", "error",
            reader)
        2 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This holds exactly when jsonrpc was read; error and id are still checked here and throw
    // missingProperty when absent.
    if (mask == 0xFFFFFFFE.toInt()) {
      // All parameters with reflection-compatible signature are present,
      // just delegate them to the constructor
      return Result.JsonRpcError(
          jsonrpc = jsonrpc as String,
          error = error ?: throw Util.missingProperty("error", "error", reader),
          id = id ?: throw Util.missingProperty("id", "id", reader)
      )
    }

    // Reflectively invoke the synthetic defaults constructor (the lookup is cached)
    val localConstructor = cachedConstructor
        ?: Result.JsonRpcError::class.java.getDeclaredConstructor(String::class.java, Error::class.java,
            Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
    // Example: a body with only error and id leaves mask -1, so bit 0 tells the constructor to use
    // jsonrpc's default instead of the null passed here.
    val localInstance = localConstructor.newInstance(
        jsonrpc,
        error ?: throw Util.missingProperty("error", "error", reader),
        id ?: throw Util.missingProperty("id", "id", reader),
        mask,
        /* DefaultConstructorMarker */ null) as Result.JsonRpcError
    return localInstance
  }

  /**
   * jsonrpc is always written, even when its value came from the default during reading.
   */
  override fun toJson(writer: JsonWriter, value_: Result.JsonRpcError?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("jsonrpc")
    jsonrpcAdapter.toJson(writer, value_.jsonrpc)
    writer.name("error")
    errorAdapter.toJson(writer, value_.error)
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}
