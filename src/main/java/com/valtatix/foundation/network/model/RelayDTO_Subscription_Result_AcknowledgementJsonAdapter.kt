/*
 * Reads and writes the acknowledgement result, a JSON object with id, jsonrpc and result. The id
 * and result keys must be present, while jsonrpc may be absent, and a bitmask records whether it
 * was seen. When jsonrpc was read, the primary constructor is called directly. Otherwise the
 * defaults constructor is found by reflection once, cached in constructorRef and reused. Writing
 * always emits all three keys in the order id, jsonrpc, result.
 */
package com.valtatix.foundation.network.model

import com.valtatix.foundation.network.model.RelayDTO.Subscription.Result.Acknowledgement
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RelayDTO_Subscription_Result_AcknowledgementJsonAdapter (
  moshi: Moshi
) : JsonAdapter<Acknowledgement>() {
  /**
   * Index order here matches both the when branches and the constructor parameter positions, so
   * jsonrpc is index 1 and its mask bit is bit 1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "jsonrpc", "result")

  private val idAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java,
      emptySet(), "id")

  private val jsonrpcAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "jsonrpc")

  private val resultAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "result")

  /**
   * Volatile makes a constructor cached by one thread visible to the others. Two threads racing
   * here may each look it up, but both store the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<Acknowledgement>? = null

  override fun fromJson(reader: JsonReader): RelayDTO.Subscription.Result.Acknowledgement {
    var id: Long? = null
    var jsonrpc: String? = null
    var result: Boolean? = null
    // Bit i stands for constructor parameter i. Starting at -1 sets every bit, meaning "use the
    // default", and only bit 1, for jsonrpc, is ever cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // id
          id = idAdapter.fromJson(reader)
          if (id == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
        }
        1 -> {
          // jsonrpc
          jsonrpc = jsonrpcAdapter.fromJson(reader)
          if (jsonrpc == null) {
            throw Util.unexpectedNull("jsonrpc", "jsonrpc", reader)
          }
          // 0xfffffffd is -1 with bit 1 cleared, so -1 and 0xfffffffd gives 0xfffffffd, which
          // marks jsonrpc as supplied.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // result
          result = resultAdapter.fromJson(reader)
          if (result == null) {
            throw Util.unexpectedNull("result", "result", reader)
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
    // The mask equals this value only when jsonrpc was read, so the cast of jsonrpc to String
    // below cannot fail.
    if (mask0 == 0xfffffffd.toInt()) {
      return RelayDTO.Subscription.Result.Acknowledgement(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        jsonrpc = jsonrpc as String,
        result = result ?: throw Util.missingProperty("result", "result", reader)
      )
    }
    // jsonrpc was absent: go through the defaults constructor so its default value applies.
    val localConstructor: Constructor<Acknowledgement> = this.constructorRef
        ?: RelayDTO.Subscription.Result.Acknowledgement::class.java.getDeclaredConstructor(
        Long::class.javaPrimitiveType, String::class.java, Boolean::class.javaPrimitiveType,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
        }
    // Here mask0 is still -1, so bit 1 tells the constructor to substitute jsonrpc's default for
    // the null passed in. The trailing null fills the marker parameter that Kotlin adds to the
    // defaults constructor.
    return localConstructor.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        jsonrpc,
        result ?: throw Util.missingProperty("result", "result", reader),
        mask0,
        null
    )
  }

  /**
   * Rejects null like the params adapter, then writes every field, including jsonrpc, even when it
   * holds its default value.
   */
  override fun toJson(writer: JsonWriter, value_: RelayDTO.Subscription.Result.Acknowledgement?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    this.idAdapter.toJson(writer, value_.id)
    writer.name("jsonrpc")
    jsonrpcAdapter.toJson(writer, value_.jsonrpc)
    writer.name("result")
    resultAdapter.toJson(writer, value_.result)
    writer.endObject()
  }

  override fun toString(): String = buildString(66) {
      append("GeneratedJsonAdapter(").append("RelayDTO.Subscription.Result.Acknowledgement").append(')')
    }
}
