/*
 * Tests the portfolio store that the launched activity creates, acting as the dapp side of a relay
 * session. A separate SignEngine plays the wallet on a local relay server. The relay.url property
 * must be set before the activity is built, and the field order ensures that; tearDown clears it
 * and disconnects both sides. session pairs the two through the store's pending connection. Each
 * test then sends a personal_sign request through store.request and checks the answer, an expiry,
 * or a cancellation caused by a session event.
 */
package app.wallet

import com.rallydot.app.RallyActivity
import com.valtatix.android.internal.common.model.AppMetaData
import com.valtatix.android.internal.common.model.Namespace
import com.valtatix.android.relay.RelayClient
import com.valtatix.sign.client.Sign
import com.valtatix.sign.client.SignClient
import com.valtatix.sign.client.SignInterface
import com.valtatix.sign.engine.SignEngine
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import relay.connection.RelayConnected
import relay.server.RelayServerStandIn

/** Session requests from the store the start creates (the app as dapp) to a wallet, against the relay stand-in. */
@RunWith(RobolectricTestRunner::class)
class PortfolioStoreSessionRequestTest {
    /**
     * Set before the activity field below is initialized, so the store it creates uses this
     * server's URL.
     */
    private val server = RelayServerStandIn().also { System.setProperty("relay.url", it.url) }
    private val activity = Robolectric.buildActivity(RallyActivity::class.java).setup()
    private val store = activity.get().portfolioStore
    /**
     * The wallet peer, with its own relay client on the same server.
     */
    private val wallet = SignEngine(RelayClient(server.url), AppMetaData("wallet", "http://localhost/wallet", emptyList(), "Wallet"))
    /**
     * Each deferred completes with the first proposal or request the wallet receives. Later calls
     * to complete leave it unchanged.
     */
    private val proposal = CompletableDeferred<Sign.Model.SessionProposal>()
    private val request = CompletableDeferred<Sign.Model.SessionRequest>()

    init {
        wallet.walletDelegate = object : SignInterface.WalletDelegate {
            override fun onSessionProposal(proposal: Sign.Model.SessionProposal) { this@PortfolioStoreSessionRequestTest.proposal.complete(proposal) }
            override fun onSessionRequest(request: Sign.Model.SessionRequest) { this@PortfolioStoreSessionRequestTest.request.complete(request) }
            override fun onSessionDelete(topic: String) {}
            override fun onError(error: Sign.Model.Error) {}
        }
    }

    @After
    fun tearDown() {
        System.clearProperty("relay.url")
        SignClient.engine.relay.disconnect(); wallet.relay.disconnect(); server.close()
    }

    /**
     * Every wait is capped at fifteen seconds, so a lost relay message fails the test instead of
     * hanging it.
     */
    private fun <T> await(block: suspend () -> T): T = runBlocking { withTimeout(15_000) { block() } }

    /** Connects the app to the wallet through the store (pending connection on the pairing topic) and gives the session. */
    private fun session(): Sign.Model.Session = await {
        // The app's client must report connected before it can send the proposal.
        while (SignClient.engine.relay.connectionState.value != RelayConnected) delay(20)
        val uri = SignClient.engine.connect(mapOf("eip155" to Namespace.Proposal(listOf("eip155:1"), listOf("personal_sign"), listOf("accountsChanged"))))
        // The pairing topic is the part of the URI between "wc:" and "@". It is stored as the key
        // of the pending connection.
        store.pendingKey = uri.substringAfter("wc:").substringBefore("@")
        store.pending = CompletableDeferred()
        // The wallet connects only now, then pairs from the URI and approves the proposal with one
        // account on chain 1.
        wallet.relay.connect()
        wallet.pair(uri, {}, { throw it })
        wallet.approve(proposal.await().proposerPublicKey,
            mapOf("eip155" to Namespace.Session(listOf("eip155:1"), listOf("eip155:1:0xabc"), listOf("personal_sign"), listOf("accountsChanged"))))
        // Completes when the store sees the approval, giving the session whose topic the tests
        // send to.
        store.pending!!.await()
    }

    /**
     * Optional expiry in epoch seconds; passing null to JSONObject.put leaves the key out. The
     * brand field names the wallet app the request opens.
     */
    private fun payload(topic: String, expiryTimestamp: Long? = null) = JSONObject().put("topic", topic).put("chainId", "eip155:1")
        .put("method", "personal_sign").put("params", "[\"0x68656c6c6f\",\"0xabc\"]").put("brand", "metamask").put("expiryTimestamp", expiryTimestamp)

    @Test
    fun sessionRequestOpensTheWalletAndIsAnswered() {
        val topic = session().topic
        val answer = await {
            // Sent on Dispatchers.IO because store.request suspends until the wallet answers,
            // while this coroutine plays the wallet.
            val response = CoroutineScope(Dispatchers.IO).async { store.request(payload(topic)) }
            val incoming = request.await()
            wallet.respond(incoming.topic, incoming.id, "0xsignature")
            response.await()
        }
        // The result is the JSON-encoded string, quotes included.
        assertEquals("\"0xsignature\"", answer.result)
        // The store records the id of the request it sent, which matches the response's id.
        assertEquals(answer.id, store.requestId)
        // SessionRequestJob opened the wallet named by the payload's brand.
        assertEquals("io.metamask", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.`package`)
    }

    @Test
    fun unansweredSessionRequestExpiresAndCancelsTheConnectionWaiting() {
        val topic = session().topic
        // A fresh pending connection, so the test can see the expiry cancel it too.
        store.pending = CompletableDeferred()
        // Expiry at least a second away: a request that reaches the wallet already expired is answered with an error instead.
        val failure = await { runCatching { store.request(payload(topic, System.currentTimeMillis() / 1000 + 2)) }.exceptionOrNull() }
        assertEquals("Wallet request expired", failure?.message)
        assertEquals("Wallet connection cancelled", await { runCatching { store.pending!!.await() }.exceptionOrNull()?.message })
    }

    @Test
    fun sessionEventOnTheTopicDropsThePendingRequest() {
        val topic = session().topic
        val failure = await {
            // runCatching inside the async turns the failure into a value, so the awaiting
            // coroutine is not cancelled with it.
            val response = CoroutineScope(Dispatchers.IO).async { runCatching { store.request(payload(topic)) } }
            request.await()
            // An accountsChanged event on the same topic, emitted after the request reached the
            // wallet, ends the store's waiting request.
            wallet.emit(topic, "accountsChanged", "[\"0xdef\"]", "eip155:1")
            response.await().exceptionOrNull()
        }
        assertTrue(failure is CancellationException)
    }
}
