@file:OptIn(io.ktor.utils.io.InternalAPI::class)

package app.auth2

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.accounts.AccessToken
import app.accounts.AccountTransferConflict
import app.accounts.PrivyUser
import app.accounts.RefreshUserResult
import app.accounts.SessionCache
import app.accounts.SessionCleared
import app.api.PrivyApiClient
import app.cache.CacheStore
import app.config.AuthConfig
import app.refresh.TokenRefresher
import app.wallet.TokenValidator
import io.ktor.client.call.HttpClientCall
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.HttpResponse
import io.ktor.http.Headers
import io.ktor.http.HttpProtocolVersion
import io.ktor.http.HttpStatusCode
import io.ktor.util.date.GMTDate
import io.ktor.utils.io.ByteReadChannel
import java.nio.file.Files
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import logging.Logger
import model.EmailLoginRequest
import network.ApiResult
import network.HttpError
import network.PrivyHttpErrorResponse
import network.Success
import network.TransferErrorData
import network.TransferOtherUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import persistence.AuthDataStoreHolder
import persistence.AuthSessionDataStore
import serialization.SessionSerializer
import wallet.migration.MigrationState

class PrivyAuthSessionTest {
    /** The auth API as the session sees it; each call is recorded and answered from [answer]. */
    private class ScriptedApi : PrivyApiClient {
        val calls = CopyOnWriteArrayList<String>()
        var answer: (String) -> ApiResult<AuthResult> = { error("no answer for $it") }
        var gate = CompletableDeferred(Unit)
        override suspend fun authenticate(request: AccessToken): ApiResult<AuthResult> {
            calls += "authenticate"
            return answer("authenticate")
        }
        override suspend fun refreshSession(token: String, refreshToken: String, loginMethod: AccessTokenType): ApiResult<AuthResult> {
            calls += "refresh:$token:$refreshToken"
            gate.await()
            return answer("refresh")
        }
        override suspend fun fetchUserInfo(token: String): ApiResult<RefreshUserResult> {
            calls += "me:$token"
            return Success(RefreshUserResult(user, "id2"))
        }
        override suspend fun logout(token: String): ApiResult<Any> {
            calls += "logout:$token"
            return Success(Unit)
        }
    }

    private val api = ScriptedApi()
    private val dir = Files.createTempDirectory("auth").toFile()
    private val store = AuthSessionDataStore(
        AuthDataStoreHolder(PreferenceDataStoreFactory.create(produceFile = { dir.resolve("auth.preferences_pb") })),
        SessionSerializer(1),
    )
    private val states = AuthStateManager(store)

    private fun newSession(): PrivyAuthSession = PrivyAuthSession(
        api,
        states,
        Logger(),
        TokenValidator(),
        SessionCache(api, Logger()),
        CacheStore(1).apply { set("client-1") },
        object : TokenRefresher {
            override suspend fun checkMigration() = MigrationState.Done
        },
        AuthConfig(18),
        { allocateUser() },
    )

    @Test
    fun emailLoginWithSetStoresTheTokensAndLogoutEndsTheSession() = runBlocking {
        val session = newSession()
        session.awaitReady()
        assertEquals(AuthState.Unauthenticated, session.state.value)
        api.answer = { set("a1", "r1") }

        val result = session.loginWithEmail(EmailLoginRequest("ann@example.test", "123456"))

        assertEquals("a1", result.getOrThrow().accessToken)
        assertEquals("r1", store.sessionFlow.first()!!.refreshToken)
        session.logout()
        assertEquals(AuthState.Unauthenticated, session.state.value)
        assertNull(store.sessionFlow.first())
        assertEquals(listOf("authenticate", "logout:a1"), api.calls)
    }

    @Test
    fun storedSessionIsConfirmedWithTheServerAtStart() = runBlocking {
        store.writeWalletProvider(SessionData(user, "a0", "r0", null, AccessTokenType.EMAIL))
        api.answer = { set("a1", "r1") }

        val session = newSession()

        val restored = withTimeout(5_000) { session.state.first { it is AuthState.Authenticated } }
        assertEquals("a1", (restored as AuthState.Authenticated).session.accessToken)
        assertEquals(listOf("refresh:a0:r0"), api.calls)
    }

    @Test
    fun storedSessionStaysUnverifiedWhenTheServerFails() = runBlocking {
        store.writeWalletProvider(SessionData(user, "a0", "r0", null, AccessTokenType.EMAIL))
        api.answer = { httpError(502, "bad_gateway") }

        val session = newSession()
        session.awaitReady()

        withTimeout(5_000) { while (api.calls.isEmpty()) delay(10) }
        delay(300)
        assertEquals(AuthState.AuthenticatedUnverified, session.state.value)
        assertEquals("r0", store.sessionFlow.first()!!.refreshToken)
    }

    @Test
    fun ignoreKeepsTheTokensThatWereSentAndClearLogsOut() = runBlocking {
        val expired = token(-60)
        val session = signedIn(expired)
        api.answer = { Success(AuthResult(user, IgnoreSession(null, null, "id9"), AccessTokenType.EMAIL)) }

        val kept = session.refreshCurrentSession().getOrThrow()

        assertEquals(expired to "r1", kept.accessToken to kept.refreshToken)
        assertEquals("id9", kept.identityToken)
        api.answer = { Success(AuthResult(null, ClearSession, AccessTokenType.EMAIL)) }
        assertTrue(session.refreshTokens().exceptionOrNull() is SessionCleared)
        assertEquals(AuthState.Unauthenticated, session.state.value)
    }

    @Test
    fun unexpiredTokenIsUsedWithoutRefreshing() = runBlocking {
        val valid = token(3600)
        val session = signedIn(valid)
        assertEquals(valid, session.refreshCurrentSession().getOrThrow().accessToken)
        assertEquals(listOf("authenticate"), api.calls)
    }

    @Test
    fun concurrentRefreshesOfOneSessionSendOneRequest() = runBlocking {
        val session = signedIn(token(3600))
        api.answer = { set("a2", "r2") }
        api.gate = CompletableDeferred()
        val first = async { session.refreshTokens() }
        val second = async { session.refreshTokens() }
        yield()
        api.gate.complete(Unit)
        assertEquals("a2", first.await().getOrThrow().accessToken)
        assertEquals("a2", second.await().getOrThrow().accessToken)
        assertEquals(1, api.calls.count { it.startsWith("refresh:") })
    }

    @Test
    fun clientErrorLogsOutButServerErrorKeepsTheCredentials() = runBlocking {
        val session = signedIn(token(3600))
        api.answer = { httpError(503, "server_error") }
        assertTrue(session.refreshTokens().isFailure)
        assertTrue(session.state.value is AuthState.Authenticated)
        assertEquals("r1", store.sessionFlow.first()!!.refreshToken)

        api.answer = { httpError(401, "invalid_refresh_token") }
        assertTrue(session.refreshTokens().isFailure)
        assertEquals(AuthState.Unauthenticated, session.state.value)
        assertNull(store.sessionFlow.first())
    }

    @Test
    fun transferRequiredIsReportedWithoutLoggingOut() = runBlocking {
        val session = signedIn(token(3600))
        api.answer = {
            httpError(
                400, "account_transfer_required",
                TransferErrorData(nonce = "n1", otherUser = TransferOtherUser(embeddedWalletAddress = "0xabc")),
            )
        }

        val error = session.loginWithEmail(EmailLoginRequest("bob@example.test", "1")).exceptionOrNull()

        assertEquals("n1", (error as AccountTransferConflict).transferNonce)
        assertEquals("0xabc", error.conflictingUserData.embeddedWalletAddress)
        assertTrue(session.state.value is AuthState.Authenticated)
    }

    private suspend fun signedIn(accessToken: String): PrivyAuthSession {
        val session = newSession()
        session.awaitReady()
        api.answer = { set(accessToken, "r1") }
        session.loginWithEmail(EmailLoginRequest("ann@example.test", "1")).getOrThrow()
        return session
    }

    private companion object {
        val user = InternalPrivyUser("did:user:1", arrayListOf(), arrayListOf())

        fun set(access: String, refresh: String): ApiResult<AuthResult> =
            Success(AuthResult(user, SetSession(SessionTokens(access, refresh, "id1")), AccessTokenType.EMAIL))

        /** A JWT-shaped token whose `exp` is [expiresIn] seconds from now. */
        fun token(expiresIn: Long): String {
            val exp = System.currentTimeMillis() / 1000 + expiresIn
            val enc = Base64.getUrlEncoder().withoutPadding()
            return enc.encodeToString("{}".toByteArray()) + "." + enc.encodeToString("{\"exp\":$exp}".toByteArray()) + ".sig"
        }

        fun httpError(statusCode: Int, code: String, data: TransferErrorData? = null): ApiResult<AuthResult> {
            val response = object : HttpResponse() {
                override val call: HttpClientCall get() = error("no call")
                override val status = HttpStatusCode.fromValue(statusCode)
                override val version = HttpProtocolVersion.HTTP_1_1
                override val requestTime = GMTDate()
                override val responseTime = GMTDate()
                override val rawContent = ByteReadChannel.Empty
                override val headers: Headers = Headers.Empty
                override val coroutineContext: CoroutineContext = EmptyCoroutineContext
                override fun toString() = "HttpResponse[$status]"
            }
            return HttpError(statusCode, PrivyHttpErrorResponse(code, code, data), ResponseException(response, ""), code)
        }

        /** The public user object is built by the DI graph from wallet parts these tests don't need. */
        fun allocateUser(): PrivyUser {
            val field = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }
            return (field.get(null) as sun.misc.Unsafe).allocateInstance(PrivyUser::class.java) as PrivyUser
        }
    }
}
