/*
 * Maps CoreNotifyParams.GetNotificationsParams to and from a JSON object with one required string
 * key, auth. Parsing loops over the object's keys, keeps the value whose key matches options
 * through stringAdapter, and drops any other key. Writing emits just that key.
 */
package com.valtatix.android.internal.common.model.params

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CoreNotifyParams_GetNotificationsParamsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CoreNotifyParams.GetNotificationsParams>() {
    /**
     * selectName returns 0 for "auth", the only name listed here, and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("auth")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "auth")

    override fun toString(): String = "GeneratedJsonAdapter(CoreNotifyParams.GetNotificationsParams)"

    override fun fromJson(reader: JsonReader): CoreNotifyParams.GetNotificationsParams {
        var auth: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for auth is rejected at once rather than stored.
                    auth = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("auth", "auth", reader)
                }
                -1 -> {
                    // An unmatched name is left unread by selectName, so it and its value must
                    // both be consumed before the loop advances.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing auth key reaches this point still null and raises a missing-property error
        // that names auth.
        return CoreNotifyParams.GetNotificationsParams(
            auth = auth ?: throw Util.missingProperty("auth", "auth", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: CoreNotifyParams.GetNotificationsParams?) {
        // A null value is refused, so callers needing nulls must use the nullSafe wrapper the
        // message names.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("auth")
        stringAdapter.toJson(writer, value_.auth)
        writer.endObject()
    }
}
