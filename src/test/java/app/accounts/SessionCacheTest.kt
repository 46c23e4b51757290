/*
 * Tests SessionCache.refreshSession against ScriptedAuthServer. Callers that refresh the same
 * token pair at once share one server request, and a "set" answer is kept for later callers with
 * that pair. An "ignore" answer is not kept, so each call with it reaches the server again.
 */
package app.accounts

import app.auth2.AccessTokenType
import app.auth2.ScriptedAuthServer
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import logging.Logger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class SessionCacheTest {
    private val server = ScriptedAuthServer()
    private val cache = SessionCache(server.apiClient(), Logger())

    @After
    fun stop() = server.close()

    @Test
    fun concurrentRefreshesWithTheSameTokensShareOneRequest() = runBlocking(Dispatchers.IO) {
        server.answer = { ScriptedAuthServer.session("set", "a2", "r2") }
        // The latch is released only after the first request has reached the server and 200 ms
        // more have passed, so all three calls start while that request is still open.
        server.refreshGate = CountDownLatch(1)
        val calls = List(3) { async { cache.refreshSession("a1", "r1", AccessTokenType.EMAIL) } }
        withTimeout(5_000) { while (server.calls.isEmpty()) delay(10) }
        delay(200)
        server.refreshGate.countDown()
        val results = calls.awaitAll()
        // One request for three callers, and the first two results are the same object, not just
        // equal ones.
        assertEquals(1, server.calls.size)
        assertSame(results[0], results[1])
        // New tokens stay cached: a later caller with the old pair gets the same answer.
        cache.refreshSession("a1", "r1", AccessTokenType.EMAIL)
        assertEquals(1, server.calls.size)
    }

    @Test
    fun ignoreResponsesAreNotKeptForTheNextCaller() = runBlocking {
        server.answer = { ScriptedAuthServer.session("ignore", null, null) }
        cache.refreshSession("a1", "r1", AccessTokenType.EMAIL)
        cache.refreshSession("a1", "r1", AccessTokenType.EMAIL)
        // Two requests for two calls: an "ignore" answer is not cached.
        assertEquals(2, server.calls.size)
    }
}
