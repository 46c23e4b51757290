/*
 * Reads a JSON object with id, jsonrpc, method and params into a RelayDTO.ApproveSession.Request,
 * and writes one back as those four fields. fromJson tracks which of id, jsonrpc and method
 * arrived in a bit mask. If all three arrived, it calls the plain constructor; otherwise it uses a
 * reflective defaults constructor, which it finds once and keeps in cachedConstructor.
 */
package com.valtatix.foundation.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class RelayDTO_ApproveSession_RequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RelayDTO.ApproveSession.Request>() {
    /**
     * selectName returns the index in this list, so the when branches 0 to 3 depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "jsonrpc", "method", "params")

    private val idAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "id")

    private val jsonrpcAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "jsonrpc")

    private val paramsAdapter: JsonAdapter<RelayDTO.ApproveSession.Request.Params> =
        moshi.adapter(RelayDTO.ApproveSession.Request.Params::class.java, emptySet(), "params")

    /**
     * Stored on the first call that needs defaults; volatile so other threads see the stored
     * reference.
     */
    @Volatile
    private var cachedConstructor: Constructor<RelayDTO.ApproveSession.Request>? = null

    override fun fromJson(reader: JsonReader): RelayDTO.ApproveSession.Request {
        var id: Long = 0
        var jsonrpc: String? = null
        var method: String? = null
        var params: RelayDTO.ApproveSession.Request.Params? = null
        // Starts with all bits set; bits 0, 1 and 2 are cleared as id, jsonrpc and method are
        // read, and a bit still set tells the constructor to use that parameter's default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names are dropped along with their value, whatever shape it has.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = idAdapter.fromJson(reader)
                        ?: throw unexpectedNull("id", "id", reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    jsonrpc = jsonrpcAdapter.fromJson(reader)
                        ?: throw unexpectedNull("jsonrpc", "jsonrpc", reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    // method is also a String, so the jsonrpc adapter reads it.
                    method = jsonrpcAdapter.fromJson(reader)
                        ?: throw unexpectedNull("method", "method", reader)
                    mask = mask and 4.inv()
                }

                // params clears no bit: it has no default, and a missing one throws below.
                3 -> {
                    params = paramsAdapter.fromJson(reader)
                        ?: throw unexpectedNull("params", "params", reader)
                }
            }
        }
        reader.endObject()
        // -8 is -1 with the low three bits cleared, so id, jsonrpc and method were all read and
        // the casts cannot meet null.
        if (mask == -8) {
            return RelayDTO.ApproveSession.Request(
                id,
                jsonrpc as String,
                method as String,
                params ?: throw missingProperty("params", "params", reader)
            )
        } else {
            val localConstructor: Constructor<RelayDTO.ApproveSession.Request> = this.cachedConstructor
                ?: RelayDTO.ApproveSession.Request::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType, String::class.java, String::class.java, RelayDTO.ApproveSession.Request.Params::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { this.cachedConstructor = it }
            // Example: with only id and method read, mask is -1 & ~1 & ~4 = -6, so bit 1 stays set
            // and jsonrpc takes its default; the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                id,
                jsonrpc,
                method,
                params ?: throw missingProperty("params", "params", reader),
                Integer.valueOf(mask),
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: RelayDTO.ApproveSession.Request?) {
        // A null value is refused rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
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

    override fun toString(): String {
        return "GeneratedJsonAdapter(RelayDTO.ApproveSession.Request)"
    }
}
