package app.auth3

import app.accounts.Authenticated
import app.accounts.PrivyUser
import app.accounts.SessionState
import androidx.compose.runtime.mutableStateOf
import app.wallet.CollectTextCoroutine
import authserver.AuthServerStandIn
import com.rallydot.app.RallyActivity
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import network.Config
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AppContextStartTest {
    private val server = AuthServerStandIn()

    @Before
    fun pointAtStandIn() {
        Config.baseUrlOverride = server.baseUrl
    }

    @After
    fun stop() {
        Config.baseUrlOverride = null
        server.close()
    }

    @Test
    fun startCreatesAppContextThatReachesTheAuthState() {
        Robolectric.buildActivity(RallyActivity::class.java).setup().use { controller ->
            val appContext = controller.get().authContext
            // No stored session: the restore at start settles on signed out, with no user.
            assertNull(runBlocking { withTimeout(10_000) { appContext.fetchSession() } })
            assertEquals(SessionState.Unauthenticated, appContext.sessionState.value)
        }
    }

    /** Runs [block] on the AppContext the app's start created. */
    private fun <T> fromStart(block: suspend (AppContext) -> T): T =
        Robolectric.buildActivity(RallyActivity::class.java).setup().use { controller ->
            runBlocking { withTimeout(20_000) { block(controller.get().authContext) } }
        }

    /** Signs in with the one-time code the stand-in issued for [email]. */
    private suspend fun signIn(app: AppContext, email: String): PrivyUser {
        app.fetchSession()
        app.tokenStore.sendOtp(email).getOrThrow()
        app.tokenStore.sendEmailOtp(server.codeFor(email)!!, null).getOrThrow()
        return app.fetchSession() as PrivyUser
    }

    @Test
    fun emailCodeSignsInFromTheStart() = fromStart { app ->
        val user = signIn(app, "ann@example.test")
        assertTrue(user.id.startsWith("did:user:"))
        assertEquals(1, server.calls["passwordless/authenticate"]?.get())
    }

    @Test
    fun refreshRotatesTheSessionTokens() = fromStart { app ->
        signIn(app, "bo@example.test")
        val before = app.sessionManager.fetchAuthTokens().getOrThrow().refreshToken
        assertTrue(app.sessionManager.refresh() is Authenticated)
        assertTrue(app.sessionManager.fetchAuthTokens().getOrThrow().refreshToken != before)
        assertEquals(1, server.calls["sessions"]?.get())
    }

    @Test
    fun logoutEndsTheSessionOnTheServer() = fromStart { app ->
        signIn(app, "cy@example.test")
        app.sessionManager.signOut()
        assertNull(app.fetchSession())
        assertEquals(1, server.calls["sessions/logout"]?.get())
    }

    @Test
    fun theViewModelsEmailStepSendsTheCodeThroughTheStartsAppContext() {
        Robolectric.buildActivity(RallyActivity::class.java).setup().use { controller ->
            val vm = controller.get().viewModel
            val job = vm.runAction(CollectTextCoroutine(mutableStateOf<String?>(" dee@example.test ")))
            val end = System.currentTimeMillis() + 10_000
            while (!job.isCompleted && System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }
            assertTrue(server.codeFor("dee@example.test") != null)
            assertTrue(vm.refresher.walletState.value.codeSent)
        }
    }
}
