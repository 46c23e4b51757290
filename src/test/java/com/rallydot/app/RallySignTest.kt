package com.rallydot.app

import com.valtatix.android.internal.common.model.AppMetaData
import com.valtatix.android.internal.common.model.Namespace
import com.valtatix.android.relay.RelayClient
import com.valtatix.sign.client.Sign
import com.valtatix.sign.client.SignClient
import com.valtatix.sign.client.SignInterface
import com.valtatix.sign.engine.SignEngine
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import relay.server.RelayServerStandIn

/** The sign client the start initialises connects to the relay setting by itself; pairing and a request run through it. */
@RunWith(RobolectricTestRunner::class)
class RallySignTest {

    @Test
    fun theStartsSignClientPairsWithADappAndAnswersItsRequest() {
        val server = RelayServerStandIn()
        // This must be set before buildActivity, because starting the app reads the relay URL.
        System.setProperty("relay.url", server.url)
        // The dapp gets its own engine and relay client, kept apart from the app's SignClient.
        val dapp = SignEngine(RelayClient(server.url), AppMetaData("dapp", "http://localhost/dapp", emptyList(), "Dapp"))
        // Each deferred completes once, in its delegate's callback, and the coroutine below awaits
        // it.
        val proposal = CompletableDeferred<Sign.Model.SessionProposal>()
        val request = CompletableDeferred<Sign.Model.SessionRequest>()
        val approved = CompletableDeferred<Sign.Model.Session>()
        val response = CompletableDeferred<Sign.Model.Response>()
        try {
            Robolectric.buildActivity(RallyActivity::class.java).setup().use {
                // The wallet delegate is set after setup has started the app, but before any
                // pairing begins.
                SignClient.setWalletDelegate(object : SignInterface.WalletDelegate {
                    override fun onSessionProposal(p: Sign.Model.SessionProposal) { proposal.complete(p) }
                    override fun onSessionRequest(r: Sign.Model.SessionRequest) { request.complete(r) }
                    override fun onSessionDelete(topic: String) {}
                    override fun onError(error: Sign.Model.Error) {}
                })
                // The dapp side reports the approval and the response through these callbacks.
                dapp.dappDelegate = object : SignInterface.DappDelegate {
                    override fun onSessionApproved(session: Sign.Model.Session) { approved.complete(session) }
                    override fun onSessionRejected(pairingTopic: String, reason: String) {}
                    override fun onSessionRequestResponse(r: Sign.Model.Response) { response.complete(r) }
                    override fun onSessionEvent(event: Sign.Model.SessionEvent) {}
                    override fun onSessionDelete(topic: String) {}
                    override fun onError(error: Sign.Model.Error) {}
                }
                runBlocking {
                    // A 15-second limit bounds the whole exchange, so a missing callback fails the
                    // test instead of hanging it.
                    withTimeout(15_000) {
                        dapp.relay.connect()
                        // The dapp proposes an eip155 namespace for chain 1 with personal_sign,
                        // which yields the pairing URI.
                        val uri = dapp.connect(mapOf("eip155" to Namespace.Proposal(listOf("eip155:1"), listOf("personal_sign"), emptyList())))
                        // No connect call here: initialize connected the app's relay client.
                        SignClient.engine.pair(uri, {}, { throw it })
                        // The approval answers the proposal by its proposer public key and grants
                        // one account on chain 1.
                        SignClient.engine.approve(proposal.await().proposerPublicKey,
                            mapOf("eip155" to Namespace.Session(listOf("eip155:1"), listOf("eip155:1:0xabc"), listOf("personal_sign"), emptyList())))
                        // The approval reaches the dapp through its delegate, and the wallet then
                        // holds the session under the same topic.
                        val session = approved.await()
                        assertNotNull(SignClient.getActiveSessionByTopic(session.topic))
                        // The dapp's request id is kept to match it against the wallet's answer.
                        val id = dapp.request(session.topic, "eip155:1", "personal_sign", "[\"0x68656c6c6f\",\"0xabc\"]")
                        val incoming = request.await()
                        // The wallet answers the incoming request on its topic and under its id.
                        SignClient.engine.respond(incoming.topic, incoming.id, "0xsignature")
                        // The response that reaches the dapp carries the same id as its request.
                        assertEquals(id, response.await().id)
                    }
                }
            }
        } finally {
            System.clearProperty("relay.url")
            // Both relay clients disconnect before the server closes.
            SignClient.engine.relay.disconnect(); dapp.relay.disconnect(); server.close()
        }
    }
}
