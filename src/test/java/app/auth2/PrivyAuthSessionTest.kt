/*
 * Tests PrivyAuthSession's sign-in, refresh and logout against scripted server answers. A stored
 * session is confirmed with the server at start, and it stays AuthenticatedUnverified when the
 * server fails. "ignore" keeps the tokens that were sent, and "clear" logs out. An unexpired token
 * is used without a request, and two refreshes at once send one request. A client error logs out
 * while a server error keeps the credentials, and an account transfer conflict is reported without
 * leaving the session. One test signs in through AuthServerStandIn instead.
 */
package app.auth2

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.accounts.AccountTransferConflict
import app.accounts.PrivyUser
import app.accounts.SessionCache
import app.accounts.SessionCleared
import app.auth2.ScriptedAuthServer.Companion.error
import app.auth2.ScriptedAuthServer.Companion.session as reply
import app.cache.CacheStore
import app.config.AuthConfig
import app.refresh.TokenRefresher
import app.wallet.TokenValidator
import authserver.AuthServerStandIn
import java.nio.file.Files
import java.util.Base64
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import logging.Logger
import model.EmailLoginRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import otp.Email
import persistence.AuthDataStoreHolder
import persistence.AuthSessionDataStore
import serialization.SessionSerializer
import shared.ApiClient
import wallet.migration.MigrationState

class PrivyAuthSessionTest {
    private val server = ScriptedAuthServer()
    /**
     * JUnit makes a new test instance for each test, so each test gets a new directory and an
     * empty store unless it writes one.
     */
    private val dir = Files.createTempDirectory("auth").toFile()
    private val store = AuthSessionDataStore(
        AuthDataStoreHolder(PreferenceDataStoreFactory.create(produceFile = { dir.resolve("auth.preferences_pb") })),
        SessionSerializer(1),
    )
    private val states = AuthStateManager(store)

    @After
    fun stop() = server.close()

    /**
     * Wires the session to this test's store and state manager, a CacheStore preset with "app-1",
     * and allocateUser for the public user.
     */
    private fun newSession(api: ApiClient = server.apiClient()): PrivyAuthSession = PrivyAuthSession(
        api,
        states,
        Logger(),
        TokenValidator(),
        SessionCache(api, Logger()),
        CacheStore(0).apply { set("app-1") },
        object : TokenRefresher {
            // Done means nothing to migrate, so no user refresh follows a saved session.
            override suspend fun checkMigration() = MigrationState.Done
        },
        AuthConfig(18),
        { allocateUser() },
    )

    @Test
    fun emailCodeSignInRefreshAndLogoutAgainstTheSignInStandIn() = runBlocking {
        // use closes AuthServerStandIn when the block ends, even when an assertion fails.
        AuthServerStandIn().use { standIn ->
            val api = ScriptedAuthServer.apiClient(standIn.baseUrl)
            val session = newSession(api)
            session.awaitReady()
            assertTrue(api.requestOtp(Email("ann@example.test")) is network.Success)

            // The code comes from what AuthServerStandIn holds for that address after the request
            // above.
            val signedIn = session.loginWithEmail(EmailLoginRequest("ann@example.test", standIn.codeFor("ann@example.test")!!)).getOrThrow()
            val refreshed = session.refreshTokens().getOrThrow()
            session.logout()

            // A refresh must hand out a new refresh token.
            assertTrue(refreshed.refreshToken != signedIn.refreshToken)
            assertEquals(AuthState.Unauthenticated, session.state.value)
            assertNull(store.sessionFlow.first())
            // Logout sent exactly one sessions/logout request.
            assertEquals(1, standIn.calls["sessions/logout"]?.get())
        }
    }

    @Test
    fun storedSessionIsConfirmedWithTheServerAtStart() = runBlocking {
        // A session saved before the PrivyAuthSession exists is the one it restores at start.
        store.writeWalletProvider(SessionData(user, "a0", "r0", null, AccessTokenType.EMAIL))
        server.answer = { reply("set", "a1", "r1") }

        val session = newSession()

        // "a1" shows that the server's tokens replaced the stored "a0".
        val restored = withTimeout(5_000) { session.state.first { it is AuthState.Authenticated } }
        assertEquals("a1", (restored as AuthState.Authenticated).session.accessToken)
        // Each call is recorded as its path and the access token sent: here one "sessions" call
        // with a0.
        assertEquals(listOf("sessions a0"), server.calls)
    }

    @Test
    fun storedSessionStaysUnverifiedWhenTheServerFails() = runBlocking {
        store.writeWalletProvider(SessionData(user, "a0", "r0", null, AccessTokenType.EMAIL))
        // 502 is a server error, not a rejection of the tokens.
        server.answer = { 502 to error("bad_gateway") }

        val session = newSession()
        session.awaitReady()

        // The test waits for the restore's request to arrive, then 500 ms more for its failure to
        // be handled.
        withTimeout(5_000) { while (server.calls.isEmpty()) delay(10) }
        delay(500)
        // On a server failure the state stays unverified and the stored refresh token r0 is kept.
        assertEquals(AuthState.AuthenticatedUnverified, session.state.value)
        assertEquals("r0", store.sessionFlow.first()!!.refreshToken)
    }

    @Test
    fun ignoreKeepsTheTokensThatWereSentAndClearLogsOut() = runBlocking {
        // exp is a minute in the past, so refreshCurrentSession must go to the server.
        val expired = token(-60)
        val session = signedIn(expired)
        server.answer = { reply("ignore", null, null) }

        // The "ignore" answer carries no tokens, so the session returns the ones it sent: the
        // expired access token and r1.
        val kept = session.refreshCurrentSession().getOrThrow()

        assertEquals(expired to "r1", kept.accessToken to kept.refreshToken)
        // Now "sessions" answers "clear", and every other path, such as sessions/logout, gets an
        // empty JSON object.
        server.answer = { if (it == "sessions") reply("clear", null, null) else 200 to "{}" }
        // "clear" fails the refresh with SessionCleared, moves to Unauthenticated and sends a
        // logout with the token the session held.
        assertTrue(session.refreshTokens().exceptionOrNull() is SessionCleared)
        assertEquals(AuthState.Unauthenticated, session.state.value)
        assertTrue("sessions/logout $expired" in server.calls)
    }

    @Test
    fun unexpiredTokenIsUsedWithoutRefreshing() = runBlocking {
        val valid = token(3600)
        val session = signedIn(valid)
        assertEquals(valid, session.refreshCurrentSession().getOrThrow().accessToken)
        // signedIn emptied the call log, so an empty list means no request was made.
        assertEquals(emptyList<String>(), server.calls)
    }

    @Test
    fun concurrentRefreshesOfOneSessionSendOneRequest() = runBlocking(Dispatchers.IO) {
        // refreshTokens goes to the server even with an unexpired token, unlike
        // refreshCurrentSession.
        val session = signedIn(token(3600))
        server.answer = { reply("set", "a2", "r2") }
        server.refreshGate = CountDownLatch(1)
        val first = async { session.refreshTokens() }
        val second = async { session.refreshTokens() }
        // The trailing space leaves out sessions/logout. After the first refresh request arrives,
        // 200 ms more give the second call time to join it before the latch lets the server
        // answer.
        withTimeout(5_000) { while (server.calls.none { it.startsWith("sessions ") }) delay(10) }
        delay(200)
        server.refreshGate.countDown()
        assertEquals("a2", first.await().getOrThrow().accessToken)
        assertEquals("a2", second.await().getOrThrow().accessToken)
        // Both callers got a2 from a single request.
        assertEquals(1, server.calls.count { it.startsWith("sessions ") })
    }

    @Test
    fun clientErrorLogsOutButServerErrorKeepsTheCredentials() = runBlocking {
        val session = signedIn(token(3600))
        // 503: the refresh fails, but the session and the stored r1 remain.
        server.answer = { 503 to error("server_error") }
        assertTrue(session.refreshTokens().isFailure)
        assertTrue(session.state.value is AuthState.Authenticated)
        assertEquals("r1", store.sessionFlow.first()!!.refreshToken)

        // A 401 on "sessions" logs out and empties the store, and the 200 on other paths lets the
        // logout call succeed.
        server.answer = { if (it == "sessions") 401 to error("invalid_refresh_token") else 200 to "{}" }
        assertTrue(session.refreshTokens().isFailure)
        assertEquals(AuthState.Unauthenticated, session.state.value)
        assertNull(store.sessionFlow.first())
    }

    @Test
    fun transferRequiredIsReportedWithoutLoggingOut() = runBlocking {
        val session = signedIn(token(3600))
        // A 400 whose data holds a transfer nonce and the other user's embedded wallet address.
        server.answer = {
            400 to error("account_transfer_required", """{"nonce":"n1","otherUser":{"embeddedWalletAddress":"0xabc"}}""")
        }

        val error = session.loginWithEmail(EmailLoginRequest("bob@example.test", "1")).exceptionOrNull()

        assertEquals("n1", (error as AccountTransferConflict).transferNonce)
        assertEquals("0xabc", error.conflictingUserData.embeddedWalletAddress)
        // The earlier sign-in stays Authenticated.
        assertTrue(session.state.value is AuthState.Authenticated)
    }

    /**
     * Signs in by email with the server answering [accessToken] and r1, then clears the call log
     * so each test counts only its own requests.
     */
    private suspend fun signedIn(accessToken: String): PrivyAuthSession {
        val session = newSession()
        session.awaitReady()
        server.answer = { reply("set", accessToken, "r1") }
        session.loginWithEmail(EmailLoginRequest("ann@example.test", "1")).getOrThrow()
        server.calls.clear()
        return session
    }

    private companion object {
        val user = InternalPrivyUser("did:user:1", arrayListOf(), arrayListOf())

        /** A JWT-shaped token whose `exp` is [expiresIn] seconds from now. */
        fun token(expiresIn: Long): String {
            // exp is in epoch seconds, so a negative expiresIn gives a token that has already
            // expired.
            val exp = System.currentTimeMillis() / 1000 + expiresIn
            val enc = Base64.getUrlEncoder().withoutPadding()
            // Header and payload are each base64url without padding and joined by dots, followed
            // by a fixed signature part.
            return enc.encodeToString("{}".toByteArray()) + "." + enc.encodeToString("{\"exp\":$exp}".toByteArray()) + ".sig"
        }

        /** The public user object is built by the DI graph from wallet parts these tests don't need. */
        fun allocateUser(): PrivyUser {
            // Reads the JDK's theUnsafe field by reflection. allocateInstance then makes a
            // PrivyUser without running any constructor, so its fields keep their default values.
            val field = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }
            return (field.get(null) as sun.misc.Unsafe).allocateInstance(PrivyUser::class.java) as PrivyUser
        }
    }
}
