package com.valtatix.sign.engine

import app.dispatch2.ExpiredProposal
import app.dispatch2.ExpiredRequest
import com.valtatix.android.internal.common.model.AppMetaData
import com.valtatix.android.internal.common.model.Namespace
import com.valtatix.android.relay.RelayClient
import com.valtatix.sign.client.Sign
import com.valtatix.sign.client.SignInterface
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import relay.server.RelayServerStandIn

/** Verify contexts kept until an answer, and what expires unanswered (ExpiredProposal / ExpiredRequest). */
class SignEngineExpiryTest {
    private val server = RelayServerStandIn()
    private val wallet = SignEngine(RelayClient(server.url), AppMetaData("wallet", "http://localhost/wallet", emptyList(), "Wallet"))
    private val dapp = SignEngine(RelayClient(server.url), AppMetaData("dapp", "http://localhost/dapp", emptyList(), "Dapp"))
    private val required = mapOf("eip155" to Namespace.Proposal(listOf("eip155:1"), listOf("personal_sign"), listOf("accountsChanged")))
    private val granted = mapOf("eip155" to Namespace.Session(listOf("eip155:1"), listOf("eip155:1:0xabc"), listOf("personal_sign"), listOf("accountsChanged")))

    /**
     * Each deferred takes only the first event. Later calls to complete are ignored. Each test
     * gets fresh ones with its new instance.
     */
    private val proposal = CompletableDeferred<Sign.Model.SessionProposal>()
    private val request = CompletableDeferred<Sign.Model.SessionRequest>()
    private val walletExpiredProposal = CompletableDeferred<ExpiredProposal>()
    private val walletExpiredRequest = CompletableDeferred<ExpiredRequest>()
    private val approved = CompletableDeferred<Sign.Model.Session>()
    private val response = CompletableDeferred<Sign.Model.Response>()
    private val dappExpiredRequest = CompletableDeferred<ExpiredRequest>()

    init {
        wallet.walletDelegate = object : SignInterface.WalletDelegate {
            override fun onSessionProposal(proposal: Sign.Model.SessionProposal) { this@SignEngineExpiryTest.proposal.complete(proposal) }
            override fun onSessionRequest(request: Sign.Model.SessionRequest) { this@SignEngineExpiryTest.request.complete(request) }
            override fun onSessionDelete(topic: String) {}
            override fun onError(error: Sign.Model.Error) {}
            override fun onProposalExpired(proposal: ExpiredProposal) { walletExpiredProposal.complete(proposal) }
            override fun onRequestExpired(request: ExpiredRequest) { walletExpiredRequest.complete(request) }
        }
        dapp.dappDelegate = object : SignInterface.DappDelegate {
            override fun onSessionApproved(session: Sign.Model.Session) { approved.complete(session) }
            override fun onSessionRejected(pairingTopic: String, reason: String) {}
            override fun onSessionRequestResponse(response: Sign.Model.Response) { this@SignEngineExpiryTest.response.complete(response) }
            override fun onSessionEvent(event: Sign.Model.SessionEvent) {}
            override fun onSessionDelete(topic: String) {}
            override fun onError(error: Sign.Model.Error) {}
            override fun onRequestExpired(request: ExpiredRequest) { dappExpiredRequest.complete(request) }
        }
    }

    @After
    fun tearDown() {
        wallet.relay.disconnect(); dapp.relay.disconnect(); server.close()
    }

    /**
     * Every wait in these tests is bounded at 10 s.
     */
    private fun <T> await(block: suspend () -> T): T = runBlocking { withTimeout(10_000) { block() } }

    private fun verifyContext(id: Long) = wallet.database.verifyContextQueries.getVerifyContextById(id).executeAsOneOrNull()

    /** Waits until [done] holds (a cleanup launched after a publish), or fails after 5 s. */
    private fun eventually(done: () -> Boolean) = await { while (!done()) delay(20) }

    /**
     * Connects both relays and waits for the pairing and then the proposal. A null expiry is
     * passed to connect as given.
     */
    private fun propose(expiryTimestamp: Long? = null): Sign.Model.SessionProposal = await {
        wallet.relay.connect(); dapp.relay.connect()
        val paired = CompletableDeferred<Unit>()
        wallet.pair(dapp.connect(required, expiryTimestamp), { paired.complete(Unit) }, { paired.completeExceptionally(it) })
        paired.await()
        proposal.await()
    }

    private fun session(): Sign.Model.Session {
        // The session exists only once the dapp hears the approval.
        wallet.approve(propose().proposerPublicKey, granted)
        return await { approved.await() }
    }

    /**
     * Epoch seconds plus an offset. For example, a clock at 1_000_500 ms with 3 gives 1_000 + 3 =
     * 1_003.
     */
    private fun inSeconds(seconds: Long) = System.currentTimeMillis() / 1000 + seconds

    @Test
    fun anApprovedProposalLeavesNoVerifyContextAndCannotBeApprovedTwice() {
        val proposerPublicKey = propose().proposerPublicKey
        // Maps each row to (id, origin). single() also checks that the proposal left exactly one
        // context.
        val ids = wallet.database.verifyContextQueries.geListOfVerifyContexts { id, origin, _, _, _ -> id to origin }.executeAsList()
        assertEquals("http://localhost/dapp", ids.single().second)
        wallet.approve(proposerPublicKey, granted)
        await { approved.await() }
        // The context is removed after the approval is published, so the test polls for it.
        eventually { verifyContext(ids.single().first) == null }
        val again = CompletableDeferred<Throwable>()
        // The approved proposal is gone, so a second approve gets NoSuchElementException.
        wallet.approve(proposerPublicKey, granted) { again.complete(it) }
        assertTrue(await { again.await() } is NoSuchElementException)
    }

    @Test
    fun anAnsweredRequestLosesItsVerifyContextAndDoesNotExpire() {
        val session = session()
        dapp.request(session.topic, "eip155:1", "personal_sign", "[]", expiryTimestamp = inSeconds(3))
        val incoming = await { request.await() }
        assertNotNull(verifyContext(incoming.id))
        wallet.respond(incoming.topic, incoming.id, "0xsignature")
        assertEquals(incoming.id, await { response.await() }.id)
        eventually { verifyContext(incoming.id) == null }
        // Waits 0.5 s past the 3 s expiry before checking that neither side reported it.
        runBlocking { delay(3_500) }
        assertTrue(!walletExpiredRequest.isCompleted && !dappExpiredRequest.isCompleted)
    }

    @Test
    fun anUnansweredRequestExpiresOnBothSides() {
        val session = session()
        // No respond follows. Both wallet and dapp must report the same topic and request id.
        val id = dapp.request(session.topic, "eip155:1", "personal_sign", "[]", expiryTimestamp = inSeconds(3))
        assertEquals(ExpiredRequest(session.topic, id), await { walletExpiredRequest.await() })
        assertEquals(ExpiredRequest(session.topic, id), await { dappExpiredRequest.await() })
        assertTrue(!response.isCompleted)
    }

    @Test
    fun anUnansweredProposalExpiresAndCanNoLongerBeApproved() {
        // The 5 s expiry falls within the 10 s await below.
        val proposal = propose(expiryTimestamp = inSeconds(5))
        assertEquals(ExpiredProposal(proposal.pairingTopic, proposal.proposerPublicKey), await { walletExpiredProposal.await() })
        val late = CompletableDeferred<Throwable>()
        wallet.approve(proposal.proposerPublicKey, granted) { late.complete(it) }
        assertTrue(await { late.await() } is NoSuchElementException)
        // The late approve must leave no session under the pairing topic.
        assertNull(wallet.getActiveSessionByTopic(proposal.pairingTopic))
    }
}
