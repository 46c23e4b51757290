/*
 * Each subtype wraps one token string under its own JSON field name. Moshi's generated adapters
 * read and write them, so the property names are the wire keys.
 */
package com.valtatix.android.internal.common.model.params

import com.squareup.moshi.JsonClass

/**
 * Params of the notify JSON-RPC calls; each carries one signed auth token.
 */
sealed class CoreNotifyParams {
    @JsonClass(generateAdapter = true)
    data class SubscribeParams(val subscriptionAuth: String) : CoreNotifyParams()

    @JsonClass(generateAdapter = true)
    data class MessageParams(val messageAuth: String) : CoreNotifyParams()

    @JsonClass(generateAdapter = true)
    data class DeleteParams(val deleteAuth: String) : CoreNotifyParams()

    @JsonClass(generateAdapter = true)
    data class SubscriptionsChangedParams(val subscriptionsChangedAuth: String) : CoreNotifyParams()

    /**
     * Unlike the others, this token's field is just auth.
     */
    @JsonClass(generateAdapter = true)
    data class GetNotificationsParams(val auth: String) : CoreNotifyParams()
}
