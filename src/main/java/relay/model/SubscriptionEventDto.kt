package relay.model

/**
 * An irn_subscription call as the relay client hands it on: the JSON-RPC id and method, and the
 * subscription's id and data with the topic unwrapped to its string.
 */
data class SubscriptionEventDto(@JvmField val id: Long, val jsonrpc: String, val method: String, val params: SubscriptionPayloadDto)

data class SubscriptionPayloadDto(val subscriptionId: String, val subscriptionData: SubscriptionDataDto)

/**
 * attestation is nullable, as the relay may send none; publishedAt and tag are kept as sent.
 */
data class SubscriptionDataDto(val topic: String, val message: String, val publishedAt: Long, val attestation: String?, val tag: Int)
