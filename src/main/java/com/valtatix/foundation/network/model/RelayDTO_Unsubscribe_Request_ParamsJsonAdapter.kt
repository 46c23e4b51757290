/*
 * Converts RelayDTO.Unsubscribe.Request.Params to and from a JSON object keyed "topic" and "id",
 * where "id" carries the subscriptionId property. Both values go through adapters that the Moshi
 * instance resolves at construction with TopicQualifier and SubscriptionIdQualifier, so those
 * qualified adapters decide the inner encoding. Reading accepts the keys in any order and skips
 * unknown ones, while writing emits topic, then id.
 */
package com.valtatix.foundation.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import model.Topic
import model.SubscriptionId
import qualifier.SubscriptionIdQualifier
import qualifier.TopicQualifier

class RelayDTO_Unsubscribe_Request_ParamsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RelayDTO.Unsubscribe.Request.Params>() {
    /**
     * selectName returns each name's index, so 0 must stay "topic" and 1 "id" to match the
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("topic", "id")

    private val topicAdapter: JsonAdapter<Topic> = moshi.adapter(Topic::class.java,
        setOf(TopicQualifier()), "topic")

    private val subscriptionIdAdapter: JsonAdapter<SubscriptionId> =
        moshi.adapter(SubscriptionId::class.java, setOf(SubscriptionIdQualifier()), "subscriptionId")

    override fun fromJson(reader: JsonReader): RelayDTO.Unsubscribe.Request.Params {
        var topic: Topic? = null
        var subscriptionId: SubscriptionId? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, and an explicit JSON null for either
            // key throws unexpectedNull.
            when (reader.selectName(options)) {
                0 -> {
                    topic = topicAdapter.fromJson(reader) ?: throw Util.unexpectedNull("topic", "topic", reader)
                }
                1 -> subscriptionId = subscriptionIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subscriptionId",
                    "id", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys are checked only after endObject, so a missing topic or id throws
        // missingProperty once the object has been fully consumed.
        return RelayDTO.Unsubscribe.Request.Params(
            topic = topic ?: throw Util.missingProperty("topic", "topic", reader),
            subscriptionId = subscriptionId ?: throw Util.missingProperty("subscriptionId", "id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RelayDTO.Unsubscribe.Request.Params?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("topic")
        topicAdapter.toJson(writer, value_.topic)
        writer.name("id")
        subscriptionIdAdapter.toJson(writer, value_.subscriptionId)
        writer.endObject()
    }

    /**
     * Capacity 57 is the exact length of the appended parts: 21 + 35 + 1 characters.
     */
    override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter(").append("RelayDTO.Unsubscribe.Request.Params").append(')')
    }
}
