/*
 * Converts between a JSON object and CoreNotifyParams.DeleteParams, whose one mapped property is
 * the string deleteAuth. fromJson scans the object's keys against options, hands a matching value
 * to stringAdapter, and builds the result only after the closing brace. toJson writes that same
 * single key back through the same adapter.
 */
package com.valtatix.android.internal.common.model.params

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CoreNotifyParams_DeleteParamsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CoreNotifyParams.DeleteParams>() {
    /**
     * The position of "deleteAuth" in this list, 0, is the value selectName returns for it and the
     * branch matched in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("deleteAuth")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "deleteAuth")

    override fun toString(): String = "GeneratedJsonAdapter(CoreNotifyParams.DeleteParams)"

    override fun fromJson(reader: JsonReader): CoreNotifyParams.DeleteParams {
        var deleteAuth: String? = null
        reader.beginObject()
        // If deleteAuth appears twice, each later value overwrites the earlier one, so the last
        // wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null value fails here, while an absent key is caught after the
                    // loop.
                    deleteAuth = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deleteAuth", "deleteAuth",
                        reader)
                }
                -1 -> {
                    // selectName consumes nothing when it returns -1, so both the unknown name and
                    // its value are skipped here: {"x":1,"deleteAuth":"a"} yields deleteAuth "a".
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Input of {} leaves deleteAuth null, so construction fails with a missing-property error.
        return CoreNotifyParams.DeleteParams(
            deleteAuth = deleteAuth ?: throw Util.missingProperty("deleteAuth", "deleteAuth", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: CoreNotifyParams.DeleteParams?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deleteAuth")
        stringAdapter.toJson(writer, value_.deleteAuth)
        writer.endObject()
    }
}
