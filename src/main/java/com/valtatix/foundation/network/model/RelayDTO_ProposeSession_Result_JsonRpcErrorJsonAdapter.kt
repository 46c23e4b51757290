/*
 * Maps RelayDTO.ProposeSession.Result.JsonRpcError to and from a JSON object holding jsonrpc,
 * error and id, where error is decoded by the RelayDTO.Error adapter obtained from Moshi. fromJson
 * accepts keys in any order, skips unknown ones and throws on explicit nulls. Once the object
 * ends, error and id must have been seen, while a missing jsonrpc is left to the class default.
 * That default is reached through a reflective constructor cached in constructorRef, which is used
 * only when the jsonrpc bit of the mask is still set. toJson writes jsonrpc, error and id in that
 * order.
 */
package com.valtatix.foundation.network.model

import java.lang.reflect.Constructor

class RelayDTO_ProposeSession_Result_JsonRpcErrorJsonAdapter(
    moshi: com.squareup.moshi.Moshi,
) : com.squareup.moshi.JsonAdapter<RelayDTO.ProposeSession.Result.JsonRpcError>() {
    /**
     * This order sets the selectName indices: 0 is jsonrpc, 1 is error and 2 is id.
     */
    private val options = com.squareup.moshi.JsonReader.Options.of("jsonrpc", "error", "id")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet<Annotation>(), "jsonrpc")

    private val errorAdapter = moshi.adapter<RelayDTO.Error>(RelayDTO.Error::class.java, emptySet<Annotation>(), "error")

    private val idAdapter = moshi.adapter<Long>(Long::class.java, emptySet<Annotation>(), "id")

    /**
     * Cached after the first reflective lookup, so later payloads without jsonrpc skip
     * getDeclaredConstructor.
     */
    @Volatile
    private var constructorRef: Constructor<RelayDTO.ProposeSession.Result.JsonRpcError>? = null

    override fun fromJson(reader: com.squareup.moshi.JsonReader): RelayDTO.ProposeSession.Result.JsonRpcError {
        var result0: String? = null
        var result1: RelayDTO.Error? = null
        var result2: Long? = null
        // A cleared bit marks a defaulted parameter that was present in the JSON
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    result0 =
                        stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                            "jsonrpc", "jsonrpc", reader
                        )
                    // jsonrpc is the first constructor parameter, so it owns bit 0 (value 1).
                    mask = mask and 1.inv()
                }
                1 -> {
                    // error and id clear no bit, because they have no default and are checked
                    // after the loop.
                    result1 =
                        errorAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                            "error", "error", reader
                        )
                }
                2 -> {
                    result2 =
                        idAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                            "id", "id", reader
                        )
                }
            }
        }
        reader.endObject()
        // True only when jsonrpc was read, since -1 and ~1 gives ~1; this also makes the String
        // cast hold.
        if (mask == 1.inv()) {
            return RelayDTO.ProposeSession.Result.JsonRpcError(
                result0 as String,
                result1
                    ?: throw com.squareup.moshi.internal.Util.missingProperty("error", "error", reader),
                result2 ?: throw com.squareup.moshi.internal.Util.missingProperty("id", "id", reader)
            )
        }
        val localConstructor = constructorRef
            ?: (RelayDTO.ProposeSession.Result.JsonRpcError::class.java.getDeclaredConstructor(
                String::class.java,
                RelayDTO.Error::class.java,
                Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it })
        // result0 may be null here, and with bit 0 still set the constructor replaces it with the
        // default; a missing error or id still throws.
        return localConstructor.newInstance(
            result0,
            result1
                ?: throw com.squareup.moshi.internal.Util.missingProperty("error", "error", reader),
            result2 ?: throw com.squareup.moshi.internal.Util.missingProperty("id", "id", reader),
            mask,
            null
        )
    }

    override fun toJson(
        writer: com.squareup.moshi.JsonWriter,
        value: RelayDTO.ProposeSession.Result.JsonRpcError?
    ) {
        // Null is rejected; use nullSafe() to allow writing JSON null.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("jsonrpc")
        stringAdapter.toJson(writer, value.jsonrpc)
        writer.name("error")
        errorAdapter.toJson(writer, value.error)
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RelayDTO.ProposeSession.Result.JsonRpcError)"
}
