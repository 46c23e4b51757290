/*
 * Converts SignParams.EventParams to and from a JSON object with "event" and "chainId" keys,
 * passing each value to the Moshi adapter looked up for its type at construction. Reading collects
 * both fields in local variables and skips unknown keys. It builds the object only after the
 * closing brace is consumed. Writing emits both keys in a fixed order.
 */
package com.valtatix.sign.common.model.vo.clientsync.session.params

import com.valtatix.sign.common.model.vo.clientsync.session.payload.SessionEventVO
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SignParams_EventParamsJsonAdapter(moshi: Moshi) : JsonAdapter<SignParams.EventParams>() {
    /**
     * Index 0 matches "event" and index 1 matches "chainId", so the branches in fromJson depend on
     * this order.
     */
    private val nameOptions: JsonReader.Options = JsonReader.Options.of("event", "chainId")

    private val eventAdapter: JsonAdapter<SessionEventVO> =
        moshi.adapter(SessionEventVO::class.java, emptySet(), "event")
    private val chainIdAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "chainId")

    override fun fromJson(reader: JsonReader): SignParams.EventParams? {
        var event: SessionEventVO? = null
        var chainId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(nameOptions)) {
                // An explicit JSON null fails here as an unexpected null, while an absent key
                // fails later as a missing property. If a key appears twice, the last value read
                // wins.
                0 -> event = eventAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "event", "event", reader)
                1 -> chainId = chainIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "chainId", "chainId", reader)
                -1 -> {
                    // selectName does not consume an unmatched name, so it must be skipped before
                    // its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return SignParams.EventParams(
            event ?: throw Util.missingProperty("event", "event", reader),
            chainId ?: throw Util.missingProperty("chainId", "chainId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SignParams.EventParams?) {
        if (value == null) {
            // Callers that may hold null must wrap this adapter with nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("event")
        eventAdapter.toJson(writer, value.event)
        writer.name("chainId")
        chainIdAdapter.toJson(writer, value.chainId)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(44) { append("GeneratedJsonAdapter(").append("SignParams.EventParams").append(')') }
}
