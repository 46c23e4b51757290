/*
 * Calls the token page's market jobs directly against a local server loaded from the market-data
 * fixture: the quote loader, holder fetching, the live price loop and order status polling. mon
 * builds the MON spot market from the server's market list. state wraps values in Compose state,
 * cast to the type the jobs take. Jobs that loop run on Dispatchers.Default and are either
 * cancelled or joined under a ten-second timeout once the state they publish shows the expected
 * change.
 */
package app.wallet

import androidx.compose.runtime.SnapshotMutableLongStateImpl
import androidx.compose.runtime.mutableStateOf
import backend.BackendServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The token page's market jobs (quote, holders, live price) against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class MarketJobsTest {
    private val server = BackendServer.load("/backend/market-data.json").start()
    private val vm = WalletViewModel(ApiClient(server.baseUrl)).apply { api.accessToken = "alice@example.com" }

    @After fun stop() = server.stop()

    /**
     * Fetches /api/markets afresh on every call and picks the token whose id is MON. first throws
     * if the fixture lacks it.
     */
    private fun mon(): OrderFactory = runBlocking {
        androidx.lifecycle.T_2.j(vm.api.get("/api/markets").objectList("tokens").first { it.string("id") == "MON" }, "spot")
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> state(value: T) = mutableStateOf(value) as a0.b0_2<T>

    @Test
    fun aBuyAmountGetsAQuoteAnInvalidAmountNoneAndARefusalItsError() = runBlocking {
        // The quote starts as an empty object, so the null checks below prove the loader cleared
        // it.
        val quote = state<Any?>(JSONObject()); val error = state<Any?>(null); val loading = state<Any?>(false)
        // An amount of 25 on the buy side makes the loader publish the server's quote for MON with
        // a positive quantity and turn loading back off.
        loadQuote(mon(), vm, quote, error, loading, state(true), state("25"), state("buy"))
        assertEquals("MON", (quote.value as JSONObject).string("asset"))
        assertTrue((quote.value as JSONObject).doubleOrNull("quantity")!! > 0.0)
        assertEquals(false, loading.value)

        // A non-numeric amount clears the quote without setting an error, so bad input shows
        // neither a quote nor a message.
        loadQuote(mon(), vm, quote, error, loading, state(true), state("abc"), state("buy"))
        assertNull(quote.value)
        assertNull(error.value)

        // The backend's refusal shows as the quote's error.
        loadQuote(mon(), vm, quote, error, loading, state(true), state("25"), state("hold"))
        assertNull(quote.value)
        assertEquals("Side must be buy or sell", error.value)
        assertEquals(false, loading.value)
    }

    @Test
    fun holderPollingStoresTheAssetsHolders() = runBlocking {
        // MON is marked in flight first, so the last assertion shows the fetch removes the mark
        // when it finishes.
        vm.inFlight += "MON"
        vm.fetchTokenHolders("MON", vm.generation)
        val holders = vm.holders.value["MON"]!!
        assertEquals("MON", holders.string("asset"))
        assertTrue(holders.optJSONArray("holders") != null && holders.isNull("error"))
        assertTrue("MON" !in vm.inFlight)
    }

    @Test
    fun theLivePriceLoopCollectsTicks() = runBlocking {
        val prices = state<List<Any?>>(emptyList()); val epoch = state(""); val source = state(""); val stale = state(true)
        // The loop does not end by itself, so it runs in its own scope and is cancelled once the
        // first ticks arrive.
        val job = CoroutineScope(Dispatchers.Default).launch {
            priceUpdateLoop(vm, mon(), SnapshotMutableLongStateImpl(0), prices, epoch, source, stale)
        }
        withTimeout(10_000) { while (prices.value.isEmpty()) kotlinx.coroutines.delay(20) }
        job.cancel()
        assertTrue(prices.value.all { it is PriceTick })
        // Epoch and source start empty, so non-empty values show the loop filled them.
        assertTrue(epoch.value.isNotEmpty() && source.value.isNotEmpty())
    }

    @Test
    fun anOrderIsPolledUntilItIsConfirmed() = runBlocking {
        val mon = mon()
        // Plans a buy of 10 MON on spot. The returned id is what the submit below refers to.
        val planned = vm.api.post("/api/execution/plan", JSONObject().put("kind", "buy").put("asset", "MON").put("amount", "10").put("venue", "spot"), null)
        val poll = CoroutineScope(Dispatchers.Default).launch { PollOrderStatus(vm, mon).invoke(this) }
        // Orders are keyed by the lowercase symbol "mon".
        withTimeout(10_000) { while (vm.orders.value["mon"] == null) kotlinx.coroutines.delay(20) }
        // Before submission the poller publishes the order as waiting.
        assertTrue(vm.orders.value["mon"]!!.optBoolean("waiting"))
        // Submitting a transaction for the planned id lets the poll reach confirmed and end, which
        // is what lets join complete.
        vm.api.post("/api/execution/submit", JSONObject().put("id", planned.string("id")).put("transaction", "0xabc"), null)
        withTimeout(10_000) { poll.join() }
        assertEquals("confirmed", vm.orders.value["mon"]!!.string("status"))
    }
}
