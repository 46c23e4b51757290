package com.valtatix.sign.client

import app.dispatch2.ConnectionState
import com.valtatix.android.internal.common.model.AppMetaData
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import relay.connection.RelayConnected
import relay.server.RelayServerStandIn

class SignClientTest {
    private val server = RelayServerStandIn()

    @After
    fun tearDown() {
        // Disconnects whichever engine the last initialize left in SignClient.
        SignClient.engine.relay.disconnect(); server.close()
    }

    @Test
    fun walletHearsThatTheRelayIsAvailableOnceConnected() = runBlocking {
        val state = CompletableDeferred<ConnectionState>()
        // Initialize comes first, so the delegate below attaches to this engine.
        SignClient.initialize(server.url, AppMetaData("wallet", "http://localhost/wallet", emptyList(), "Wallet"))
        SignClient.setWalletDelegate(object : SignInterface.WalletDelegate {
            override fun onSessionProposal(proposal: Sign.Model.SessionProposal) {}
            override fun onSessionRequest(request: Sign.Model.SessionRequest) {}
            override fun onSessionDelete(topic: String) {}
            override fun onError(error: Sign.Model.Error) {}
            override fun onConnectionStateChange(newState: ConnectionState) { state.complete(newState) }
        })
        withTimeout(10_000) {
            SignClient.engine.relay.connect()
            // The connected state equals a default ConnectionState().
            assertEquals(ConnectionState(), state.await())
        }
    }

    @Test
    fun aSecondStartRetiresTheFirstEnginesRelay() = runBlocking {
        val meta = AppMetaData("dapp", "http://localhost/dapp", emptyList(), "Dapp")
        val first = SignClient.initialize(server.url, meta)
        withTimeout(10_000) {
            first.relay.connect()
            // Same server and metadata. The first engine must still be retired.
            SignClient.initialize(server.url, meta)
            // The first relay is closed and stays so: no retry reaches the new engine's delegates.
            first.relay.connectionState.first { it != RelayConnected }
        }
        // Keeps runBlocking's result Unit, since JUnit needs a void test method.
        Unit
    }
}
