package com.valtatix.android.pairing.engine.domain

import com.valtatix.android.internal.common.crypto.RelayCrypto
import com.valtatix.android.internal.common.crypto.hexToBytes
import com.valtatix.android.internal.common.model.Pairing
import com.valtatix.android.relay.RelayClient
import com.valtatix.foundation.util.Logger
import com.valtatix.foundation.util.generateId
import java.util.concurrent.ConcurrentHashMap

/**
 * Pairs with a peer from its pairing URI: keeps the pairing and its key, subscribes to its topic
 * on the relay, and reports the outcome through [PairingEngineHandler] (0 = the URI is bad,
 * 1 = the relay refused the subscription, other = paired).
 */
class PairingEngine(private val relay: RelayClient, val logger: Logger) {
    /**
     * Keyed by topic. A pairing is stored from pair() on and stays inactive until the relay
     * confirms the subscription.
     */
    val pairings = ConcurrentHashMap<String, Pairing>()
    /**
     * The caller's callbacks for each topic, removed when used so each fires at most once.
     */
    private val listeners = ConcurrentHashMap<String, Pair<(Pairing) -> Unit, (Throwable) -> Unit>>()

    fun pair(uri: String, onSuccess: (Pairing) -> Unit, onError: (Throwable) -> Unit) {
        val pairing = try {
            Pairing.fromUri(uri).also {
                // Refuses an expired URI and any topic already stored, active or not.
                require(it.expiry > System.currentTimeMillis() / 1000) { "Pairing URI expired" }
                require(!pairings.containsKey(it.topic)) { "Pairing already exists: ${it.topic}" }
            }
        } catch (e: Exception) {
            // The caller hears the error first, then the engine's own handler gets it.
            onError(e)
            PairingEngineHandler(this, 0).invoke(e)
            return
        }
        // Stored before subscribing, so the subscribe result finds the pairing and its callbacks.
        pairings[pairing.topic] = pairing
        listeners[pairing.topic] = onSuccess to onError
        relay.subscribe(pairing.topic) { result ->
            result.fold({ PairingEngineHandler(this, 2).invoke(pairing) }, { PairingEngineHandler(this, 1).invoke(FailedSubscription(pairing.topic, it)) })
        }
    }

    /** The relay's refusal of a pairing topic's subscription. */
    class FailedSubscription(val topic: String, cause: Throwable) : Exception("Subscribe to pairing topic failed: $topic", cause)

    fun symKey(topic: String): String? = pairings[topic]?.symKey

    /**
     * Sends a wc_pairingPing on a known pairing topic, encrypted under its key; [onSuccess] hears
     * the topic once the relay has taken the message, [onFailure] why it could not be sent.
     */
    fun ping(topic: String, onSuccess: (String) -> Any?, onFailure: (Throwable) -> Any?) {
        // An unknown topic fails through onFailure without touching the relay.
        val pairing = pairings[topic] ?: return run { onFailure(IllegalStateException("No pairing for topic: $topic")) }
        val ping = "{\"id\":${generateId()},\"jsonrpc\":\"2.0\",\"method\":\"wc_pairingPing\",\"params\":{}}"
        // An encryption error here throws to the caller instead of reaching onFailure.
        val envelope = RelayCrypto.encrypt(pairing.symKey.hexToBytes(), ping)
        relay.publish(topic, envelope, PING_TTL_SECONDS, PING_TAG) { result ->
            result.fold({ onSuccess(topic) }, { onFailure(it) })
        }
    }

    companion object {
        const val PING_TTL_SECONDS = 30L
        const val PING_TAG = 1002

        /** The engine's error callback: hears the failure as Core.Model.Error. */
        @JvmStatic
        fun i(onError: (Any?) -> Any?, error: Throwable): Any? = onError(com.valtatix.android.Core.Model.Error(error))

        @JvmStatic
        fun onPairingError(engine: PairingEngine, error: Throwable): Any = engine.logger.error(error)

        @JvmStatic
        fun onPairingFailure(engine: PairingEngine, error: Throwable): Any {
            engine.logger.error(error)
            // Only a FailedSubscription names a topic to undo; other errors are just logged.
            val topic = (error as? FailedSubscription)?.topic ?: return Unit
            // Dropping the pairing lets the same URI be paired again.
            engine.pairings.remove(topic)
            engine.listeners.remove(topic)?.second?.invoke(error)
            return Unit
        }

        @JvmStatic
        fun onPairing(engine: PairingEngine, pairing: Pairing): Any {
            // Replaces the stored copy so getPairings lists it; removing the listener makes
            // onSuccess fire once.
            val active = pairing.copy(isActive = true)
            engine.pairings[pairing.topic] = active
            engine.logger.log("Paired on topic: ${pairing.topic}")
            engine.listeners.remove(pairing.topic)?.first?.invoke(active)
            return Unit
        }
    }
}
