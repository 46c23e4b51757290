package com.valtatix.android.internal.common.json_rpc.domain.relay

import com.valtatix.android.internal.common.crypto.RelayCrypto
import com.valtatix.android.internal.common.crypto.hexToBytes
import com.valtatix.android.relay.RelayClient
import com.valtatix.foundation.util.Logger

/**
 * Sends JSON-RPC requests and responses over the relay, each encrypted under its topic's key, and
 * reports the relay's acknowledgement or the failure to the caller.
 */
class RelayJsonRpcInteractor(val relay: RelayClient, val logger: Logger) {
    /** Subscription ids per topic from batch subscriptions. */
    val subscriptions: MutableMap<String, String> = java.util.concurrent.ConcurrentHashMap()

    fun publishJsonRpcRequest(topic: String, symKey: String, payload: String, ttlSeconds: Long, tag: Int, onSuccess: () -> Unit, onFailure: (Throwable) -> Unit) =
        publish(topic, symKey, payload, ttlSeconds, tag, onSuccess, onFailure, 0)

    fun publishJsonRpcResponse(topic: String, symKey: String, payload: String, ttlSeconds: Long, tag: Int, onSuccess: () -> Unit, onFailure: (Throwable) -> Unit) =
        publish(topic, symKey, payload, ttlSeconds, tag, onSuccess, onFailure, 1)

    /** Kind 0 is a request, 1 a response; they differ only in how a failure is logged. */
    private fun publish(topic: String, symKey: String, payload: String, ttlSeconds: Long, tag: Int, onSuccess: () -> Unit, onFailure: (Throwable) -> Unit, kind: Int) {
        // Bad hex or a wrong key length fails here; the failure handler runs and nothing is
        // published.
        val envelope = try {
            RelayCrypto.encrypt(symKey.hexToBytes(), payload)
        } catch (e: Exception) {
            RelayJsonRpcFailureHandler(onFailure, this, kind).invoke(e)
            return
        }
        val onResult = RelayJsonRpcHandler(onSuccess, this, RelayJsonRpcFailureHandler(onFailure, this, kind), kind)
        relay.publish(topic, envelope, ttlSeconds, tag) { onResult.invoke(it) }
    }

    /** Subscribes to each topic and keeps the subscription ids the relay gives; errors are logged. */
    fun batchSubscribe(topics: List<String>) {
        // Each topic gets its own subscribe call, so one failing does not stop the rest; ids
        // arrive one map per topic.
        topics.forEach { topic ->
            relay.subscribe(topic) { result ->
                result.fold({ RelayJsonRpcResultHandler(this, 1).invoke(mapOf(topic to it.result.id)) }, { RelayJsonRpcResultHandler(this, 0).invoke(it) })
            }
        }
    }

    companion object {
        /** Failure callbacks of the interactor's subscribe and publish calls: hand the throwable on. */
        @JvmStatic
        fun A(onFailure: (Any?) -> Any?, error: Throwable): Any? = onFailure(error)

        @JvmStatic
        fun o(onFailure: (Any?) -> Any?, error: Throwable): Any? = onFailure(error)

        /**
         * Same as onResponseResult: success calls onSuccess, failure onFailure; the kind only
         * changes how failures are logged.
         */
        @JvmStatic
        fun onRequestResult(onSuccess: Function0<*>, interactor: RelayJsonRpcInteractor, onFailure: Function1<Throwable, *>, result: Result<*>): Any {
            result.fold({ onSuccess() }, { onFailure(it) })
            return Unit
        }

        @JvmStatic
        fun onResponseResult(onSuccess: Function0<*>, interactor: RelayJsonRpcInteractor, onFailure: Function1<Throwable, *>, result: Result<*>): Any {
            result.fold({ onSuccess() }, { onFailure(it) })
            return Unit
        }

        /**
         * Logs before handing on, so the failure is recorded even if onFailure throws.
         */
        @JvmStatic
        fun onRequestFailure(onFailure: Function1<Throwable, *>, interactor: RelayJsonRpcInteractor, error: Throwable): Any {
            interactor.logger.error("Publish request error: $error")
            onFailure(error)
            return Unit
        }

        @JvmStatic
        fun onResponseFailure(onFailure: Function1<Throwable, *>, interactor: RelayJsonRpcInteractor, error: Throwable): Any {
            interactor.logger.error("Publish response error: $error")
            onFailure(error)
            return Unit
        }

        /**
         * Subscribe errors from batchSubscribe are only logged; no caller callback hears them.
         */
        @JvmStatic
        fun handleError(interactor: RelayJsonRpcInteractor, error: Throwable): Any {
            interactor.logger.error(error)
            return Unit
        }

        @JvmStatic
        fun handleResultMap(interactor: RelayJsonRpcInteractor, result: Map<*, *>): Any {
            // The cast holds because batchSubscribe passes topic-to-id maps; a topic subscribed
            // again overwrites its old id.
            @Suppress("UNCHECKED_CAST")
            interactor.subscriptions.putAll(result as Map<String, String>)
            return Unit
        }
    }
}
