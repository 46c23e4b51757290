/*
 * Serialises CoreNotifyParams.MessageParams as a JSON object carrying the single string
 * messageAuth, and parses it back. fromJson reads keys until the object ends, routes a messageAuth
 * value through stringAdapter, and skips everything else. Only after endObject does it check that
 * messageAuth was seen.
 */
package com.valtatix.android.internal.common.model.params

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CoreNotifyParams_MessageParamsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CoreNotifyParams.MessageParams>() {
    /**
     * Holds the only accepted key name, so any other name makes selectName return -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("messageAuth")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "messageAuth")

    override fun toString(): String = "GeneratedJsonAdapter(CoreNotifyParams.MessageParams)"

    override fun fromJson(reader: JsonReader): CoreNotifyParams.MessageParams {
        var messageAuth: String? = null
        reader.beginObject()
        // A duplicate messageAuth key is read again and replaces the earlier value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A present key with value null fails here with an unexpected-null error.
                    messageAuth = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("messageAuth",
                        "messageAuth", reader)
                }
                -1 -> {
                    // Skipping the name first is required, since selectName returned -1 without
                    // consuming it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without messageAuth, such as {"other":2}, ends the loop with the variable null
        // and fails here.
        return CoreNotifyParams.MessageParams(
            messageAuth = messageAuth ?: throw Util.missingProperty("messageAuth", "messageAuth", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: CoreNotifyParams.MessageParams?) {
        // The value must be non-null, because writing starts by reading messageAuth from it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("messageAuth")
        stringAdapter.toJson(writer, value_.messageAuth)
        writer.endObject()
    }
}
