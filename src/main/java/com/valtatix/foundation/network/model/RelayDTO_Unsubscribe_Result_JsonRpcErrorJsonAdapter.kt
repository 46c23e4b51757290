/*
 * Converts RelayDTO.Unsubscribe.Result.JsonRpcError to and from a JSON object with keys jsonrpc,
 * error and id, with the nested error object handled by the RelayDTO.Error adapter from Moshi.
 * fromJson uses a bit mask to record whether jsonrpc arrived. If it did, the regular constructor
 * runs. Otherwise a default-argument constructor, looked up once by reflection and cached in
 * constructorRef, receives the mask. toJson writes the keys in the order jsonrpc, error, id.
 */
package com.valtatix.foundation.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RelayDTO_Unsubscribe_Result_JsonRpcErrorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RelayDTO.Unsubscribe.Result.JsonRpcError>() {
    /**
     * The index order here differs from the Acknowledgement adapter: 0 is jsonrpc, 1 error and 2
     * id, and the when branches depend on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("jsonrpc", "error", "id")

    private val jsonrpcAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet<Annotation>(), "jsonrpc")

    private val errorAdapter: JsonAdapter<RelayDTO.Error> = moshi.adapter(RelayDTO.Error::class.java,
        emptySet<Annotation>(), "error")

    private val idAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!,
        emptySet<Annotation>(), "id")

    @Volatile
    private var constructorRef: Constructor<RelayDTO.Unsubscribe.Result.JsonRpcError>? = null

    override fun fromJson(reader: JsonReader): RelayDTO.Unsubscribe.Result.JsonRpcError {
        var localConstructor = constructorRef
        var jsonrpcValue: String? = null
        var errorValue: RelayDTO.Error? = null
        var idValue: Long? = null
        // This evaluates to -1 with all bits set, where bit 0 stands for jsonrpc, the first
        // constructor parameter.
        var localMask = ((-1).toLong() and 0xffffffffL).toInt()

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // jsonrpc has a default value; clear its mask bit once it is read.
                    jsonrpcValue = jsonrpcAdapter.fromJson(reader)
                    if (jsonrpcValue == null) {
                        throw Util.unexpectedNull("jsonrpc", "jsonrpc", reader)
                    }
                    // -1 and 0xfffffffe gives -2, the value tested after endObject to pick the
                    // regular constructor.
                    localMask = localMask and 0xfffffffeL.toInt()
                }
                1 -> {
                    // error is non-null
                    errorValue = errorAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("error", "error", reader)
                }
                2 -> {
                    // id is non-null
                    idValue = idAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                }
            }
        }
        reader.endObject()

        // mask == -2 means every defaulted field was present, so the primary constructor can be used
        if (localMask == 0xfffffffeL.toInt()) {
            // The mask is never changed for error and id, so on either path a missing key throws
            // missingProperty and a repeated key keeps its last value.
            return RelayDTO.Unsubscribe.Result.JsonRpcError(
                jsonrpc = jsonrpcValue!!,
                error = errorValue ?: throw Util.missingProperty("error", "error", reader),
                id = idValue ?: throw Util.missingProperty("id", "id", reader)
            )
        }

        // Otherwise, use the “defaults + mask” approach
        if (localConstructor == null) {
            // The signature is String, RelayDTO.Error and primitive long, then the Int mask and
            // Moshi's constructor marker. newInstance passes the mask still at -1 and null for the
            // marker, letting the class fill in the absent jsonrpc.
            localConstructor = RelayDTO.Unsubscribe.Result.JsonRpcError::class.java.getDeclaredConstructor(
                String::class.java,
                RelayDTO.Error::class.java,
                Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        }

        return localConstructor.newInstance(
            jsonrpcValue,
            errorValue ?: throw Util.missingProperty("error", "error", reader),
            idValue ?: throw Util.missingProperty("id", "id", reader),
            localMask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: RelayDTO.Unsubscribe.Result.JsonRpcError?) {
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

    /**
     * 62 = 21 for the prefix + 40 for the type name + 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(62) {
        append("GeneratedJsonAdapter(").append("RelayDTO.Unsubscribe.Result.JsonRpcError").append(')')
    }
}
