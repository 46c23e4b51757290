package com.valtatix.android.pairing.client

import com.valtatix.android.Core
import com.valtatix.android.relay.RelayClient
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import relay.server.RelayServerStandIn

class PairingProtocolTest {
    private val server = RelayServerStandIn()
    private val relay = RelayClient(server.url)
    private val protocol = PairingProtocol(relay)

    @After
    fun tearDown() {
        relay.disconnect(); server.close()
    }

    private class Ping : Core.Listeners.PairingPing {
        /**
         * Completes with the topic on success and with the error otherwise, so one await tells
         * which path ran.
         */
        val outcome = CompletableDeferred<Any>()
        override fun onSuccess(topic: String) { outcome.complete(topic) }
        override fun onError(error: Core.Model.Error) { outcome.complete(error) }
    }

    @Test
    fun pingOnAPairedTopicSucceedsAndOnAnUnknownTopicFails() = runBlocking {
        withTimeout(10_000) {
            relay.connect()
            val topic = "c".repeat(64)
            // The URI carries a 64-character hex topic and symKey. A pairing error is rethrown so
            // it fails the test.
            protocol.pair(Core.Params.Pair("wc:$topic@2?relay-protocol=irn&symKey=${"1".repeat(64)}")) { throw it.throwable }
            // Pairing is stored asynchronously; pinging before it is listed would fail. The 10 s
            // timeout bounds this loop.
            while (protocol.getPairings().isEmpty()) kotlinx.coroutines.delay(20)
            val ping = Ping().also { protocol.ping(topic, it) }
            assertEquals(topic, ping.outcome.await())
            // This topic was never paired.
            val unknown = Ping().also { protocol.ping("d".repeat(64), it) }
            assertTrue(unknown.outcome.await() is Core.Model.Error)
        }
    }
}
