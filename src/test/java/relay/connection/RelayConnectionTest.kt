package relay.connection

import com.valtatix.android.relay.RelayClient
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import model.Topic
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import relay.server.RelayServerStandIn

class RelayConnectionTest {
    private val server = RelayServerStandIn()
    private val client = RelayClient(server.url)

    @After
    fun tearDown() {
        client.disconnect(); server.close()
    }

    @Test
    fun openSocketIsSharedAsConnectedAndAcknowledgedTopicsAreKept() = runBlocking {
        withTimeout(10_000) {
            client.connect()
            assertEquals(RelayConnected, client.connectionState.value)
            assertEquals(RelayConnected, client.connectionEvents.replayCache.last())
            val subscribed = CompletableDeferred<Result<*>>()
            client.subscribe("b".repeat(64)) { subscribed.complete(it) }
            assertTrue(subscribed.await().isSuccess)
            assertTrue(client.ackedTopics.containsKey(Topic("b".repeat(64))))
        }
    }
}
