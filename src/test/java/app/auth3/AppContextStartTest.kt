package app.auth3

import app.accounts.Authenticated
import app.accounts.CustomAccessToken
import app.accounts.LinkedAccountInfo
import app.auth.AuthComponent
import app.accounts.PrivyUser
import app.accounts.SessionState
import androidx.compose.runtime.mutableStateOf
import app.wallet.CollectTextCoroutine
import authserver.AuthServerStandIn
import com.rallydot.app.RallyActivity
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.content.Intent
import org.robolectric.Shadows.shadowOf
import io.privy.sdk.oAuth.PrivyRedirectActivity
import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import network.Success
import oauth.OAuthFlowManager
import oauth.OAuthInitRequest
import oauth.OAuthProvider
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
import org.robolectric.RuntimeEnvironment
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
        // The session and the analytics id are kept in the files the start's path provider names.
        val files = RuntimeEnvironment.getApplication().filesDir
        assertTrue(files.resolve("auth-session.preferences_pb").isFile && files.resolve("client-analytics-id.preferences_pb").isFile)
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

    @Test
    fun customTokenFromTheAppsOwnAuthSignsInItsUser() = fromStart { app ->
        val key = ByteArray(32) { it.toByte() }
        server.customAuthKey = key
        val b64 = Base64.getUrlEncoder().withoutPadding()
        val input = b64.encodeToString("""{"alg":"HS256"}""".toByteArray()) + "." +
            b64.encodeToString("""{"sub":"ext-42"}""".toByteArray())
        val jwt = input + "." + b64.encodeToString(
            Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(key, "HmacSHA256")) }.doFinal(input.toByteArray()),
        )
        app.fetchSession()
        (app.authManager.component as AuthComponent).authSession().loginForUser(CustomAccessToken(jwt)).getOrThrow()
        val user = app.fetchSession() as PrivyUser
        assertEquals(listOf(LinkedAccountInfo.CustomAuth("ext-42")), user.linkedAccountInfos)
    }

    @Test
    fun publicUserShowsLinkedAccountsMfaWalletsAndAccessToken() = fromStart { app ->
        val user = signIn(app, "eve@example.test")
        assertEquals(listOf(LinkedAccountInfo.Email("eve@example.test")), user.linkedAccountInfos)
        assertTrue(user.mfaMethods.isEmpty() && user.embeddedWallets.isEmpty())
        assertEquals(app.sessionManager.fetchAuthTokens().getOrThrow().accessToken, user.getAccessToken().getOrThrow())
        assertTrue(user.identityToken != null)
    }

    @Test
    fun aSessionSavedAtSignInIsRestoredByTheNextStart() {
        val id = fromStart { app -> signIn(app, "gus@example.test").id }
        // The restored session is unverified until the SDK has checked it with the server.
        assertEquals(id, fromStart { app -> (app.sessionState.first { it is Authenticated } as Authenticated).user.id })
    }

    @Test
    fun refreshUserReadsTheWalletsTheServerLinkedSinceSignIn() = fromStart { app ->
        val user = signIn(app, "hal@example.test")
        server.linkEmbeddedWallet("hal@example.test", "0x00000000000000000000000000000000000000a1")
        user.refreshUser().getOrThrow()
        assertEquals(listOf("0x00000000000000000000000000000000000000a1"), user.embeddedWallets.map { it.address })
    }

    @Test
    fun oauthInitThenTheRedirectPageResumesTheWaitingLogin() = fromStart { app ->
        val api = (app.authManager.component as AuthComponent).authApiClient()
        val init = api.startOAuth(OAuthInitRequest(OAuthProvider.Google, "rallywallet://", "challenge", "st-1"))
        val url = Regex("url=([^,)]+)").find((init as Success<*>).value.toString())!!.groupValues[1]
        assertTrue(url.contains("provider=google&state=st-1"))
        val exchange = coroutineScope {
            val waiting = async(Dispatchers.IO) { OAuthFlowManager.authenticate() }
            while (OAuthFlowManager.pendingContinuation == null) Thread.sleep(5)
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            val activity = Robolectric.buildActivity(PrivyRedirectActivity::class.java, intent).setup().get()
            val page = shadowOf(activity).contentView as WebView
            assertEquals(url, shadowOf(page).lastLoadedUrl)
            val redirect = Uri.parse("rallywallet://?privy_oauth_code=c-9&privy_oauth_state=st-1")
            val request = object : WebResourceRequest {
                override fun getUrl() = redirect
                override fun isForMainFrame() = true
                override fun isRedirect() = false
                override fun hasGesture() = false
                override fun getMethod() = "GET"
                override fun getRequestHeaders() = emptyMap<String, String>()
            }
            assertTrue(shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, request))
            waiting.await()
        }.getOrThrow()
        assertEquals("c-9" to "st-1", exchange.authorizationCode to exchange.stateCode)
    }

    @Test
    fun requestsCarryTheClientAnalyticsIdThatSignOutResets() = fromStart { app ->
        signIn(app, "fay@example.test")
        val ids = (app.authManager.component as AuthComponent).clientAnalyticsIdRepository()
        val id = ids.getClientAnalyticsId()
        assertEquals(setOf(id), server.clientAnalyticsIds.toSet())
        app.sessionManager.signOut()
        assertTrue(ids.getClientAnalyticsId() != id)
    }
}
