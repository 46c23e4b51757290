/*
 * Builds a leaderboard from real backend state. The signed-in account submits one spot buy, and a
 * second account only boots. ThirdTabScreen must then list the trader as #1 above an Unranked row
 * and pass the tapped entry to its callback. The Agents view must show neither row. The host is
 * shared by the test and disposed along with the server afterwards.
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

/** The leaderboard tab ("3:"): ThirdTabScreen through ListScreenLambda variant 1 against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ReturnsLeaderboardTest {
    private val server = BackendServer.load("/backend/market-data.json").start()
    private val vm = WalletViewModel(ApiClient(server.baseUrl)).apply { api.accessToken = "alice@example.com" }
    private val host = ComposeHost()

    @After fun stop() { host.dispose(); server.stop() }

    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); host.recomposeIfInvalid(); Thread.sleep(10) }
        assertTrue(host.texts().toString(), done())
    }

    @Test
    fun aTraderIsRankedAnotherUserUnrankedAndTheAgentsAudienceShowsNeither() {
        // The first non-perps asset gives a spot order: a buy of 10 with usd as the unit.
        val asset = server.market.assets.first { !it.perps }
        val trade = NativeTrade(OrderFactory(JSONObject(asset.row.toString()), "spot"), "buy", "10", "", 1, "", "usd")
        // performRequest returns a response whose id is then posted to execution/submit, which
        // gives the account a trade to be ranked by.
        runBlocking { vm.api.post("/api/execution/submit", JSONObject().put("id", JsonUtils.performRequest(vm.api, trade).string("id")), null) }
        val bob = ApiClient(server.baseUrl).apply { accessToken = "bob@example.com" }
        // The second account only boots and makes no trade, which is the user expected to show as
        // Unranked.
        runBlocking { bob.get("/api/boot", authenticated = true) }
        val alice = runBlocking { vm.api.get("/api/boot", authenticated = true) }.getJSONObject("me").string("name")
        var picked: Any? = null
        host.setContent { ScreenHelpers.ThirdTabScreen(vm, {}, { picked = it }) {} }
        waitUntil { host.findByText("#1") != null && host.findByText("Unranked") != null }
        // The text list follows screen order, so the trader's name must come before "Unranked".
        assertTrue(host.texts().indexOf(alice) < host.texts().indexOf("Unranked"))
        host.click("#1")
        assertTrue(picked is JSONObject)
        host.click("Agents")
        waitUntil { host.findByText("#1") == null }
        assertNull(host.findByText("Unranked"))
    }
}
