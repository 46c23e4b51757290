/*
 * Maps SignParams.ExtendParams to and from a single-key JSON object such as {"expiry":123},
 * delegating the number itself to Moshi's Long adapter. Unknown keys are skipped. A null or absent
 * expiry throws instead of falling back to a default.
 */
package com.valtatix.sign.common.model.vo.clientsync.session.params

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SignParams_ExtendParamsJsonAdapter(moshi: Moshi) : JsonAdapter<SignParams.ExtendParams>() {
    /**
     * Index 0 is "expiry", and any other key yields -1.
     */
    private val expiryPropOptions: JsonReader.Options = JsonReader.Options.of("expiry")

    private val expiryAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "expiry")

    override fun toJson(writer: JsonWriter, value: SignParams.ExtendParams?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("expiry")
        expiryAdapter.toJson(writer, value.expiry)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): SignParams.ExtendParams? {
        var expiry: Long? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(expiryPropOptions)) {
                // For example, {"expiry":null} throws here. {"other":1} passes the loop with
                // expiry still null and throws as missing when the object is built.
                0 -> expiry = expiryAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("expiry", "expiry", reader)
                -1 -> {
                    // The unmatched name is still pending after selectName, so it is skipped
                    // before its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return SignParams.ExtendParams(
            expiry ?: throw Util.missingProperty("expiry", "expiry", reader)
        )
    }

    override fun toString(): String =
        buildString(45) { append("GeneratedJsonAdapter(").append("SignParams.ExtendParams").append(')') }
}
