/*
 * Converts RelayDTO.ProposeSession.Result.Acknowledgement to and from a JSON object with the keys
 * id, jsonrpc and result. fromJson reads the keys in any order, skips unknown ones and rejects
 * explicit nulls. It then checks that id and result were present, since only jsonrpc is tracked as
 * defaulted. When jsonrpc was read, the plain constructor is called; otherwise a mask-taking
 * constructor, found by reflection and cached in constructorRef, lets the class supply its
 * default. toJson writes the three keys back in a fixed order.
 */
package com.valtatix.foundation.network.model

import java.lang.reflect.Constructor

class RelayDTO_ProposeSession_Result_AcknowledgementJsonAdapter(
    moshi: com.squareup.moshi.Moshi,
) : com.squareup.moshi.JsonAdapter<RelayDTO.ProposeSession.Result.Acknowledgement>() {
    /**
     * The position in this list is the selectName index: 0 is id, 1 is jsonrpc and 2 is result.
     */
    private val options = com.squareup.moshi.JsonReader.Options.of("id", "jsonrpc", "result")

    private val idAdapter = moshi.adapter<Long>(Long::class.java, emptySet<Annotation>(), "id")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet<Annotation>(), "jsonrpc")

    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet<Annotation>(), "result")

    /**
     * Looked up once, on the first payload that is missing jsonrpc, and then reused.
     */
    @Volatile
    private var constructorRef: Constructor<RelayDTO.ProposeSession.Result.Acknowledgement>? = null

    override fun fromJson(reader: com.squareup.moshi.JsonReader): RelayDTO.ProposeSession.Result.Acknowledgement {
        var result0: Long? = null
        var result1: String? = null
        var result2: Boolean? = null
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
                    // id clears no mask bit because it has no default; its absence is caught after
                    // the loop.
                    result0 =
                        idAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                            "id", "id", reader
                        )
                }
                1 -> {
                    result1 =
                        stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                            "jsonrpc", "jsonrpc", reader
                        )
                    // This clears bit 1 (value 2), which matches jsonrpc being the constructor's
                    // second parameter.
                    mask = mask and 2.inv()
                }
                2 -> {
                    result2 =
                        booleanAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                            "result", "result", reader
                        )
                }
            }
        }
        reader.endObject()
        // Only the jsonrpc bit can be cleared, so equality means jsonrpc was read and the cast
        // holds; for {"id":5,"result":true} the mask stays -1 and the defaults path runs.
        if (mask == 2.inv()) {
            return RelayDTO.ProposeSession.Result.Acknowledgement(
                result0 ?: throw com.squareup.moshi.internal.Util.missingProperty("id", "id", reader),
                result1 as String,
                result2 ?: throw com.squareup.moshi.internal.Util.missingProperty("result", "result", reader),
            )
        }
        val localConstructor = constructorRef
            ?: (RelayDTO.ProposeSession.Result.Acknowledgement::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it })
        // Both paths enforce id and result, so a payload missing either one fails with
        // missingProperty even when jsonrpc was defaulted; the mask is passed unchanged, with its
        // unused high bits still set.
        return localConstructor.newInstance(
            result0 ?: throw com.squareup.moshi.internal.Util.missingProperty("id", "id", reader),
            result1,
            result2 ?: throw com.squareup.moshi.internal.Util.missingProperty("result", "result", reader),
            mask,
            null
        )
    }

    override fun toJson(
        writer: com.squareup.moshi.JsonWriter,
        value: RelayDTO.ProposeSession.Result.Acknowledgement?
    ) {
        // Null is refused here; wrap the adapter with nullSafe() to emit JSON null.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("jsonrpc")
        stringAdapter.toJson(writer, value.jsonrpc)
        writer.name("result")
        booleanAdapter.toJson(writer, value.result)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RelayDTO.ProposeSession.Result.Acknowledgement)"
}
