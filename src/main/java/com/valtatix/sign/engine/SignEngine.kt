/*
 * Runs both roles of the sign protocol in one engine, tying topics to keys and request ids to
 * pending work through a set of concurrent maps. Every incoming relay message enters through
 * onRelayMessage, is decrypted with its topic's key from symKeys and dispatched by its "method"
 * field; a message without a method is treated as a response and matched by id. Outgoing traffic
 * goes through publish, which fails at once when the topic has no key, so each flow stores a key
 * before it subscribes or sends. Expiry timers and answers both remove the same map entries, and
 * whichever removes an entry first decides what happens.
 */
package com.valtatix.sign.engine

import app.cash.sqldelight.driver.jdbc.sqlite.JdbcSqliteDriver
import app.dispatch2.ExpiredProposal
import app.dispatch2.ExpiredRequest
import app.relay.tasks.ScopedRunnable
import app.relay.tasks.SessionApprover
import app.relay.tasks.supervisorScopeTask
import com.squareup.moshi.Types
import com.valtatix.android.internal.common.crypto.RelayCrypto
import com.valtatix.android.internal.common.crypto.hexToBytes
import com.valtatix.android.internal.common.crypto.toHex
import com.valtatix.android.internal.common.model.AppMetaData
import com.valtatix.android.internal.common.model.Namespace
import com.valtatix.android.internal.common.model.Pairing
import com.valtatix.android.internal.common.model.Participant
import com.valtatix.android.internal.common.model.RelayProtocolOptions
import com.valtatix.android.internal.common.model.WCRequest
import com.valtatix.android.internal.common.storage.verify.VerifyContextStorageRepository
import com.valtatix.android.internal.common.json_rpc.domain.relay.RelayJsonRpcInteractor
import com.valtatix.android.pairing.engine.domain.PairingEngine
import com.valtatix.android.relay.RelayClient
import com.valtatix.android.sdk.storage.data.dao.CoreDatabase
import com.valtatix.foundation.util.generateId
import com.valtatix.sign.client.Sign
import com.valtatix.sign.client.SignInterface
import com.valtatix.sign.common.model.vo.clientsync.session.SignRpc
import com.valtatix.sign.common.model.vo.clientsync.session.params.SignParams
import com.valtatix.sign.common.model.vo.clientsync.session.payload.SessionEventVO
import com.valtatix.sign.common.model.vo.clientsync.session.payload.SessionRequestVO
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import model.Topic

/**
 * The sign protocol over the relay, for both roles. A dapp proposes a session on a pairing topic;
 * the wallet, paired from the URI, approves (deriving the session key from both X25519 keys and
 * settling on the session topic) or rejects it; then requests, responses and events flow on the
 * session topic. Every message is a JSON-RPC payload in a type-0 envelope under the topic's key.
 * Incoming proposals and requests keep a verify context in [database] until they are answered;
 * those left unanswered past their expiry are reported as [ExpiredProposal] / [ExpiredRequest].
 */
class SignEngine(
    val relay: RelayClient,
    val metadata: AppMetaData,
    val database: CoreDatabase = inMemoryDatabase(),
) {
    val pairingEngine = PairingEngine(relay, relay.logger)
    val jsonRpcInteractor = RelayJsonRpcInteractor(relay, relay.logger)
    /**
     * Both delegates are optional; while one is null, the callbacks meant for it are dropped
     * without error.
     */
    var walletDelegate: SignInterface.WalletDelegate? = null
    var dappDelegate: SignInterface.DappDelegate? = null

    private val moshi = relay.moshi
    /**
     * One untyped map adapter serves both directions: it reads incoming JSON for dispatch and
     * writes responses. When it reads JSON numbers into Any, Moshi produces Double, which is why
     * ids are read back as Number.
     */
    private val mapAdapter = moshi.adapter<Map<String, Any?>>(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))
    /**
     * Topic to hex symmetric key. Each publish and each decrypt looks up this map, so a topic
     * without an entry can neither send nor receive.
     */
    private val symKeys = ConcurrentHashMap<String, String>()
    /**
     * Wallet side: the proposer's public key in hex maps to the proposal's request id and params.
     * The same key indexes proposalTopics, and the two maps are written together in
     * onSessionPropose.
     */
    private val proposals = ConcurrentHashMap<String, Pair<Long, SignParams.SessionProposeParams>>()
    private val proposalTopics = ConcurrentHashMap<String, String>()
    /**
     * Dapp side: our proposal id maps to the pairing topic and our private key. The key is kept
     * until the wallet's response arrives, so the session key can be derived in onResponse.
     */
    private val ownProposals = ConcurrentHashMap<Long, Pair<String, ByteArray>>()
    private val sessions = ConcurrentHashMap<String, Sign.Model.Session>()
    private val sessionPairings = ConcurrentHashMap<String, String>()
    /**
     * Ids of requests the wallet has received but not answered. Removing an id stops its expiry
     * callback from firing.
     */
    private val incomingRequests = ConcurrentHashMap<Long, String>()
    /**
     * Ids of requests the dapp has sent and not yet seen answered or expired.
     */
    private val ownRequests = ConcurrentHashMap<Long, String>()
    private val verifyContexts = VerifyContextStorageRepository(database.verifyContextQueries)
    /**
     * Shares the proposals map and the verify-context store with this engine, so SessionApprover's
     * removals are visible here.
     */
    private val sessionApprover = SessionApprover(proposals, verifyContexts)

    /**
     * For the engine's lifetime, every subscription message the relay delivers is routed through
     * onRelayMessage in relay.scope.
     */
    init {
        relay.scope.launch {
            relay.subscriptionRequest.collect { onRelayMessage(it.params.subscriptionData.topic, it.params.subscriptionData.message) }
        }
    }

    // ---- wallet side ----

    fun pair(uri: String, onSuccess: (Pairing) -> Unit, onError: (Throwable) -> Unit) {
        // The key must be known before the subscription: a proposal can arrive ahead of the subscribe acknowledgement.
        runCatching { Pairing.fromUri(uri) }.onSuccess { symKeys.putIfAbsent(it.topic, it.symKey) }
        // If the URI cannot be parsed, the line above does nothing and any error is left to
        // pairingEngine.pair. On success, the key from the pairing engine replaces the one stored
        // early.
        pairingEngine.pair(uri, { symKeys[it.topic] = it.symKey; onSuccess(it) }, onError)
    }

    fun approve(proposerPublicKey: String, namespaces: Map<String, Namespace.Session>, onError: (Throwable) -> Unit = {}) {
        // Removing the pairing topic first means a second approve call for the same key gets the
        // error. It also means the proposal's expiry timer, which needs this entry, can no longer
        // fire.
        val pairingTopic = proposalTopics.remove(proposerPublicKey) ?: return onError(NoSuchElementException("No proposal from $proposerPublicKey"))
        val (requestId, proposal) = proposals.getValue(proposerPublicKey)
        val (private, public) = RelayCrypto.generateKeyPair()
        // Both sides run X25519 on their own private key and the peer's public key and get the
        // same shared key. The session topic is derived from that key, so the topic itself is
        // never sent.
        val sessionKey = RelayCrypto.deriveSymKey(private, proposerPublicKey.hexToBytes())
        val sessionTopic = RelayCrypto.topicOf(sessionKey)
        // The key is stored before the subscribe and the settle publish below. Without it, publish
        // would fail with "No key" and the peer's messages would be dropped as undecryptable.
        symKeys[sessionTopic] = sessionKey.toHex()
        // Once the approval is out, the proposal and its verify context go (SessionApprover); a failed send drops the proposal.
        val approved = WCRequest(Topic(pairingTopic), requestId, "wc_sessionPropose", proposal)
        publish(pairingTopic, response(requestId, "result", mapOf("relay" to mapOf("protocol" to "irn"), "responderPublicKey" to public.toHex())), { proposals.remove(proposerPublicKey); onError(it) }, response = true) {
            sessionApprover.onApprovePublished(ArrayList(), proposerPublicKey, approved)
        }
        // The settle is only sent after the subscription to the session topic succeeds, so the
        // dapp's acknowledgement of the settle can be received.
        relay.subscribe(sessionTopic) { result ->
            result.onFailure(onError).onSuccess {
                // Expiry is in seconds. For example, a current time of 1,000,000 s gives 1,000,000
                // + 604,800 = 1,604,800.
                val expiry = System.currentTimeMillis() / 1000 + SESSION_TTL
                val settle = SignRpc.SessionSettle(params = SignParams.SessionSettleParams(RelayProtocolOptions(), Participant(public.toHex(), metadata), namespaces, expiry))
                // The wallet's copy of the session carries the proposer's metadata, which is what
                // keepVerifyContext later reads as the peer's URL for incoming requests.
                sessions[sessionTopic] = Sign.Model.Session(sessionTopic, pairingTopic, expiry, namespaces, proposal.proposer.metadata)
                sessionPairings[sessionTopic] = pairingTopic
                publish(sessionTopic, moshi.adapter(SignRpc.SessionSettle::class.java).toJson(settle), onError)
            }
        }
    }

    fun reject(proposerPublicKey: String, reason: String, onError: (Throwable) -> Unit = {}) {
        val (requestId, _) = proposals.remove(proposerPublicKey) ?: return onError(NoSuchElementException("No proposal from $proposerPublicKey"))
        // This relies on onSessionPropose having set both maps together. Removing both entries
        // also stops the expiry timer from reporting the proposal.
        val pairingTopic = proposalTopics.remove(proposerPublicKey)!!
        respondError(pairingTopic, requestId, USER_REJECTED, reason, onError)
    }

    /**
     * Sent as a JSON-RPC response. For example, id 7 with result true becomes
     * {"id":7,"jsonrpc":"2.0","result":true}. Only after a successful publish is the request
     * marked answered.
     */
    fun respond(topic: String, id: Long, result: Any, onError: (Throwable) -> Unit = {}) =
        publish(topic, response(id, "result", result), onError, response = true) { answered(id) }

    /**
     * The error body is {"code":code,"message":message}. A failed publish leaves the request
     * pending, so its expiry timer can still fire.
     */
    fun respondError(topic: String, id: Long, code: Int, message: String, onError: (Throwable) -> Unit = {}) =
        publish(topic, response(id, "error", mapOf("code" to code, "message" to message)), onError, response = true) { answered(id) }

    private fun response(id: Long, key: String, value: Any): String = mapAdapter.toJson(mapOf("id" to id, "jsonrpc" to "2.0", key to value))

    /** An answered request no longer expires, and its verify context is deleted (in a supervisor scope). */
    private fun answered(id: Long) {
        incomingRequests.remove(id)
        relay.scope.launch { supervisorScopeTask(ScopedRunnable(verifyContexts), id) }
    }

    /**
     * The event goes out as a JSON-RPC request on the session topic. The receiving side only
     * forwards it to its dapp delegate.
     */
    fun emit(topic: String, name: String, data: String, chainId: String, onError: (Throwable) -> Unit = {}) {
        val event = SignRpc.SessionEvent(params = SignParams.EventParams(SessionEventVO(name, data), chainId))
        publish(topic, moshi.adapter(SignRpc.SessionEvent::class.java).toJson(event), onError)
    }

    /** The session on [topic] if there is one and it has not expired. */
    fun getActiveSessionByTopic(topic: String): Sign.Model.Session? =
        sessions[topic]?.takeIf { it.expiry > System.currentTimeMillis() / 1000 }

    // ---- dapp side ----

    /** Creates a pairing, proposes a session on it and gives the URI for the wallet. */
    fun connect(requiredNamespaces: Map<String, Namespace.Proposal>, expiryTimestamp: Long? = null, onError: (Throwable) -> Unit = {}): String {
        // The pairing key and its topic are stored before subscribing, so the wallet's reply on
        // the pairing topic can be decrypted.
        val symKey = RelayCrypto.generateSymKey()
        val pairingTopic = RelayCrypto.topicOf(symKey)
        symKeys[pairingTopic] = symKey.toHex()
        val (private, public) = RelayCrypto.generateKeyPair()
        val propose = SignRpc.SessionPropose(params = SignParams.SessionProposeParams(listOf(RelayProtocolOptions()), Participant(public.toHex(), metadata), requiredNamespaces, null, expiryTimestamp))
        // If the proposal expires first, the timer removes this entry and later responses to this
        // id are no longer matched as proposals. If the response comes first, onResponse removes
        // the entry and the timer does nothing.
        ownProposals[propose.id] = pairingTopic to private
        whenExpired(expiryTimestamp) {
            if (ownProposals.remove(propose.id) != null) dappDelegate?.onProposalExpired(ExpiredProposal(pairingTopic, public.toHex()))
        }
        // The proposal is published only once the dapp is subscribed to the pairing topic, so it
        // is listening before any response can come back.
        relay.subscribe(pairingTopic) { result ->
            result.onFailure(onError).onSuccess { publish(pairingTopic, moshi.adapter(SignRpc.SessionPropose::class.java).toJson(propose), onError) }
        }
        // The URI's expiryTimestamp is always five pairing minutes from now, independent of the
        // proposal's own expiryTimestamp.
        val expiry = System.currentTimeMillis() / 1000 + Pairing.FIVE_MINUTES
        return "wc:$pairingTopic@2?relay-protocol=irn&symKey=${symKey.toHex()}&expiryTimestamp=$expiry"
    }

    fun request(topic: String, chainId: String, method: String, params: String, expiryTimestamp: Long? = null, onError: (Throwable) -> Unit = {}): Long {
        val request = SignRpc.SessionRequest(params = SignParams.SessionRequestParams(SessionRequestVO(method, params, expiryTimestamp), chainId))
        // Whichever of onResponse or the expiry timer removes this entry first decides whether
        // onRequestExpired is called.
        ownRequests[request.id] = topic
        whenExpired(expiryTimestamp) {
            if (ownRequests.remove(request.id) != null) dappDelegate?.onRequestExpired(ExpiredRequest(topic, request.id))
        }
        publish(topic, moshi.adapter(SignRpc.SessionRequest::class.java).toJson(request), onError)
        return request.id
    }

    // ---- both ----

    private fun publish(topic: String, json: String, onError: (Throwable) -> Unit, response: Boolean = false, onSuccess: () -> Unit = {}) {
        // With no key for the topic, nothing is sent and only onError is called.
        val key = symKeys[topic] ?: return onError(IllegalStateException("No key for topic $topic"))
        // Every message uses SESSION_TTL and the same tag 1108. The response flag chooses between
        // the interactor's response and request publish paths.
        if (response) jsonRpcInteractor.publishJsonRpcResponse(topic, key, json, SESSION_TTL, 1108, onSuccess, onError)
        else jsonRpcInteractor.publishJsonRpcRequest(topic, key, json, SESSION_TTL, 1108, onSuccess, onError)
    }

    /** Runs [onExpiry] once [expiryTimestamp] (seconds) has passed; nothing without an expiry. */
    private fun whenExpired(expiryTimestamp: Long?, onExpiry: () -> Unit) {
        if (expiryTimestamp == null) return
        relay.scope.launch {
            // The delay is converted to milliseconds. For example, an expiry 60 s ahead gives
            // about 60,000 ms. An expiry already past gives a negative value, and delay returns at
            // once for non-positive values.
            delay(expiryTimestamp * 1000 - System.currentTimeMillis())
            onExpiry()
        }
    }

    /** Keeps what is known of the origin of incoming request [id] until it is answered (no verify server: UNKNOWN). */
    private fun keepVerifyContext(id: Long, origin: String) {
        // An insert failure is reported, not thrown, so the proposal or request is still handled.
        runCatching { database.verifyContextQueries.insertOrAbortVerifyContext(id, origin, "UNKNOWN", "", null) }.onFailure(::reportError)
    }

    /** Decrypts a message of a known topic, or null when the topic's key is unknown. */
    fun decrypt(topic: String, envelope: String): String? = symKeys[topic]?.let { RelayCrypto.decrypt(it.hexToBytes(), envelope) }

    /**
     * A message for a topic without a key is silently ignored. A decryption exception is reported
     * and handling stops.
     */
    private fun onRelayMessage(topic: String, envelope: String) {
        val json = try {
            decrypt(topic, envelope) ?: return
        } catch (e: Exception) {
            return reportError(e)
        }
        // Any parse or cast failure is reported while the collector keeps running, so later
        // messages still arrive. A "method" value matching none of the branches is ignored.
        try {
            val message = mapAdapter.fromJson(json) ?: return
            when (message["method"]) {
                "wc_sessionPropose" -> onSessionPropose(topic, moshi.adapter(SignRpc.SessionPropose::class.java).fromJson(json)!!)
                "wc_sessionSettle" -> onSessionSettle(topic, moshi.adapter(SignRpc.SessionSettle::class.java).fromJson(json)!!)
                "wc_sessionRequest" -> onSessionRequest(topic, moshi.adapter(SignRpc.SessionRequest::class.java).fromJson(json)!!)
                "wc_sessionEvent" -> moshi.adapter(SignRpc.SessionEvent::class.java).fromJson(json)!!.let {
                    dappDelegate?.onSessionEvent(Sign.Model.SessionEvent(topic, it.params.event.name, it.params.event.data.toString(), it.params.chainId))
                }
                "wc_sessionDelete" -> {
                    sessions.remove(topic)
                    walletDelegate?.onSessionDelete(topic)
                    dappDelegate?.onSessionDelete(topic)
                }
                // Only messages without a method reach this branch, where the id is read as Number
                // and converted to Long.
                null -> onResponse(topic, (message["id"] as Number).toLong(), message)
            }
        } catch (e: Exception) {
            reportError(e)
        }
    }

    private fun onSessionPropose(pairingTopic: String, propose: SignRpc.SessionPropose) {
        val expiry = propose.params.expiryTimestamp
        // Expiry is compared in seconds. A proposal already past its expiry is reported and never
        // stored or shown.
        if (expiry != null && expiry <= System.currentTimeMillis() / 1000) {
            return reportError(IllegalStateException("Session proposal expired: ${propose.params.proposer.publicKey}"))
        }
        val proposerPublicKey = propose.params.proposer.publicKey
        // The verify context is stored before the delegate sees the proposal, so approve or reject
        // can find it.
        keepVerifyContext(propose.id, propose.params.proposer.metadata.url)
        proposals[proposerPublicKey] = propose.id to propose.params
        proposalTopics[proposerPublicKey] = pairingTopic
        whenExpired(expiry) {
            // The id check skips the timer when a newer proposal with the same public key has
            // replaced this one. The proposalTopics removal skips it once approve or reject has
            // taken the proposal.
            if (proposals[proposerPublicKey]?.first == propose.id && proposalTopics.remove(proposerPublicKey) != null) {
                proposals.remove(proposerPublicKey)
                relay.scope.launch { supervisorScopeTask(ScopedRunnable(verifyContexts), propose.id) }
                walletDelegate?.onProposalExpired(ExpiredProposal(pairingTopic, proposerPublicKey))
            }
        }
        walletDelegate?.onSessionProposal(Sign.Model.SessionProposal(pairingTopic, propose.params.proposer.publicKey, propose.params.proposer.metadata, propose.params.requiredNamespaces, expiry))
    }

    private fun onSessionSettle(sessionTopic: String, settle: SignRpc.SessionSettle) {
        // An empty pairing topic is recorded when the session topic was not learned from a
        // proposal response.
        val pairingTopic = sessionPairings[sessionTopic] ?: ""
        val session = Sign.Model.Session(sessionTopic, pairingTopic, settle.params.expiry, settle.params.namespaces, settle.params.controller.metadata)
        sessions[sessionTopic] = session
        // The settle is acknowledged with true. The publish can succeed because onResponse stored
        // the session key before subscribing.
        respond(sessionTopic, settle.id, true)
        dappDelegate?.onSessionApproved(session)
    }

    private fun onSessionRequest(topic: String, request: SignRpc.SessionRequest) {
        val expiry = request.params.request.expiryTimestamp
        // The session check comes before the expiry check. Both rejections go out through
        // respondError and are never shown to the wallet delegate.
        if (getActiveSessionByTopic(topic) == null) return respondError(topic, request.id, NO_SESSION, "No active session for topic")
        if (expiry != null && expiry <= System.currentTimeMillis() / 1000) return respondError(topic, request.id, REQUEST_EXPIRED, "Request expired")
        keepVerifyContext(request.id, getActiveSessionByTopic(topic)?.peerMetaData?.url ?: "")
        incomingRequests[request.id] = topic
        whenExpired(expiry) {
            // Answering a request removes its id first, so a timer that fires after the answer
            // does nothing.
            if (incomingRequests.remove(request.id) != null) walletDelegate?.onRequestExpired(ExpiredRequest(topic, request.id))
        }
        walletDelegate?.onSessionRequest(Sign.Model.SessionRequest(topic, request.params.chainId, request.id, request.params.request.method, request.params.request.params))
    }

    private fun onResponse(topic: String, id: Long, message: Map<String, Any?>) {
        val error = message["error"] as Map<*, *>?
        val own = ownProposals.remove(id)
        if (own != null) {
            if (error != null) return run { dappDelegate?.onSessionRejected(topic, error["message"].toString()) }
            val result = message["result"] as Map<*, *>
            // Our stored private key is combined with the wallet's responderPublicKey, giving the
            // same key the wallet derived in approve.
            val sessionKey = RelayCrypto.deriveSymKey(own.second, (result["responderPublicKey"] as String).hexToBytes())
            val sessionTopic = RelayCrypto.topicOf(sessionKey)
            // The dapp does not mark the session active here. It waits for the wallet's settle,
            // handled in onSessionSettle.
            symKeys[sessionTopic] = sessionKey.toHex()
            sessionPairings[sessionTopic] = topic
            relay.subscribe(sessionTopic) { it.onFailure(::reportError) }
            return
        }
        ownRequests.remove(id)
        if (sessions.containsKey(topic)) {
            // Only responses on known session topics reach the delegate. The result is re-encoded
            // as JSON, so the string 0xsig becomes "0xsig" with its quotes.
            dappDelegate?.onSessionRequestResponse(Sign.Model.Response(topic, id, message["result"]?.let { mapAdapterAny(it) }, error?.get("message")?.toString()))
        }
    }

    private fun mapAdapterAny(value: Any): String = moshi.adapter(Any::class.java).toJson(value)

    /**
     * Each error is logged and also given to both delegates, whichever are set.
     */
    private fun reportError(error: Throwable) {
        relay.logger.error(error)
        walletDelegate?.onError(Sign.Model.Error(error))
        dappDelegate?.onError(Sign.Model.Error(error))
    }

    companion object {
        /**
         * Seconds: 7 × 24 × 3600 = 604,800, used both as the relay TTL and as the session
         * lifetime.
         */
        const val SESSION_TTL = 7 * 24 * 3600L
        const val USER_REJECTED = 5000
        const val REQUEST_EXPIRED = 8000
        const val NO_SESSION = 7001

        /**
         * An in-memory core database. The SQLite JDBC driver is loaded by name first so that it registers
         * from this class's loader as well (the app's host runs the app in its own class loader).
         */
        fun inMemoryDatabase(): CoreDatabase {
            Class.forName("org.sqlite.JDBC")
            // Each call opens a fresh, empty SQLite in-memory database, so engines created with
            // the default do not share verify contexts.
            return CoreDatabase.create(JdbcSqliteDriver(JdbcSqliteDriver.IN_MEMORY))
        }
    }
}
