package com.valtatix.android.pairing.client

import com.valtatix.android.Core
import com.valtatix.android.pairing.engine.domain.PairingEngine
import com.valtatix.android.relay.RelayClient
import com.valtatix.foundation.util.Logger

/**
 * The pairing client: pairs from a URI and pings a paired peer, reporting to the app's listeners.
 * Its engine and logger are built on first use.
 */
class PairingProtocol(val relay: RelayClient) {
    /**
     * Built once on first access; every later read gets the same engine and the same pairings.
     */
    @Suppress("UNCHECKED_CAST")
    val engine: PairingEngine by lazy(PairingProtocolSupplier(this, 0) as () -> PairingEngine)

    @Suppress("UNCHECKED_CAST")
    val logger: Logger by lazy(PairingProtocolSupplier(this, 2) as () -> Logger)

    /**
     * Success is ignored here: the caller hears only failures, wrapped as Core.Model.Error.
     */
    fun pair(pair: Core.Params.Pair, onError: (Core.Model.Error) -> Unit) =
        engine.pair(pair.uri, {}, { onError(Core.Model.Error(it)) })

    /** Pings the peer on [topic]; [listener] hears the topic back or the error. */
    fun ping(topic: String, listener: Core.Listeners.PairingPing) =
        engine.ping(topic, PairingPingHandler(listener, 0), PairingPingHandler(listener, 1))

    /** The active pairings. */
    fun getPairings(): List<Core.Model.Pairing> =
        @Suppress("UNCHECKED_CAST")
        (PairingProtocolSupplier(this, 1).invoke() as List<Core.Model.Pairing>)

    companion object {
        /** Error callbacks of the pairing API: each hears the failure as Core.Model.Error. */
        @JvmStatic fun h(onError: (Any?) -> Any?, error: Throwable): Any? = onError(Core.Model.Error(error))
        @JvmStatic fun i(onError: (Any?) -> Any?, error: Throwable): Any? = onError(Core.Model.Error(error))
        @JvmStatic fun k(onError: (Any?) -> Any?, error: Throwable): Any? = onError(Core.Model.Error(error))
        @JvmStatic fun m(onError: (Any?) -> Any?, error: Throwable): Any? = onError(Core.Model.Error(error))
        @JvmStatic fun q(onError: (Any?) -> Any?, error: Throwable): Any? = onError(Core.Model.Error(error))

        @JvmStatic
        fun onPingSuccess(ping: Core.Listeners.PairingPing, topic: String): Any {
            ping.onSuccess(topic)
            return Unit
        }

        @JvmStatic
        fun onPingError(ping: Core.Listeners.PairingPing, error: Throwable): Any {
            ping.onError(Core.Model.Error(error))
            return Unit
        }

        @JvmStatic
        fun providePairingValue(protocol: PairingProtocol): Any = PairingEngine(protocol.relay, protocol.logger)

        // Only active pairings are listed. Each URI is rebuilt from the stored fields with version
        // 2, so Pairing.fromUri reads it back.
        @JvmStatic
        fun providePairingInstance(protocol: PairingProtocol): Any = protocol.engine.pairings.values
            .filter { it.isActive }
            .map { Core.Model.Pairing(it.topic, it.expiry, "wc:${it.topic}@2?relay-protocol=${it.relayProtocol}&symKey=${it.symKey}&expiryTimestamp=${it.expiry}") }

        @JvmStatic
        fun providePairingComponent(protocol: PairingProtocol): Any = protocol.relay.logger
    }
}
