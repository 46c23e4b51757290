/*
 * Converts RelayDTO.Unsubscribe.Result.Acknowledgement to and from a JSON object with keys id,
 * jsonrpc and result. fromJson collects the three values and uses a bit mask to record whether
 * jsonrpc was read. If it was, the regular constructor is called. Otherwise a default-argument
 * constructor, found by reflection, receives the mask so the class's default for jsonrpc applies.
 * That constructor is cached in constructorRef after first use, and toJson writes all three keys
 * in a fixed order.
 */
package com.valtatix.foundation.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RelayDTO_Unsubscribe_Result_AcknowledgementJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RelayDTO.Unsubscribe.Result.Acknowledgement>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "jsonrpc", "result")

    private val idAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!,
        emptySet<Annotation>(), "id")

    private val jsonrpcAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet<Annotation>(), "jsonrpc")

    private val resultAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
        emptySet<Annotation>(), "result")

    @Volatile
    private var constructorRef: Constructor<RelayDTO.Unsubscribe.Result.Acknowledgement>? = null

    override fun fromJson(reader: JsonReader): RelayDTO.Unsubscribe.Result.Acknowledgement {
        var localConstructor: Constructor<RelayDTO.Unsubscribe.Result.Acknowledgement>? = constructorRef
        var idValue: Long? = null
        var jsonrpcValue: String? = null
        var resultValue: Boolean? = null
        // This starts with every bit set: 0xffffffffL truncated to Int is -1. Only bit 1, the
        // position of jsonrpc among the constructor parameters, is ever cleared.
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
                    // id is non-null in constructor. Throw if null.
                    idValue = idAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    // jsonrpc has a default value; clear its mask bit once it is read.
                    jsonrpcValue = jsonrpcAdapter.fromJson(reader)
                    if (jsonrpcValue == null) {
                        throw Util.unexpectedNull("jsonrpc", "jsonrpc", reader)
                    }
                    // -1 and 0xfffffffd gives -3, so after a non-null jsonrpc the mask equals the
                    // value tested after endObject.
                    localMask = localMask and 0xfffffffdL.toInt()
                }
                2 -> {
                    // result is non-null in constructor. Throw if null.
                    resultValue = resultAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("result", "result", reader)
                }
            }
        }
        reader.endObject()

        // mask == -3 means every defaulted field was present, so the primary constructor can be used
        if (localMask == 0xfffffffdL.toInt()) {
            // jsonrpcValue cannot be null on this path because the mask bit is cleared only after
            // a non-null read. id and result still throw missingProperty if their keys were
            // absent.
            return RelayDTO.Unsubscribe.Result.Acknowledgement(
                id = idValue ?: throw Util.missingProperty("id", "id", reader),
                jsonrpc = jsonrpcValue!!,
                result = resultValue ?: throw Util.missingProperty("result", "result", reader)
            )
        }

        // Otherwise, we do the "defaults + masked constructor" approach
        if (localConstructor == null) {
            // The lookup matches the signature Kotlin gives a default-argument constructor: the
            // three properties, an Int mask and a marker, which newInstance fills with null. When
            // jsonrpc is absent the mask stays -1, and the null jsonrpcValue is passed in its
            // place.
            localConstructor = RelayDTO.Unsubscribe.Result.Acknowledgement::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        }

        // Instantiate with mask logic
        return localConstructor.newInstance(
            idValue ?: throw Util.missingProperty("id", "id", reader),
            jsonrpcValue, // can be null if localMask bit is set
            resultValue ?: throw Util.missingProperty("result", "result", reader),
            localMask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: RelayDTO.Unsubscribe.Result.Acknowledgement?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("jsonrpc")
        jsonrpcAdapter.toJson(writer, value_.jsonrpc)
        writer.name("result")
        resultAdapter.toJson(writer, value_.result)
        writer.endObject()
    }

    override fun toString(): String = buildString(65) {
        append("GeneratedJsonAdapter(").append("RelayDTO.Unsubscribe.Result.Acknowledgement").append(')')
    }
}
