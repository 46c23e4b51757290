/*
 * Models, as Moshi types, every JSON-RPC message the relay client writes or reads. Each call has a
 * Request whose id defaults to a fresh generateId value and whose method defaults to the call's
 * name. It also has a Result branch for the reply, which carries the same id and is either an
 * Acknowledgement or a JsonRpcError. A subscribe acknowledgement yields the SubscriptionId that
 * later irn_subscription requests carry. An unsubscribe request sends that id back together with
 * its topic.
 */
package com.valtatix.foundation.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.valtatix.foundation.util.generateId
import model.SubscriptionId
import model.Topic
import model.Ttl
import qualifier.SubscriptionIdQualifier
import qualifier.TopicQualifier

/**
 * The relay's JSON-RPC wire messages (irn_publish, irn_subscribe, irn_subscription, irn_unsubscribe
 * and the session propose/approve calls), with their results and errors.
 */
sealed class RelayDTO {
    /**
     * Pairs a reply with its request: a Result carries the id of the Request it answers.
     */
    abstract val id: Long
    abstract val jsonrpc: String

    /**
     * The error body of a failed call, holding code and message as the relay sends them.
     */
    data class Error(val code: Int, val message: String)

    sealed class Publish : RelayDTO() {
        @JsonClass(generateAdapter = true)
        data class Request(
            override val id: Long = generateId(),
            override val jsonrpc: String = "2.0",
            val method: String = "irn_publish",
            val params: Params,
        ) : Publish() {
            /**
             * Optional fields default to null. Moshi leaves null properties out of the JSON unless
             * serializeNulls is set, so unset fields are not sent.
             */
            data class Params(
                @TopicQualifier val topic: Topic,
                val message: String,
                val ttl: Ttl,
                val tag: Int,
                val prompt: Boolean? = null,
                val correlationId: Long? = null,
                val rpcMethods: List<String>? = null,
                val chainId: String? = null,
                val txHashes: List<String>? = null,
                val contractAddresses: List<String>? = null,
            )
        }

        sealed class Result : Publish() {
            /**
             * id has no default: it comes from the reply and matches the publish request being
             * acknowledged.
             */
            data class Acknowledgement(override val id: Long, override val jsonrpc: String = "2.0", val result: Boolean) : Result()

            @JsonClass(generateAdapter = true)
            data class JsonRpcError(override val jsonrpc: String = "2.0", val error: Error, override val id: Long) : Result()
        }
    }

    sealed class Subscribe : RelayDTO() {
        @JsonClass(generateAdapter = true)
        data class Request(
            override val id: Long = generateId(),
            override val jsonrpc: String = "2.0",
            val method: String = "irn_subscribe",
            val params: Params,
        ) : Subscribe() {
            /**
             * Subscribing is per topic, and the acknowledgement returns the subscription's id.
             */
            data class Params(@TopicQualifier val topic: Topic)
        }

        sealed class Result : Subscribe() {
            data class Acknowledgement(
                override val id: Long,
                override val jsonrpc: String = "2.0",
                @SubscriptionIdQualifier val result: SubscriptionId,
            ) : Result()

            @JsonClass(generateAdapter = true)
            data class JsonRpcError(override val jsonrpc: String = "2.0", val error: Error, override val id: Long) : Result()
        }
    }

    sealed class Subscription : RelayDTO() {
        /**
         * Comes from the relay, so its id is the relay's. The generateId default only serves
         * objects built locally.
         */
        @JsonClass(generateAdapter = true)
        data class Request(
            override val id: Long = generateId(),
            override val jsonrpc: String = "2.0",
            val method: String = "irn_subscription",
            val params: Params,
        ) : Subscription() {
            @JsonClass(generateAdapter = true)
            data class Params(
                @Json(name = "id") @SubscriptionIdQualifier val subscriptionId: SubscriptionId,
                @Json(name = "data") val subscriptionData: SubscriptionData,
            ) {
                /**
                 * One published message: its topic, the message as published, the publishedAt
                 * time, an optional attestation and the tag given when it was published.
                 */
                data class SubscriptionData(
                    @TopicQualifier val topic: Topic,
                    val message: String,
                    val publishedAt: Long,
                    val attestation: String? = null,
                    val tag: Int,
                )
            }
        }

        sealed class Result : Subscription() {
            @JsonClass(generateAdapter = true)
            data class Acknowledgement(override val id: Long, override val jsonrpc: String = "2.0", val result: Boolean) : Result()

            @JsonClass(generateAdapter = true)
            data class JsonRpcError(override val jsonrpc: String = "2.0", val error: Error, override val id: Long) : Result()
        }
    }

    sealed class Unsubscribe : RelayDTO() {
        data class Request(
            override val id: Long = generateId(),
            override val jsonrpc: String = "2.0",
            val method: String = "irn_unsubscribe",
            val params: Params,
        ) : Unsubscribe() {
            @JsonClass(generateAdapter = true)
            data class Params(
                @TopicQualifier val topic: Topic,
                @Json(name = "id") @SubscriptionIdQualifier val subscriptionId: SubscriptionId,
            )
        }

        sealed class Result : Unsubscribe() {
            @JsonClass(generateAdapter = true)
            data class Acknowledgement(override val id: Long, override val jsonrpc: String = "2.0", val result: Boolean) : Result()

            @JsonClass(generateAdapter = true)
            data class JsonRpcError(override val jsonrpc: String = "2.0", val error: Error, override val id: Long) : Result()
        }
    }

    sealed class ProposeSession : RelayDTO() {
        @JsonClass(generateAdapter = true)
        data class Request(
            override val id: Long = generateId(),
            override val jsonrpc: String = "2.0",
            val method: String = "wc_proposeSession",
            val params: Params,
        ) : ProposeSession() {
            /**
             * The session proposal travels as one string. attestation is optional and is left out
             * of the JSON when null.
             */
            data class Params(
                @TopicQualifier val pairingTopic: Topic,
                val sessionProposal: String,
                val attestation: String? = null,
            )
        }

        sealed class Result : ProposeSession() {
            @JsonClass(generateAdapter = true)
            data class Acknowledgement(override val id: Long, override val jsonrpc: String = "2.0", val result: Boolean) : Result()

            @JsonClass(generateAdapter = true)
            data class JsonRpcError(override val jsonrpc: String = "2.0", val error: Error, override val id: Long) : Result()
        }
    }

    sealed class ApproveSession : RelayDTO() {
        @JsonClass(generateAdapter = true)
        data class Request(
            override val id: Long = generateId(),
            override val jsonrpc: String = "2.0",
            val method: String = "wc_approveSession",
            val params: Params,
        ) : ApproveSession() {
            /**
             * Carries the pairing topic the proposal came on and the new session topic, with the
             * proposal response and the settlement request as strings.
             */
            data class Params(
                @TopicQualifier val pairingTopic: Topic,
                @TopicQualifier val sessionTopic: Topic,
                val sessionProposalResponse: String,
                val sessionSettlementRequest: String,
            )
        }

        sealed class Result : ApproveSession() {
            @JsonClass(generateAdapter = true)
            data class Acknowledgement(override val id: Long, override val jsonrpc: String = "2.0", val result: Boolean) : Result()
        }
    }
}
