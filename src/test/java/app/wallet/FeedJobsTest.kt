/*
 * Drives the signed-in view model's jobs against a local BackendServer and waits for their
 * results. The jobs cover home list refresh, feed picking, refused sign-out, reaction confirmation
 * and rollback, tapped notifications, market alerts and the subscription check. The view model is
 * given an access token and refreshed as it is built, so every test starts with a boot document. A
 * second client under another token acts as a different user. await idles the main looper between
 * checks and fails with its message after 10 s.
 */
package app.wallet

import android.os.Looper
import androidx.compose.material3.SheetState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeHost
import androidx.compose.ui.platform.LocalContext
import backend.BackendServer
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Feed, reaction, notification, alert and subscription jobs of the signed-in view model against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class FeedJobsTest {
    private val server = BackendServer.load("/backend/market-data.json").start()
    /**
     * refresh runs in the initializer so each test starts with boot data and a profile.
     */
    private val vm = WalletViewModel(ApiClient(server.baseUrl)).apply { api.accessToken = "alice@example.test"; runBlocking { refresh() } }
    private val bob = ApiClient(server.baseUrl).apply { accessToken = "bob@example.test" }

    @After fun stop() = server.stop()

    private fun await(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertTrue(what, done())
    }

    /**
     * This overrides the file-level waitFor so it recomposes on every pass of await. The failure
     * message is built once, when waitFor is called, so it lists the texts from before the wait.
     */
    private fun ComposeHost.waitFor(text: String) = await("no \"$text\" in ${texts()}") {
        recomposeIfInvalid(); findByText(text) != null
    }

    private fun post(text: String): JSONObject = runBlocking { vm.api.post("/api/posts", JSONObject().put("text", text), null) }

    @Test
    fun refreshAllReloadsTheHomeListsAndAPickedFeedLoads() {
        post("fresh post")
        // Dispatcher action 8 is expected to reload both the feed and markets pages, so the newly
        // created post must appear in the feed page.
        FeedActionDispatcher(vm, 8)()
        await("feed and markets reloaded") {
            vm.state.value.pages["feed"]?.items.orEmpty().any { (it as JSONObject).string("text") == "fresh post" } &&
                vm.state.value.pages["markets"]?.items.orEmpty().isNotEmpty()
        }
        val selected = mutableStateOf<String?>(null)
        val sort = mutableStateOf<String?>(null)
        val loading = mutableStateOf(true)
        // loading starts true, so the wait shows the action cleared it once the feed was picked.
        FeedLoadAction(true, {}, "feed-open", JSONObject(), vm, loading, selected, sort)()
        await("feed-open picked") { selected.value == "feed-open" && !loading.value }
        // Picking a feed also sets its sort, here to Latest.
        assertEquals("Latest", sort.value)
    }

    @Test
    fun signOutIsRefusedWhileARequestRuns() {
        // A request is marked as in flight, so dispatcher action 0 has to refuse sign-out.
        vm.setLoading(true)
        FeedActionDispatcher(vm, 0)()
        assertEquals("Finish the current request first", vm.state.value.message)
        // An unchanged token and a present profile show that sign-out did not go ahead.
        assertEquals("alice@example.test", vm.api.accessToken)
        assertTrue(vm.profile() != null)
    }

    @Test
    fun aReactionIsConfirmedByTheBackendAndAFailedOneRollsBack() {
        val created = PostParser.parse(post("like me"))
        // handlePost records a reaction for the post, and the wait lasts until the reaction is no
        // longer pending.
        vm.handlePost(created)
        await("reaction confirmed") { vm.state.value.reactions[created.id]?.pending == false }
        // The confirmed reaction has a count of 1 and is liked, and the server's copy of the post
        // agrees.
        assertEquals(PostReaction(1, true, false), vm.state.value.reactions[created.id])
        assertTrue(runBlocking { vm.api.get("/api/post?id=" + created.id, true) }.optBoolean("liked"))

        // This is the same post under an id the server does not know, so the reaction request
        // fails.
        val ghost = created.copy(id = "p-missing")
        vm.handlePost(ghost)
        await("reaction rolled back") { vm.state.value.reactions["p-missing"]?.pending == false }
        // After rollback the count is 0 and the post is not liked, and the server's error becomes
        // the view model's message.
        assertEquals(PostReaction(0, false), vm.state.value.reactions["p-missing"])
        assertEquals("No such post", vm.state.value.message)
    }

    @Test
    fun aTappedNotificationIsMarkedReadAndHandsBackItsPost() {
        val mine = post("alice's post")
        // The second user liking the post creates the notification the signed-in user will tap.
        runBlocking { bob.post("/api/reaction", JSONObject().put("post", mine.string("id")).put("kind", "like").put("active", true), null) }
        var opened: Any? = null
        // The notifications screen is composed with the application as its LocalContext.
        val host = ComposeHost().apply { provide(LocalContext provides RuntimeEnvironment.getApplication()) }
        host.setContent { ScreenHelpers.NotificationsScreen(vm, { opened = it }, {}) }
        host.waitFor("bob liked your post")
        host.click("bob liked your post")
        await("post handed back") { opened != null }
        assertEquals(mine.string("id"), (opened as Post).id)
        // Tapping also marks the notification read on the server, leaving an unread count of 0.
        assertEquals(0, runBlocking { vm.api.get("/api/notifications", true) }.optInt("unread"))
        host.dispose()
    }

    @Test
    fun aMarketAlertIsSetAndAnUnknownAssetReportsItsError() {
        val asset = server.market.assets.first { !it.perps }.row.getString("id")
        val loading = mutableStateOf(false)
        val portfolio = mutableStateOf<Any?>(null)
        val alerts = mutableStateOf<Any?>(null)
        val notifications = mutableStateOf<Any?>(null)
        val error = mutableStateOf<String?>(null)
        // A successful call saves the alert and fills the alerts, portfolio and notifications
        // holders.
        runBlocking { SetMarketAlertCoroutine(vm, asset, true, loading, notifications, portfolio, alerts, error) }
        val saved = (alerts.value as JSONObject).objectList("alerts").single()
        assertEquals(asset, saved.string("asset"))
        // The saved alert is enabled with a threshold of 500 basis points.
        assertTrue(saved.optBoolean("enabled") && saved.optInt("thresholdBps") == 500)
        assertTrue(portfolio.value is JSONObject && notifications.value is JSONObject)

        // The same holders are reused here. An unknown asset id puts the server's error into error
        // and leaves loading false.
        runBlocking { SetMarketAlertCoroutine(vm, "no-such-asset", true, loading, notifications, portfolio, alerts, error) }
        assertEquals("Unknown asset no-such-asset", error.value)
        assertFalse(loading.value)
    }

    @Test
    @Suppress("UNCHECKED_CAST")
    fun theSubscriptionCheckLaunchesNothingWhileTheCheckoutIsUnpaid() {
        val feed = vm.state.value.boot!!.objectList("feeds").first { it.string("id") == "feed-momentum" }
        // submitPayment opens checkout for the feed, and the returned invoice is still unpaid.
        val invoice = runBlocking { vm.submitPayment(feed) }
        assertFalse(invoice.optBoolean("paid"))
        val visible = mutableStateOf(true)
        val state = mutableStateOf<Any?>(vm.state.value)
        val feedState = mutableStateOf<Any?>(JSONObject().put("feed", feed))
        var launched = false
        // The launch callback sets launched, so the check below can tell whether the coroutine
        // tried to open anything.
        SubscriptionCheckCoroutine(vm, "Algorithms", visible, state, feedState, MainScope(), SheetState(),
            { launched = true }, {}, null).invokeSuspend(Unit)
        assertTrue(visible.value)
        // While unpaid, neither a ready job keyed by the section name nor the launch callback may
        // appear, and the sheet stays visible.
        assertFalse(vm.jobs.containsKey("ready:Algorithms") || launched)
        assertEquals("Awaiting payment", vm.state.value.order.label)
    }
}
