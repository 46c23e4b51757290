/*
 * Reads and writes a RelayDTO.ProposeSession.Request as a JSON object with the keys id, jsonrpc,
 * method and params, passing each value to an adapter obtained from the given Moshi instance.
 * fromJson collects the values in local variables and uses a bit mask to track which of the
 * defaulted fields (id, jsonrpc and method) it has seen. It then builds the object through the
 * ordinary constructor, or, when any of those fields is missing, through a defaults constructor
 * found by reflection and cached in constructorRef. toJson writes all four keys in a fixed order.
 */
package com.valtatix.foundation.network.model

import java.lang.reflect.Constructor

class RelayDTO_ProposeSession_RequestJsonAdapter(
    moshi: com.squareup.moshi.Moshi,
) : com.squareup.moshi.JsonAdapter<RelayDTO.ProposeSession.Request>() {
    /**
     * The position in this list sets the selectName results handled below: 0 is id, 1 is jsonrpc,
     * 2 is method and 3 is params.
     */
    private val options = com.squareup.moshi.JsonReader.Options.of("id", "jsonrpc", "method", "params")

    private val idAdapter = moshi.adapter<Long>(Long::class.java, emptySet<Annotation>(), "id")

    /**
     * One adapter serves both jsonrpc and method, since both are plain strings.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet<Annotation>(), "jsonrpc")

    private val paramsAdapter = moshi.adapter<RelayDTO.ProposeSession.Request.Params>(RelayDTO.ProposeSession.Request.Params::class.java, emptySet<Annotation>(), "params")

    @Volatile
    private var constructorRef: Constructor<RelayDTO.ProposeSession.Request>? = null

    override fun fromJson(reader: com.squareup.moshi.JsonReader): RelayDTO.ProposeSession.Request {
        // 0L is only a placeholder: when id is absent its mask bit stays set, and the defaults
        // constructor ignores this value.
        var result0: Long = 0L
        var result1: String? = null
        var result2: String? = null
        var result3: RelayDTO.ProposeSession.Request.Params? = null
        // A cleared bit marks a defaulted parameter that was present in the JSON
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed together with their values, so the reader stays
                    // positioned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val resultField = idAdapter.fromJson(reader)
                    if (resultField == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("id", "id", reader)
                    } else {
                        result0 = resultField
                        mask = mask and 0x1.inv()
                    }
                }
                1 -> {
                    result1 =
                        stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                            "jsonrpc", "jsonrpc", reader
                        )
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    result2 =
                        stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                            "method", "method", reader
                        )
                    mask = mask and 0x4.inv()
                }
                // params sets no mask bit because it has no default, so its absence is reported
                // after the loop instead.
                3 -> result3 =
                    paramsAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                        "params",
                        "params",
                        reader
                    )
            }
        }
        reader.endObject()
        // Equality means bits 0, 1 and 2 were all cleared, so id, jsonrpc and method were all read
        // and the casts cannot fail; JSON lacking only jsonrpc leaves mask at ~5 rather than ~7
        // and falls to the defaults path.
        if (mask == 0x7.inv()) {
            return RelayDTO.ProposeSession.Request(
                result0, result1 as String, result2 as String, result3 ?: throw com.squareup.moshi.internal.Util.missingProperty(
                    "params", "params", reader
                )
            )
        }
        // The extra Int and marker parameters select the constructor that takes the mask; a set
        // bit tells it to use the declared default for that position, such as jsonrpc when result1
        // is still null.
        val localConstructor = constructorRef
            ?: (RelayDTO.ProposeSession.Request::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                RelayDTO.ProposeSession.Request.Params::class.java,
                Int::class.javaPrimitiveType,
                com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it })
        return localConstructor.newInstance(
            result0,
            result1,
            result2,
            result3 ?: throw com.squareup.moshi.internal.Util.missingProperty(
                "params", "params", reader
            ),
            mask,
            null
        )
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value: RelayDTO.ProposeSession.Request?) {
        // Null is rejected rather than written as JSON null; callers who want JSON null wrap the
        // adapter with nullSafe().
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
        writer.name("method")
        stringAdapter.toJson(writer, value.method)
        writer.name("params")
        paramsAdapter.toJson(writer, value.params)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RelayDTO.ProposeSession.Request)"
}
