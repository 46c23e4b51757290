/*
 * Drives PortfolioStore, attached after SignClient.initialize, from the dapp side against a local
 * relay server, with a SignEngine as the wallet. connect starts a proposal, records its pairing
 * topic as both store.topic and store.pendingKey, and installs a fresh pending deferred. The tests
 * then see that deferred completed by an approval or failed by a rejection, expiry or dropped
 * relay. failure awaits a deferred and returns its exception message, or null if it completed
 * normally. One test calls the store's dapp delegate directly to check that a session delete
 * clears only state tied to that topic.
 */
package app.wallet

import com.valtatix.android.internal.common.model.AppMetaData
import com.valtatix.android.internal.common.model.Namespace
import com.valtatix.android.relay.RelayClient
import com.valtatix.sign.client.Sign
import com.valtatix.sign.client.SignClient
import com.valtatix.sign.client.SignInterface
import com.valtatix.sign.engine.SignEngine
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import relay.connection.RelayConnected
import relay.server.RelayServerStandIn

/** The app's relay session (app as dapp): approval completes the pending connection; expiries fail what waits. */
class PortfolioStoreTest {
    private val server = RelayServerStandIn()
    private val wallet = SignEngine(RelayClient(server.url), AppMetaData("wallet", "http://localhost/wallet", emptyList(), "Wallet"))
    /**
     * The single namespace the app proposes: chain 1 with personal_sign and no events.
     */
    private val required = mapOf("eip155" to Namespace.Proposal(listOf("eip155:1"), listOf("personal_sign"), emptyList()))
    private val proposal = CompletableDeferred<Sign.Model.SessionProposal>()
    private val store = PortfolioStore()

    init {
        // Points the app's sign client at this test's relay before the store attaches to it.
        SignClient.initialize(server.url, AppMetaData("Rally", "http://127.0.0.1", emptyList(), "Rally"))
        store.attach()
        wallet.walletDelegate = object : SignInterface.WalletDelegate {
            override fun onSessionProposal(proposal: Sign.Model.SessionProposal) { this@PortfolioStoreTest.proposal.complete(proposal) }
            override fun onSessionRequest(request: Sign.Model.SessionRequest) {}
            override fun onSessionDelete(topic: String) {}
            override fun onError(error: Sign.Model.Error) {}
        }
    }

    @After
    fun tearDown() {
        SignClient.engine.relay.disconnect(); wallet.relay.disconnect(); server.close()
    }

    private fun <T> await(block: suspend () -> T): T = runBlocking { withTimeout(15_000) { block() } }

    /** Starts a connection the way the store's callers do: pairing topic kept, a deferred waiting. */
    private fun connect(expiryTimestamp: Long?): String = await {
        // initialize connects the app's relay client by itself.
        while (SignClient.engine.relay.connectionState.value != RelayConnected) delay(20)
        // expiryTimestamp is in epoch seconds, as in the last test, and null passes no expiry.
        val uri = SignClient.engine.connect(required, expiryTimestamp)
        val pairingTopic = uri.substringAfter("wc:").substringBefore("@")
        store.topic = pairingTopic
        store.pendingKey = pairingTopic
        store.pending = CompletableDeferred()
        uri
    }

    /**
     * Returns null when the deferred completes normally, otherwise the failure's message. The
     * fifteen-second cap keeps a deferred that never settles from hanging the test.
     */
    private fun failure(deferred: CompletableDeferred<*>): String? = await { runCatching { deferred.await() }.exceptionOrNull()?.message }

    @Test
    fun approvedSessionCompletesTheConnectionAndAnUnansweredRequestExpires() {
        val uri = connect(null)
        await { wallet.relay.connect(); wallet.pair(uri, {}, { throw it }) }
        wallet.approve(await { proposal.await() }.proposerPublicKey,
            mapOf("eip155" to Namespace.Session(listOf("eip155:1"), listOf("eip155:1:0xabc"), listOf("personal_sign"), emptyList())))
        val session = await { store.pending!!.await() }
        // The approved session carries the pairing topic recorded in connect, which ties it to the
        // pending connection.
        assertEquals(uri.substringAfter("wc:").substringBefore("@"), session.pairingTopic)

        // From here the store follows the session topic rather than the pairing topic.
        store.topic = session.topic
        store.pendingRequest = CompletableDeferred()
        // Expiry at least a second away: a request that reaches the wallet already expired is answered with an error instead.
        store.requestId = SignClient.engine.request(session.topic, "eip155:1", "personal_sign", "[\"0x68\",\"0xabc\"]", System.currentTimeMillis() / 1000 + 2)
        // No wallet answers, so the request outlives its expiry two seconds out and the waiting
        // deferred fails.
        assertEquals("Wallet request expired", failure(store.pendingRequest!!))
    }

    @Test
    fun lostRelayFailsTheConnectionAndTheRequestWaiting() {
        connect(null)
        // A request waiter is installed too, so the drop is seen failing both deferreds, each with
        // its own message.
        store.pendingRequest = CompletableDeferred()
        // The relay was first reported up, so its first drop is reported.
        SignClient.engine.relay.disconnect()
        assertEquals("Wallet connection unavailable. Try again.", failure(store.pending!!))
        assertEquals("Wallet connection interrupted", failure(store.pendingRequest!!))
    }

    @Test
    fun rejectedProposalFailsThePendingConnection() {
        val uri = connect(null)
        await { wallet.relay.connect(); wallet.pair(uri, {}, { throw it }) }
        // The rejection reason comes back as the pending connection's failure message.
        wallet.reject(await { proposal.await() }.proposerPublicKey, "User rejected")
        assertEquals("User rejected", failure(store.pending!!))
    }

    @Test
    fun deletedSessionDropsWhatTheStoreHeldForItsTopic() {
        // State for session-topic: a last message, a cached response under id 1 and a waiting
        // request.
        store.lastMessage = org.json.JSONObject().put("topic", "session-topic")
        store.cache[1L] = Sign.Model.Response("session-topic", 1L, "\"0x1\"", null)
        store.pendingRequest = CompletableDeferred()
        // A delete of another session leaves everything as it was.
        store.dappDelegate.onSessionDelete("other-topic")
        assertEquals(1, store.cache.size)
        val waiting = store.pendingRequest!!
        // A delete of the matching topic clears the message and the cache and cancels the waiting
        // request.
        store.dappDelegate.onSessionDelete("session-topic")
        assertEquals(null, store.lastMessage)
        assertEquals(0, store.cache.size)
        assertEquals(true, waiting.isCancelled)
    }

    @Test
    fun unansweredProposalFailsThePendingConnection() {
        // Expiry one second out with no wallet paired, so the proposal goes unanswered.
        connect(System.currentTimeMillis() / 1000 + 1)
        assertEquals("Connection expired. Try again.", failure(store.pending!!))
    }
}
