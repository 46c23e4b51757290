/*
 * Converts CoreNotifyParams.SubscribeParams to and from a JSON object whose one required property
 * is the string subscriptionAuth. Reading matches each key against options, delegates the value to
 * stringAdapter, and skips unknown keys. A null value and an absent key are reported as different
 * errors. Writing outputs the object with only that one key.
 */
package com.valtatix.android.internal.common.model.params

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CoreNotifyParams_SubscribeParamsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CoreNotifyParams.SubscribeParams>() {
    /**
     * Index 0 here is the value the when in fromJson expects for subscriptionAuth.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("subscriptionAuth")

    /**
     * The "subscriptionAuth" argument names the property this adapter serves.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "subscriptionAuth")

    override fun toString(): String = "GeneratedJsonAdapter(CoreNotifyParams.SubscribeParams)"

    override fun fromJson(reader: JsonReader): CoreNotifyParams.SubscribeParams {
        var subscriptionAuth: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // For {"subscriptionAuth":null} the adapter yields null, and an
                    // unexpected-null error is thrown.
                    subscriptionAuth = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subscriptionAuth",
                        "subscriptionAuth", reader)
                }
                -1 -> {
                    // The unknown name and its whole value, including any nested object, are
                    // skipped so the next key lines up.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Construction runs only after endObject, so the non-null check covers a key that never
        // appeared.
        return CoreNotifyParams.SubscribeParams(
            subscriptionAuth = subscriptionAuth ?: throw Util.missingProperty("subscriptionAuth", "subscriptionAuth",
                reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: CoreNotifyParams.SubscribeParams?) {
        // Non-null input is required, since every property is read from it unconditionally.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("subscriptionAuth")
        stringAdapter.toJson(writer, value_.subscriptionAuth)
        writer.endObject()
    }
}
