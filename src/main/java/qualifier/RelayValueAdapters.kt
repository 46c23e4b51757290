/*
 * Moshi adapters mapping relay values to bare JSON primitives: Topic and SubscriptionId become
 * strings and Ttl a number of seconds. Topic and SubscriptionId each have a qualified pair, used
 * where a field carries the matching qualifier annotation, and an unqualified pair for plain
 * fields; both pairs write the same form.
 */
package qualifier

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import model.SubscriptionId
import model.Topic
import model.Ttl

/**
 * Moshi adapters that write [Topic], [SubscriptionId] and [Ttl] as plain JSON values, with and
 * without their qualifiers.
 */
object RelayValueAdapters {
    @ToJson fun topicToJson(@TopicQualifier topic: Topic): String = topic.value
    @FromJson @TopicQualifier fun topicFromJson(value: String): Topic = Topic(value)
    @ToJson fun plainTopicToJson(topic: Topic): String = topic.value
    @FromJson fun plainTopicFromJson(value: String): Topic = Topic(value)

    @ToJson fun subscriptionIdToJson(@SubscriptionIdQualifier id: SubscriptionId): String = id.id
    @FromJson @SubscriptionIdQualifier fun subscriptionIdFromJson(value: String): SubscriptionId = SubscriptionId(value)
    @ToJson fun plainSubscriptionIdToJson(id: SubscriptionId): String = id.id
    @FromJson fun plainSubscriptionIdFromJson(value: String): SubscriptionId = SubscriptionId(value)

    @ToJson fun ttlToJson(ttl: Ttl): Long = ttl.seconds
    @FromJson fun ttlFromJson(value: Long): Ttl = Ttl(value)
}
