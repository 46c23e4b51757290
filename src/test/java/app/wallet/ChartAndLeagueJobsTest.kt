package app.wallet

import androidx.compose.runtime.mutableStateOf
import backend.BackendServer
import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChartAndLeagueJobsTest {
    private val server = BackendServer.load("/backend/market-data.json").start()
    private val vm = WalletViewModel(ApiClient(server.baseUrl)).apply { api.accessToken = "alice@example.com" }

    @After fun stop() = server.stop()

    /**
     * Picks the token row with this symbol from the markets response and passes it with spot to
     * T_2.j. first throws if no token has the symbol.
     */
    private fun asset(symbol: String) = runBlocking {
        androidx.lifecycle.T_2.j(vm.api.get("/api/markets").objectList("tokens").first { it.string("symbol") == symbol }, "spot")
    }

    @Test
    fun theHistoryTabLoadsTheAssetsChartIntoItsState() {
        val history = mutableStateOf<JSONObject?>(null)
        // The message starts non-null, so the later null check shows the job cleared it.
        val message = mutableStateOf<String?>("old")
        val refreshing = mutableStateOf(false)
        val job = LoadChartHistory(null, asset("WETH"), vm, mutableStateOf<Any?>(null), mutableStateOf(false), mutableStateOf<String?>("History"),
            mutableStateOf(true), message, refreshing, mutableStateOf<String?>("7D"), history, mutableStateOf<String?>(null))
        // The job runs in the runBlocking scope and has finished when invoke returns.
        runBlocking { job.invoke(this) }
        assertNull(message.value)
        assertFalse(refreshing.value)
        assertTrue(JsonUtils2.chartPoints(history.value!!).isNotEmpty())
    }

    @Test
    fun enrollingWithoutAChosenFeedEntersTheFirstListedFeed() {
        val result = mutableStateOf<JSONObject?>(null)
        val error = mutableStateOf<String?>(null)
        val loading = mutableStateOf(false)
        runBlocking {
            // No feed is chosen, so the job is expected to fall back to the first listed feed,
            // feed-open, and to clear loading when done.
            LeagueEnrollCoroutine(vm, loading, mutableStateOf(""), arrayListOf(JSONObject().put("id", "feed-open")), result, error).run()
        }
        assertNull(error.value)
        assertEquals("feed-open", result.value!!.getString("feed"))
        assertFalse(loading.value)
    }

    @Test
    fun enrollingWithNoFeedsShowsAnErrorAndEndsLoading() {
        val error = mutableStateOf<String?>(null)
        val loading = mutableStateOf(false)
        runBlocking {
            // With an empty feed list there is nothing to fall back to, so an error is expected
            // and loading must still end false.
            LeagueEnrollCoroutine(vm, loading, mutableStateOf(""), arrayListOf(), mutableStateOf(null), error).run()
        }
        assertTrue(error.value != null)
        assertFalse(loading.value)
    }

    @Test
    fun theCandlePollerLoadsALaunchpadTokensHourlyCandles() {
        val candles = mutableStateOf<JSONObject?>(null)
        val error = mutableStateOf<String?>(null)
        // Dispatchers.IO puts the poller and the wait loop on worker threads, so a blocking call
        // in one does not stall the other.
        runBlocking(Dispatchers.IO) {
            val poller = launch { CandlePoller(vm, asset("CHOG"), mutableStateOf(false), error, mutableStateOf(null), candles).poll(this) }
            // Waits at most 10 s for either candles or an error. withTimeout throws when time runs
            // out, which fails the test.
            withTimeout(10_000) { while (candles.value == null && error.value == null) delay(20) }
            // runBlocking waits for its children, so the poller is cancelled here to let the block
            // return.
            poller.cancel()
        }
        assertNull(error.value)
        assertTrue(CandleParser.candlesOf(candles.value!!).isNotEmpty())
    }

    @Test
    fun onlyADepositToAHexAddressGetsAQrCode() {
        val address = "0x00000000000000000000000000000000000000a1"
        val deposit = mutableStateOf<Bitmap?>(null)
        val send = mutableStateOf<Bitmap?>(null)
        runBlocking {
            // The same address is loaded under deposit and under send. Only the deposit loader is
            // expected to fill its bitmap state.
            AddressQrLoader("deposit", address, deposit as a0.b0_2<Bitmap?>).load()
            AddressQrLoader("send", address, send as a0.b0_2<Bitmap?>).load()
        }
        assertTrue(deposit.value!!.width > 0)
        assertNull(send.value)
    }
}
