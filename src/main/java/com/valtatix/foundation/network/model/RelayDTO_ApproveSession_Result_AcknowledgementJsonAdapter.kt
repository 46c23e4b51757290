/*
 * Reads a JSON object with id, jsonrpc and result into a
 * RelayDTO.ApproveSession.Result.Acknowledgement, and writes one back as those three fields. Only
 * jsonrpc is tracked in the bit mask, while id and result must be present. When jsonrpc is
 * missing, the object is built through a reflective constructor that is found once and kept in
 * cachedConstructor.
 */
package com.valtatix.foundation.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class RelayDTO_ApproveSession_Result_AcknowledgementJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RelayDTO.ApproveSession.Result.Acknowledgement>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "jsonrpc", "result")

    private val idAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "id")

    private val jsonrpcAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "jsonrpc")

    private val resultAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "result")

    @Volatile
    private var cachedConstructor: java.lang.reflect.Constructor<RelayDTO.ApproveSession.Result.Acknowledgement>? = null

    override fun fromJson(reader: JsonReader): RelayDTO.ApproveSession.Result.Acknowledgement {
        // Nullable, so a missing id can be told apart from one read as zero.
        var id: Long? = null
        var jsonrpc: String? = null
        var result: Boolean? = null
        // Only bit 1 is ever cleared here; every other bit stays set.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // id and result clear no bit: they have no default and are checked for presence
                // after the loop.
                0 -> id = idAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                1 -> {
                    jsonrpc = jsonrpcAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "jsonrpc",
                        "jsonrpc",
                        reader
                    )
                    mask = mask and 0xFFFFFFFD.toInt() // clears bit 1: jsonrpc was present
                }

                2 -> result = resultAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "result",
                    "result",
                    reader
                )
            }
        }
        reader.endObject()
        // 0xFFFFFFFD is -3, the mask after jsonrpc was read; the plain constructor then runs, and
        // only id or result can still be missing.
        if (mask == 0xFFFFFFFD.toInt()) {
            if (id == null) throw missingProperty("id", "id", reader)
            return RelayDTO.ApproveSession.Result.Acknowledgement(
                id,
                jsonrpc as String,
                result ?: throw missingProperty("result", "result", reader)
            )
        }

        // Reached only when jsonrpc was absent, so the mask is still -1 and bit 1 tells the
        // constructor to use the jsonrpc default.
        val localConstructor = cachedConstructor ?: run {
            RelayDTO.ApproveSession.Result.Acknowledgement::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, // mask
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { cachedConstructor = it }
        }
        // The mask is boxed here for the reflective call, and the trailing null fills the marker
        // parameter.
        return localConstructor.newInstance(
            id ?: throw missingProperty("id", "id", reader),
            jsonrpc,
            result ?: throw missingProperty("result", "result", reader),
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: RelayDTO.ApproveSession.Result.Acknowledgement?) {
        // A null value is refused rather than written as JSON null.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("jsonrpc")
        jsonrpcAdapter.toJson(writer, value_.jsonrpc)
        writer.name("result")
        resultAdapter.toJson(writer, value_.result)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RelayDTO.ApproveSession.Result.Acknowledgement)"
}
