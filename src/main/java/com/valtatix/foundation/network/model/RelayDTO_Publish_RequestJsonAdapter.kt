/*
 * Converts the JSON-RPC publish request between JSON objects and Request instances with Moshi.
 * fromJson reads the four known names through delegate adapters and records in a bit mask which
 * defaultable fields appeared. It then calls the constructor directly when all of them are
 * present. Otherwise it calls the reflected defaults constructor, which is cached in
 * cachedConstructor after the first lookup. toJson writes the same four names in a fixed order.
 */
package com.valtatix.foundation.network.model

import com.valtatix.foundation.network.model.RelayDTO.Publish.Request
import com.valtatix.foundation.network.model.RelayDTO.Publish.Request.Params
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RelayDTO_Publish_RequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Request>() {
  /**
   * selectName returns the index in this list (0 id, 1 jsonrpc, 2 method, 3 params) or -1 for any
   * other name, which drives the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "jsonrpc", "method",
      "params")

  private val idAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  /**
   * One String adapter serves both the jsonrpc and method fields.
   */
  private val jsonrpcAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "jsonrpc")

  private val paramsAdapter: JsonAdapter<Params> = moshi.adapter(Params::class.java, emptySet(),
      "params")

  /**
   * Volatile so a constructor looked up on one thread is visible to others; a race only repeats
   * the lookup.
   */
  @Volatile
  private var cachedConstructor: Constructor<Request>? = null

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("RelayDTO.Publish.Request").append(')') }

  override fun fromJson(reader: JsonReader): Request {
    // id starts at 0L rather than null, so whether it was read is known only from mask bit 0, not
    // from nullness.
    var id: Long? = 0L
    var jsonrpc: String? = null
    var method: String? = null
    var params: Params? = null
    // Bits start set and are cleared as fields are read: bit 0 id, bit 1 jsonrpc, bit 2 method;
    // params has no bit because it has no default and is checked for absence after the loop.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask = mask and 0x01.inv()
        }
        1 -> {
          jsonrpc = jsonrpcAdapter.fromJson(reader) ?: throw Util.unexpectedNull("jsonrpc",
              "jsonrpc", reader)
          mask = mask and 2.inv()
        }
        2 -> {
          method = jsonrpcAdapter.fromJson(reader) ?: throw Util.unexpectedNull("method", "method",
              reader)
          mask = mask and 4.inv()
        }
        3 -> params = paramsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("params",
            "params", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFF8 is -1 with the three low bits cleared, meaning id, jsonrpc and method were all
    // read; a body lacking only method leaves 0xFFFFFFFC and takes the reflective path.
    if (mask == 0xFFFFFFF8.toInt()) {
      // All parameters with reflection-compatible signature are present,
      // just delegate them to the constructor
      @Suppress("UNCHECKED_CAST")
      return Request(
          id = id as Long,
          jsonrpc = jsonrpc as String,
          method = method as String,
          params = params ?: throw Util.missingProperty("params", "params", reader)
      )
    }

    // Reflectively invoke the synthetic defaults constructor (the lookup is cached)
    val localConstructor = cachedConstructor
        ?: Request::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
            String::class.java, String::class.java, Params::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
    // Bits still set in mask tell the defaults constructor which arguments to replace with their
    // declared defaults, so the null jsonrpc or method passed for an absent field is not used.
    val localInstance = localConstructor.newInstance(
        id,
        jsonrpc,
        method,
        params ?: throw Util.missingProperty("params", "params", reader),
        mask,
        /* DefaultConstructorMarker */ null) as Request
    return localInstance
  }

  override fun toJson(writer: JsonWriter, value_: Request?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // All four names are always written, including fields that fromJson would have defaulted.
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("jsonrpc")
    jsonrpcAdapter.toJson(writer, value_.jsonrpc)
    writer.name("method")
    jsonrpcAdapter.toJson(writer, value_.method)
    writer.name("params")
    paramsAdapter.toJson(writer, value_.params)
    writer.endObject()
  }
}
