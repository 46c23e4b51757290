package com.valtatix.sign.client

import com.valtatix.android.internal.common.model.AppMetaData
import com.valtatix.android.relay.RelayClient
import com.valtatix.sign.engine.SignEngine
import app.dispatch2.ConnectionState
import app.dispatch2.WssConnectionStateHandler
import com.valtatix.android.relay.WSSConnectionState
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * The app's entry to the sign SDK: [initialize] with the relay URL (a setting) and the app's
 * metadata, then set the delegates and pair, approve, respond and look up sessions.
 */
object SignClient {
    /**
     * Replaced by every initialize. Read before the first initialize, it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var engine: SignEngine
        private set

    /** Whether the relay was last reported reachable; null until the first report. */
    @JvmField
    var wssConnected: AtomicBoolean? = null

    private var stateReports: Job? = null

    fun initialize(relayUrl: String, metadata: AppMetaData): SignEngine {
        // Started again (the activity made anew), the last engine retires: its relay stops retrying and
        // its socket's states no longer reach the new engine's delegates.
        stateReports?.cancel()
        // The old relay is disconnected before its engine is replaced.
        if (::engine.isInitialized) engine.relay.disconnect()
        engine = SignEngine(RelayClient(relayUrl), metadata)
        wssConnected = null
        @Suppress("UNCHECKED_CAST")
        stateReports = engine.relay.wssConnectionState
            .onEach(WssConnectionStateHandler(this, { state: ConnectionState -> onConnectionStateChange(state) }, null) as suspend (WSSConnectionState) -> Unit)
            .launchIn(engine.relay.scope)
        // The relay connects at once, as the SDK's automatic connection does; a failed connect is retried by the client.
        engine.relay.scope.launch { runCatching { engine.relay.connect() }.onFailure { engine.relay.logger.error(it) } }
        return engine
    }

    private fun onConnectionStateChange(state: ConnectionState) {
        // Both delegates hear every state; an unset delegate is skipped.
        engine.walletDelegate?.onConnectionStateChange(state)
        engine.dappDelegate?.onConnectionStateChange(state)
    }

    fun setWalletDelegate(delegate: SignInterface.WalletDelegate) {
        engine.walletDelegate = delegate
    }

    fun setDappDelegate(delegate: SignInterface.DappDelegate) {
        engine.dappDelegate = delegate
    }

    /**
     * Sends a session request to the wallet on session [topic]; [onSuccess] hears it with its id
     * once handed to the relay client, [onError] why it could not be sent. The answer reaches the
     * dapp delegate's onSessionRequestResponse, an unanswered request past [expiryTimestamp] its
     * onRequestExpired.
     */
    fun request(topic: String, chainId: String, method: String, params: String, expiryTimestamp: Long?, onSuccess: (Sign.Model.SentRequest) -> Unit, onError: (Sign.Model.Error) -> Unit) {
        // The id comes back before the publish outcome is known. When the topic has no key,
        // onError runs first and onSuccess still follows.
        val id = engine.request(topic, chainId, method, params, expiryTimestamp) { onError(Sign.Model.Error(it)) }
        onSuccess(Sign.Model.SentRequest(id, topic, method, params, chainId))
    }

    /**
     * Null when there is no session on the topic or it has expired.
     */
    fun getActiveSessionByTopic(topic: String): Sign.Model.Session? = engine.getActiveSessionByTopic(topic)
}
