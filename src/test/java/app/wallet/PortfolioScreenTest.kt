package app.wallet

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ComposeHost
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.LocalLifecycleOwner
import authserver.AuthServerStandIn
import backend.BackendServer
import com.rallydot.app.RallyActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import network.Config
import org.json.JSONObject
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

/** The portfolio screen ("Notifications" route) from the app's start, against the sign-in and backend stand-ins. */
@RunWith(RobolectricTestRunner::class)
class PortfolioScreenTest {
    private val auth = AuthServerStandIn()
    private val backend = BackendServer.load("/backend/market-data.json").start()

    @Before fun pointAtStandIns() {
        Config.baseUrlOverride = auth.baseUrl
        System.setProperty("rally.baseUrl", backend.baseUrl)
    }

    @After fun stop() {
        Config.baseUrlOverride = null
        System.clearProperty("rally.baseUrl")
        backend.stop()
        auth.close()
    }

    private fun await(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }
        assertTrue(what, done())
    }

    private fun await(job: Job) = await("job done") { job.isCompleted }

    private fun ComposeHost.waitForStart(text: String) = await("no \"$text\" in ${texts()}") { recomposeIfInvalid(); texts().any { it.startsWith(text) } }

    /** Starts the app, optionally signs in with the email code, and shows the "Notifications" route. */
    private fun portfolio(email: String?, prepare: (WalletViewModel) -> Unit, block: (ComposeHost, WalletViewModel) -> Unit) =
        Robolectric.buildActivity(RallyActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            val vm = activity.viewModel
            if (email != null) {
                await(vm.runAction(CollectTextCoroutine(mutableStateOf<String?>(email))))
                await(vm.runAction { it.refresh(SixDigitCodeSubmitter(auth.codeFor(email)!!, it)) })
                await("signed in") { vm.profile() != null }
            }
            prepare(vm)
            val host = ComposeHost()
            host.provide(LocalContext provides activity, LocalLifecycleOwner provides activity)
            host.setContent {
                val scope = rememberCoroutineScope()
                fun s(value: Any) = remember { mutableStateOf(value) }
                ScreenContent("Notifications", vm, s(false), scope, s(AppState()), s(""), remember { mutableIntStateOf(0) }, s(""), s(false), s(false),
                    s(false), s(false), {}, s(0), s(Unit), s(Unit))()
            }
            try { block(host, vm) } finally { host.dispose() }
        }

    @Test
    fun theSignedInPortfolioShowsTheAccountAndAWatchedTokenRefreshesToANewNotificationAndItsAlertSwitchSetsTheAlert() = portfolio("ann@example.test", { vm ->
        runBlocking {
            val plan = vm.api.post("/api/execution/plan", JSONObject().put("kind", "buy").put("asset", "MON").put("amount", "10").put("venue", "spot"), null)
            vm.api.post("/api/execution/submit", JSONObject().put("id", plan.string("id")), null)
            vm.refresh()
        }
    }) { host, vm ->
        val wallet = vm.profile()!!.string("wallet")
        host.waitFor(wallet)
        host.waitForStart("Value $")
        host.waitFor("Watched-token alerts")
        val watched = vm.state.value.boot!!.getJSONArray("watches").getString(0)
        host.waitFor(watched)
        // The header's Refresh reloads the notifications: bob's like on ann's post shows.
        runBlocking {
            val post = vm.api.post("/api/posts", JSONObject().put("text", "ann's post"), null)
            ApiClient(backend.baseUrl).apply { accessToken = "bob@example.test" }
                .post("/api/reaction", JSONObject().put("post", post.string("id")).put("kind", "like").put("active", true), null)
        }
        host.click("Refresh")
        host.waitForStart("bob liked your post")
        host.waitFor("Refresh")
        // The switch sets the alert on the backend, and the reload hands the alerts to the switch (refreshAll's order).
        val switch = host.allNodes().first { it.kind == "Switch" }
        assertEquals(false, switch["checked"])
        host.click(switch)
        await("alert on") { host.recomposeIfInvalid(); host.allNodes().first { it.kind == "Switch" }["checked"] == true }
        val alert = runBlocking { vm.api.get("/api/market-alerts", true) }.objectList("alerts").single()
        assertEquals(watched, alert.string("asset"))
        assertTrue(alert.optBoolean("enabled"))
        assertTrue(host.texts().any { it.startsWith("bob liked your post") })
    }

    @Test
    fun signedOutOnlyTheSignInItemShows() = portfolio(null, {}) { host, vm ->
        host.waitForStart("Sign in to see your portfolio")
        assertNull(host.findByText("Refresh"))
        assertNull(host.findByText("Watched-token alerts"))
    }
}
