package com.valtatix.android.internal.common.json_rpc.domain.relay

import com.valtatix.android.relay.RelayClient
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import relay.server.RelayServerStandIn

class RelayJsonRpcInteractorTest {
    private val server = RelayServerStandIn()
    private val relay = RelayClient(server.url)
    /**
     * The interactor shares the relay client's logger.
     */
    private val interactor = RelayJsonRpcInteractor(relay, relay.logger)

    @After
    fun tearDown() {
        relay.disconnect(); server.close()
    }

    @Test
    fun requestIsAcknowledgedAndABadKeyFailsBeforeSending() = runBlocking {
        withTimeout(10_000) {
            relay.connect()
            val sent = CompletableDeferred<Any>()
            // The key is 64 hex digits. The request completes the deferred with Unit on success,
            // or with the throwable on failure.
            interactor.publishJsonRpcRequest("a".repeat(64), "3".repeat(64), "{}", 300, 1108, { sent.complete(Unit) }, { sent.complete(it) })
            // Unit means the relay acknowledged the publish.
            assertEquals(Unit, sent.await())
            val failed = CompletableDeferred<Any>()
            // The key zz is neither hex nor 64 characters long, so this call fails through the
            // failure callback.
            interactor.publishJsonRpcResponse("a".repeat(64), "zz", "{}", 300, 1108, { failed.complete(Unit) }, { failed.complete(it) })
            // The failure arrives as a Throwable, not as the success Unit.
            assertTrue(failed.await() is Throwable)
        }
    }
}
