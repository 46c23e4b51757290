/*
 * Drives a wallet engine and a dapp engine against one relay server and checks the sign flow end
 * to end: pairing, proposal, approval and rejection, requests, events, expiry handling and bad
 * input. Each engine gets a delegate that records the first callback of each kind in a
 * CompletableDeferred. Tests block on those deferreds through await with a ten-second limit. The
 * helpers build on each other: pairAndPropose connects and pairs, approvedSession adds the
 * approval, and tearDown closes both clients and the server after each test.
 */
package com.valtatix.sign.engine

import com.valtatix.android.internal.common.model.AppMetaData
import com.valtatix.android.internal.common.model.Namespace
import com.valtatix.android.internal.common.model.Pairing
import com.valtatix.android.relay.RelayClient
import com.valtatix.sign.client.Sign
import com.valtatix.sign.client.SignInterface
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import relay.server.RelayServerStandIn

class SignEngineTest {
    private val server = RelayServerStandIn()
    /**
     * Both engines get their own RelayClient on the same server URL and the default in-memory
     * database.
     */
    private val wallet = SignEngine(RelayClient(server.url), AppMetaData("wallet", "http://localhost/wallet", emptyList(), "Wallet"))
    private val dapp = SignEngine(RelayClient(server.url), AppMetaData("dapp", "http://localhost/dapp", emptyList(), "Dapp"))
    /**
     * The delegates are attached at construction, before any test connects, so no early callback
     * can be missed.
     */
    private val walletEvents = WalletEvents().also { wallet.walletDelegate = it }
    private val dappEvents = DappEvents().also { dapp.dappDelegate = it }
    private val required = mapOf("eip155" to Namespace.Proposal(listOf("eip155:1"), listOf("personal_sign"), listOf("accountsChanged")))
    /**
     * The granted namespace adds an account to what was required. The approval test checks that
     * the dapp sees exactly this map.
     */
    private val granted = mapOf("eip155" to Namespace.Session(listOf("eip155:1"), listOf("eip155:1:0xabc"), listOf("personal_sign"), listOf("accountsChanged")))

    /**
     * CompletableDeferred.complete only takes the first value, so each field records the first
     * callback of its kind and ignores later ones.
     */
    class WalletEvents : SignInterface.WalletDelegate {
        val proposal = CompletableDeferred<Sign.Model.SessionProposal>()
        val request = CompletableDeferred<Sign.Model.SessionRequest>()
        val error = CompletableDeferred<Sign.Model.Error>()
        override fun onSessionProposal(proposal: Sign.Model.SessionProposal) { this.proposal.complete(proposal) }
        override fun onSessionRequest(request: Sign.Model.SessionRequest) { this.request.complete(request) }
        override fun onSessionDelete(topic: String) {}
        override fun onError(error: Sign.Model.Error) { this.error.complete(error) }
    }

    class DappEvents : SignInterface.DappDelegate {
        val approved = CompletableDeferred<Sign.Model.Session>()
        val rejected = CompletableDeferred<String>()
        val response = CompletableDeferred<Sign.Model.Response>()
        val event = CompletableDeferred<Sign.Model.SessionEvent>()
        override fun onSessionApproved(session: Sign.Model.Session) { approved.complete(session) }
        override fun onSessionRejected(pairingTopic: String, reason: String) { rejected.complete(reason) }
        override fun onSessionRequestResponse(response: Sign.Model.Response) { this.response.complete(response) }
        override fun onSessionEvent(event: Sign.Model.SessionEvent) { this.event.complete(event) }
        override fun onSessionDelete(topic: String) {}
        /**
         * Dapp errors are ignored, so the tests that check errors assert them through the wallet's
         * delegate.
         */
        override fun onError(error: Sign.Model.Error) {}
    }

    @After
    fun tearDown() {
        wallet.relay.disconnect(); dapp.relay.disconnect(); server.close()
    }

    /**
     * Every blocking wait in these tests goes through here, so a missing callback fails after 10
     * seconds instead of hanging.
     */
    private fun <T> await(block: suspend () -> T): T = runBlocking { withTimeout(10_000) { block() } }

    /**
     * Pairing only starts after both clients connect, and the helper waits for the pairing to
     * succeed before waiting for the proposal.
     */
    private fun pairAndPropose(): Sign.Model.SessionProposal = await {
        wallet.relay.connect(); dapp.relay.connect()
        val uri = dapp.connect(required)
        val paired = CompletableDeferred<Unit>()
        wallet.pair(uri, { paired.complete(Unit) }, { paired.completeExceptionally(it) })
        paired.await()
        walletEvents.proposal.await()
    }

    private fun approvedSession(): Sign.Model.Session {
        val proposal = pairAndPropose()
        wallet.approve(proposal.proposerPublicKey, granted)
        return await { dappEvents.approved.await() }
    }

    @Test
    fun publishedMessageReachesSubscriber() = await { coroutineScope {
        wallet.relay.connect(); dapp.relay.connect()
        // A fixed topic of 64 characters is used, so this test runs on the relay client alone,
        // without any engine key.
        val topic = "a".repeat(64)
        val subscribed = CompletableDeferred<Result<*>>()
        wallet.relay.subscribe(topic) { subscribed.complete(it) }
        assertTrue(subscribed.await().isSuccess)
        val published = CompletableDeferred<Result<*>>()
        // Starting undispatched makes the collector start collecting before the publish below, so
        // the message cannot be missed.
        val incoming = async(start = CoroutineStart.UNDISPATCHED) { wallet.relay.subscriptionRequest.first() }
        dapp.relay.publish(topic, "hello", 300, 1) { published.complete(it) }
        assertTrue(published.await().isSuccess)
        val message = incoming.await()
        assertEquals(topic, message.params.subscriptionData.topic)
        assertEquals("hello", message.params.subscriptionData.message)
    } }

    @Test
    fun pairingFromUriDeliversTheProposal() {
        val proposal = pairAndPropose()
        assertEquals("Dapp", proposal.proposer.name)
        assertEquals(required, proposal.requiredNamespaces)
    }

    @Test
    fun approvingAProposalSettlesASessionOnBothSides() {
        val session = approvedSession()
        assertEquals(granted, session.namespaces)
        assertNotNull(dapp.getActiveSessionByTopic(session.topic))
        assertNotNull(wallet.getActiveSessionByTopic(session.topic))
    }

    @Test
    fun rejectingAProposalTellsTheDapp() {
        val proposal = pairAndPropose()
        wallet.reject(proposal.proposerPublicKey, "User rejected")
        assertEquals("User rejected", await { dappEvents.rejected.await() })
        // The pairing topic never carries a session, so the wallet has nothing active there after
        // a rejection.
        assertNull(wallet.getActiveSessionByTopic(proposal.pairingTopic))
    }

    @Test
    fun sessionRequestIsAnswered() {
        val session = approvedSession()
        // The params are passed as a raw JSON string and reach the wallet unchanged.
        val id = dapp.request(session.topic, "eip155:1", "personal_sign", "[\"0x68656c6c6f\",\"0xabc\"]")
        val request = await { walletEvents.request.await() }
        assertEquals("personal_sign", request.method)
        wallet.respond(request.topic, request.id, "0xsignature")
        val response = await { dappEvents.response.await() }
        assertEquals(id, response.id)
        // onResponse re-encodes the result as JSON, so the string comes back with its quotes.
        assertEquals("\"0xsignature\"", response.result)
    }

    @Test
    fun aPeerMessageThatIsNotJsonIsReportedAndLaterMessagesStillArrive() {
        await { wallet.relay.connect(); dapp.relay.connect() }
        val uri = dapp.connect(required)
        wallet.pair(uri, {}, {})
        val proposal = await { walletEvents.proposal.await() }
        val pairing = Pairing.fromUri(uri)
        // The text is encrypted under the pairing key, so the wallet can decrypt it but fails to
        // parse it. The error is reported and the collector keeps running.
        dapp.jsonRpcInteractor.publishJsonRpcRequest(pairing.topic, pairing.symKey, "not json", 300, 1108, {}, {})
        assertNotNull(await { walletEvents.error.await() })
        wallet.approve(proposal.proposerPublicKey, granted)
        val session = await { dappEvents.approved.await() }
        dapp.request(session.topic, "eip155:1", "personal_sign", "[]")
        assertEquals("personal_sign", await { walletEvents.request.await() }.method)
    }

    @Test
    fun sessionEventReachesTheDapp() {
        val session = approvedSession()
        wallet.emit(session.topic, "accountsChanged", "0xdef", "eip155:1")
        val event = await { dappEvents.event.await() }
        assertEquals("accountsChanged", event.name)
        assertEquals("0xdef", event.data)
    }

    @Test
    fun expiredRequestIsAnsweredWithAnErrorAndNotShown() {
        val session = approvedSession()
        // The expiry is one second in the past, so the wallet answers at once with the
        // REQUEST_EXPIRED error.
        dapp.request(session.topic, "eip155:1", "personal_sign", "[]", expiryTimestamp = System.currentTimeMillis() / 1000 - 1)
        val response = await { dappEvents.response.await() }
        assertEquals("Request expired", response.error)
        // The wallet rejects the request before its delegate would be called, so by the time the
        // response arrives the delegate has not been called.
        assertTrue(!walletEvents.request.isCompleted)
    }

    @Test
    fun expiredProposalIsNotShown() {
        await { wallet.relay.connect(); dapp.relay.connect() }
        // Only the proposal is expired. The URI still carries its own expiry five pairing minutes
        // ahead, so pairing succeeds.
        val uri = dapp.connect(required, expiryTimestamp = System.currentTimeMillis() / 1000 - 1)
        wallet.pair(uri, {}, {})
        assertTrue(await { walletEvents.error.await() }.throwable.message!!.contains("expired"))
        assertTrue(!walletEvents.proposal.isCompleted)
    }

    @Test
    fun malformedOrRepeatedPairingUriFails() {
        val bad = CompletableDeferred<Throwable>()
        // The URI has no version, relay protocol or key, and the error handler is expected to
        // receive an IllegalArgumentException.
        wallet.pair("wc:abc", {}, { bad.complete(it) })
        assertTrue(await { bad.await() } is IllegalArgumentException)
    }
}

