/*
 * Reads and writes CoreNotifyParams.SubscriptionsChangedParams as a JSON object holding the one
 * required string subscriptionsChangedAuth. The loop in fromJson consumes the object key by key: a
 * matching key goes through stringAdapter and any other key is skipped with its value. The
 * missing-key check runs only after the object is closed. toJson emits the key and its value
 * through the same string adapter.
 */
package com.valtatix.android.internal.common.model.params

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CoreNotifyParams_SubscriptionsChangedParamsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CoreNotifyParams.SubscriptionsChangedParams>() {
    /**
     * selectName gives 0 for subscriptionsChangedAuth and -1 for every other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("subscriptionsChangedAuth")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "subscriptionsChangedAuth")

    override fun toString(): String = "GeneratedJsonAdapter(CoreNotifyParams.SubscriptionsChangedParams)"

    /**
     * The reader must be positioned at an object, since beginObject runs first.
     */
    override fun fromJson(reader: JsonReader): CoreNotifyParams.SubscriptionsChangedParams {
        var subscriptionsChangedAuth: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null is rejected here, and if the key repeats, the last string
                    // read is kept.
                    subscriptionsChangedAuth = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subscriptionsChangedAuth", "subscriptionsChangedAuth", reader)
                }
                -1 -> {
                    // When selectName returns -1 the name is still pending, so skipName and
                    // skipValue together remove the whole pair.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Input of {"a":true} leaves the value null after the loop, so a missing-property error is
        // thrown instead of building the object.
        return CoreNotifyParams.SubscriptionsChangedParams(
            subscriptionsChangedAuth = subscriptionsChangedAuth
                    ?: throw Util.missingProperty("subscriptionsChangedAuth", "subscriptionsChangedAuth", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: CoreNotifyParams.SubscriptionsChangedParams?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The output always holds exactly one key, whatever keys the parsed input carried.
        writer.beginObject()
        writer.name("subscriptionsChangedAuth")
        stringAdapter.toJson(writer, value_.subscriptionsChangedAuth)
        writer.endObject()
    }
}
