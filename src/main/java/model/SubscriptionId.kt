package model

/**
 * The id the relay hands back for a subscription; irn_subscription messages and irn_unsubscribe
 * name the subscription by it.
 */
data class SubscriptionId(val id: String)
