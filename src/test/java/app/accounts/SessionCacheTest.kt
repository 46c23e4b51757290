package app.accounts

import app.api.PrivyApiClient
import app.auth2.AccessTokenType
import app.auth2.AuthResult
import app.auth2.IgnoreSession
import app.auth2.InternalPrivyUser
import app.auth2.SessionTokens
import app.auth2.SetSession
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.runBlocking
import logging.Logger
import network.ApiResult
import network.Success
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class SessionCacheTest {
    private class CountingApi(private val result: () -> ApiResult<AuthResult>) : PrivyApiClient {
        val refreshCalls = AtomicInteger()
        val gate = CompletableDeferred<Unit>()
        override suspend fun authenticate(request: AccessToken) = error("unused")
        override suspend fun fetchUserInfo(token: String) = error("unused")
        override suspend fun logout(token: String) = error("unused")
        override suspend fun refreshSession(token: String, refreshToken: String, loginMethod: AccessTokenType): ApiResult<AuthResult> {
            refreshCalls.incrementAndGet()
            gate.await()
            return result()
        }
    }

    private val user = InternalPrivyUser("u1", arrayListOf(), arrayListOf())

    @Test
    fun concurrentRefreshesWithTheSameTokensShareOneRequest() = runBlocking {
        val api = CountingApi { Success(AuthResult(user, SetSession(SessionTokens("a2", "r2", null)), AccessTokenType.EMAIL)) }
        val cache = SessionCache(api, Logger())
        val calls = List(3) { async { cache.refreshSession("a1", "r1", AccessTokenType.EMAIL) } }
        api.gate.complete(Unit)
        val results = calls.awaitAll()
        assertEquals(1, api.refreshCalls.get())
        assertSame(results[0], results[1])
        // New tokens stay cached: a later caller with the old pair gets the same answer.
        cache.refreshSession("a1", "r1", AccessTokenType.EMAIL)
        assertEquals(1, api.refreshCalls.get())
    }

    @Test
    fun ignoreResponsesAreNotKeptForTheNextCaller() = runBlocking {
        val api = CountingApi { Success(AuthResult(user, IgnoreSession(null, null, null), AccessTokenType.EMAIL)) }
        api.gate.complete(Unit)
        val cache = SessionCache(api, Logger())
        cache.refreshSession("a1", "r1", AccessTokenType.EMAIL)
        cache.refreshSession("a1", "r1", AccessTokenType.EMAIL)
        assertEquals(2, api.refreshCalls.get())
    }
}
