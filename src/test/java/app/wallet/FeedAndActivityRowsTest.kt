/*
 * Renders screens built from FeedListItem rows, plus the activity screen, against a local
 * BackendServer and drives them by clicking. A spot trade is submitted before the share screen
 * opens. The algorithms screen relies on the boot document that refresh loads. The activity screen
 * must list only the signed-in account's trade. One ComposeHost serves each test and is disposed
 * with the server.
 */
package app.wallet

import android.os.Looper
import androidx.compose.ui.platform.ComposeHost
import backend.BackendServer
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** FeedListItem's two row kinds on the screens that show them (shared trades, the algorithm feeds), and the activity screen. */
@RunWith(RobolectricTestRunner::class)
class FeedAndActivityRowsTest {
    private val server = BackendServer.load("/backend/market-data.json").start()
    private val vm = WalletViewModel(ApiClient(server.baseUrl)).apply { api.accessToken = "alice@example.com" }
    private val host = ComposeHost()

    @After fun stop() { host.dispose(); server.stop() }

    @Test
    fun aTradeIsSharedAsAPostThenWithdrawn() {
        // Takes the first non-perps asset so the trade can go through as spot.
        val asset = server.market.assets.first { !it.perps }
        // Copying the row through its JSON text gives the order its own object rather than the
        // server's.
        val trade = NativeTrade(OrderFactory(JSONObject(asset.row.toString()), "spot"), "buy", "10", "", 1, "", "usd")
        // performRequest returns a request carrying an id, and that id is then posted to the
        // submit endpoint.
        runBlocking { vm.api.post("/api/execution/submit", JSONObject().put("id", JsonUtils.performRequest(vm.api, trade).string("id")), null) }
        var opened: Any? = null
        host.setContent { ScreenHelpers.ShareTradesScreen(vm) { opened = it } }
        host.waitFor("Share")
        host.click("Share")
        // Waiting for Withdraw confirms the share finished before the callback's argument is read.
        host.waitFor("Withdraw")
        // The shared post is handed on whole (the root opens it in its post sheet).
        assertTrue((opened as Post).text.startsWith("Bought "))
        host.click("Withdraw")
        host.waitFor("Withdrawn")
    }

    @Test
    fun aClosedPaidFeedIsRenewedThroughCheckoutAndAnOpenOneOpens() {
        runBlocking { vm.refresh() }
        var opened: Any? = null
        host.setContent { ScreenComposables.AlgorithmsScreen(vm, {}) { opened = it } }
        host.waitFor("Momentum picks")
        host.click("Open notes")
        // The open feed is handed to the callback by its id.
        assertTrue(opened == "feed-open")
        host.click("Momentum picks")
        // The closed paid feed starts checkout instead, shown by the awaiting-payment message.
        host.waitFor("Awaiting payment of 4.99 USDC")
    }

    @Test
    fun theActivityScreenListsTheSignedInUsersTrades() {
        // Destructuring needs at least two non-perps assets, and only the first two are used.
        val (asset, other) = server.market.assets.filter { !it.perps }
        fun buy(api: ApiClient, row: JSONObject) = runBlocking {
            api.post("/api/execution/submit", JSONObject().put("id", JsonUtils.performRequest(api, NativeTrade(OrderFactory(JSONObject(row.toString()), "spot"), "buy", "10", "", 1, "", "usd")).string("id")), null)
        }
        buy(vm.api, asset.row)
        // Another user's trade, which alice's activity leaves out.
        buy(ApiClient(server.baseUrl).apply { accessToken = "bob@example.com" }, other.row)
        // ActivityFetchCoroutine loads nothing until the boot document names the user.
        runBlocking { vm.refresh() }
        host.setContent { ScreenComposables.ActivityScreen(vm) }
        host.waitFor("Bought " + asset.row.getString("symbol"))
        // The second account's trade must not appear in this account's activity.
        assertNull(host.findByText("Bought " + other.row.getString("symbol")))
    }
}
