/*
 * Calls ButtonAction codes 6 and 7 directly, each with a hand-made state value, then polls the
 * signed-in user's portfolio until the backend shows the effect. Each test gets its own server and
 * view model. waitUntil idles the Robolectric main looper between polls so work posted there can
 * run, and it fails after ten seconds.
 */
package app.wallet

import androidx.compose.runtime.mutableStateOf
import backend.BackendServer
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** ButtonAction 6 (deposit) and 7 (sell) through the view model's runAction against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class TradeStepsTest {
    private val server = BackendServer.load("/backend/market-data.json").start()
    private val vm = WalletViewModel(ApiClient(server.baseUrl)).apply { api.accessToken = "alice@example.com" }

    @After fun stop() = server.stop()

    private fun portfolio() = runBlocking { vm.api.get("/api/portfolio", authenticated = true) }

    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }
        assertTrue(done())
    }

    @Test
    fun theDepositButtonAddsTheTypedAmountToTheMargin() {
        // Code 6 takes the state's value as the amount, so typing 25 shows up as a perps margin of
        // "25".
        ButtonAction(vm, mutableStateOf<Any?>("25"), 6).invoke()
        waitUntil { portfolio().getJSONObject("perps").getString("margin") == "25" }
    }

    @Test
    fun theSellButtonSellsTheTradeInTheState() {
        val asset = server.market.assets.first { !it.perps }
        val session = OrderFactory(JSONObject(asset.row.toString()), "spot")
        // A spot buy of 10, quoted in usd. The same NativeTrade object later becomes the state
        // value for the sell.
        val trade = NativeTrade(session, "buy", "10", "", 1, "", "usd")
        // Planned through JsonUtils.performRequest and then submitted by plan id, so a position
        // exists before the sell.
        runBlocking { vm.api.post("/api/execution/submit", JSONObject().put("id", JsonUtils.performRequest(vm.api, trade).string("id")), null) }
        // Returns 0.0 when there is no first position, so a sell that clears the whole holding
        // still counts as lower.
        fun held() = portfolio().getJSONArray("positions").optJSONObject(0)?.optDouble("quantity") ?: 0.0
        val bought = held()
        assertTrue(bought > 0)
        ButtonAction(vm, mutableStateOf<Any?>(trade), 7).invoke()
        waitUntil { held() < bought }
    }
}
