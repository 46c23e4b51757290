/*
 * Runs EmbeddedWalletCoordinator against a real WebView bridge whose page object records the type
 * of each message it receives and replies through the bridge's JS channel. The session side always
 * hands out the current session. The config fetch always fails, and the HTTP transport adds no
 * headers. onBridge runs each coordinator call on an IO coroutine while idling the main looper,
 * where the bridge's traffic is handled. The tests cover creating a wallet and then initializing,
 * a signing RPC routed through the page, and initialize failing for a user with no embedded
 * wallet.
 */
package app.wallet.embedded

import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.accounts.AuthenticatedBlock
import app.accounts.EmbeddedEthereumWalletAccount
import app.accounts.SessionRepository
import app.accounts.SessionState
import app.auth2.AccessTokenType
import app.auth2.AuthState
import app.auth2.AuthStateManager
import app.auth2.InternalPrivyUser
import app.auth2.SessionData
import app.config.AuthConfig
import app.config2.AppConfig
import app.config2.AppConfigRepository
import app.config2.WalletMode
import app.rpc.RpcRequest
import app.wallet.util.walletDetailsFor
import app.mfa.MfaManager
import app.webview2.PrivyWebView
import connectivity.NetworkMonitor
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import logging.Logger
import network.AppIdProvider
import network.AuthToken
import network.Config
import network.HeaderInterceptor
import network.KtorProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import persistence.AuthDataStoreHolder
import persistence.AuthSessionDataStore
import serialization.SessionSerializer
import wallet.LazyPair
import wallet.webview.messages.WebViewRpcConnector
import wallet.webview.messages.WebViewWalletConnector
import walletpage.WalletPageStandIn

@RunWith(RobolectricTestRunner::class)
class EmbeddedWalletCoordinatorTest {
    /**
     * The bridge's MFA manager is built with all its dependencies null.
     */
    private val bridge = PrivyWebView(RuntimeEnvironment.getApplication(), Config.Production, "app-1", "client-1", NetworkMonitor()).also {
        it.mfaManager = lazy { MfaManager(null, lazy { null }, lazy { null }) }
    }
    /**
     * The page replies through the bridge's jsBridge.postMessage. It is installed as the bridge's
     * page so outgoing messages reach it, and received keeps their types in order.
     */
    private val page = WalletPageStandIn { bridge.jsBridge.postMessage(it) }.also { bridge.page = it }
    /**
     * Auth state is kept in a preferences file in a fresh temp directory, so no test sees another
     * test's stored session.
     */
    private val authState = AuthStateManager(
        AuthSessionDataStore(
            AuthDataStoreHolder(PreferenceDataStoreFactory.create(produceFile = { Files.createTempDirectory("auth").toFile().resolve("a.preferences_pb") })),
            SessionSerializer(1),
        )
    )
    /**
     * A var because the tests swap in a user holding the new wallet, and sessions returns whatever
     * this holds at call time.
     */
    private var session = SessionData(InternalPrivyUser("u1", arrayListOf(), arrayListOf()), "access-1", "refresh-1", null, AccessTokenType.EMAIL)

    /** The session side as the coordinator reads it: every authenticated call gets [session]. */
    private val sessions = object : SessionRepository {
        // Never leaves Loading; refresh and mapAuthState just echo this value.
        override val sessionState: StateFlow<SessionState> = MutableStateFlow(SessionState.Loading)
        override suspend fun withAuthentication(block: AuthenticatedBlock): Result<Any?> = block(session)
        override suspend fun refresh(): SessionState = sessionState.value
        override suspend fun signOut() {}
        override suspend fun fetchAuthTokens(): Result<SessionData> = Result.success(session)
        override fun mapAuthState(state: AuthState): SessionState = sessionState.value
    }
    private val noConfig = object : AppConfigRepository {
        // Always fails, so every test runs with no app config.
        override suspend fun fetchConfig(): Result<AppConfig> = Result.failure(IllegalStateException("no config"))
    }
    private val transport = object : HeaderInterceptor {
        override val config = AppIdProvider { "app-1" }
        override val clientHolder = KtorProvider(io.ktor.client.HttpClient())
        // Leaves each request as it is.
        override suspend fun applyHeaders(request: io.ktor.client.request.HttpRequestBuilder, auth: AuthToken) {}
    }
    private val walletConnector = WebViewWalletConnector(bridge, Logger("test"), authState)
    /**
     * The lazies that call error mark slots these tests must not touch: reading one fails the test
     * with "not used".
     */
    private val coordinator = EmbeddedWalletCoordinator(
        Logger("test"),
        authState,
        walletConnector,
        LazyPair(lazy { WebViewRpcConnector(walletConnector, bridge, Logger("test"), null, null) }, lazy { error("not used") }),
        lazy { sessions },
        noConfig,
        LazyPair(lazy { error("not used") }, lazy { error("not used") }),
        RpcClient(Logger("test"), transport, "app-1"),
        AuthConfig(12, Logger("test")),
    )

    /**
     * Runs block on an IO coroutine and idles the main looper every 2 ms so bridge work posted
     * there can run. There is no timeout, so a call that never completes hangs the test.
     */
    private fun <T> onBridge(block: suspend () -> T): T {
        val job = CoroutineScope(Dispatchers.IO).async { block() }
        while (!job.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(2)
        }
        return runBlocking { job.await() }
    }

    @Test
    fun createsTheWalletThenInitializeConnectsIt() {
        // createWallet yields a Result holding the new address; getOrThrow fails the test if
        // creation failed.
        val address = onBridge { coordinator.createWallet() }.getOrThrow()
        assertTrue(address.matches(Regex("0x[0-9a-f]{40}")))

        val wallet = EmbeddedEthereumWalletAccount(null, address, null, null, 0, false)
        // The session's user gains the new wallet and the auth state becomes Authenticated before
        // initialize runs.
        session = session.copy(user = InternalPrivyUser("u1", arrayListOf(wallet), arrayListOf()))
        runBlocking { authState.updateState(AuthState.Authenticated(session)) }

        assertEquals(address, onBridge { coordinator.initialize() }.getOrThrow())
        assertTrue(coordinator.state.value is AuthState.Authenticated)
        // The page saw exactly three messages in this order: ready, then create, then connect.
        assertEquals(listOf("privy:iframe:ready", "privy:wallet:create", "privy:wallets:connect"), page.received)
    }

    @Test
    fun anOnDeviceWalletsRpcGoesThroughTheWalletPage() {
        val address = onBridge { coordinator.createWallet() }.getOrThrow()
        val wallet = EmbeddedEthereumWalletAccount(null, address, null, null, 0, false)
        session = session.copy(user = InternalPrivyUser("u1", arrayListOf(wallet), arrayListOf()))
        runBlocking { authState.updateState(AuthState.Authenticated(session)) }
        // A legacy embedded-only flow whose wallet details are built from the one wallet passed
        // for both arguments.
        val flow = object : WalletFlow {
            override fun kind() = WalletMode.LEGACY_EMBEDDED_WALLETS_ONLY
            override val address = address
            override val walletDetails = walletDetailsFor(wallet, wallet)
            override val walletConfig = WalletConfig(null, null)
        }

        // Uses the same setup as the first test, then sends one signing request through the
        // coordinator.
        val response = onBridge { coordinator.sendRpcRequest(flow, RpcRequest("secp256k1_sign", listOf("0x" + "11".repeat(32)))) }.getOrThrow()

        assertEquals("secp256k1_sign", response.method)
        // Only the result's shape is checked: 0x, then 128 hex digits, then 1b or 1c.
        assertTrue(response.result.matches(Regex("0x[0-9a-f]{128}1[bc]")))
        // The last message the page received shows the request went through the page as an RPC
        // message.
        assertEquals("privy:wallets:rpc", page.received.last())
    }

    @Test
    fun initializeFailsForAUserWithoutAnEmbeddedWallet() {
        // With no createWallet call and no Authenticated state, the user has no embedded wallet.
        val result = onBridge { coordinator.initialize() }
        assertEquals("User doesn't have an embedded wallet.", result.exceptionOrNull()!!.message)
        // The page received nothing, so the failure comes before any bridge message.
        assertTrue(page.received.isEmpty())
    }
}
