/*
 * Tests single screen pieces on their own: chart tap selection, PnL ordering, league and spot
 * rows, text counters and position labels, a WebView following a lifecycle, and the plain image
 * picker. Rows are composed by invoking their item lambdas inside a LazyColumn. League entries and
 * spot rows are fetched from the BackendServer first.
 */
package app.wallet

import android.content.Intent
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeHost
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Density
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import backend.BackendServer
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ScreenPiecesTest {
    private val server = BackendServer.load("/backend/market-data.json").start()
    private val vm = WalletViewModel(ApiClient(server.baseUrl)).apply { api.accessToken = "alice@example.com" }

    @After fun stop() = server.stop()

    /**
     * The packed Long carries x's float bits in its upper 32 bits and zeros in the lower 32.
     */
    private fun tapAt(x: Float) = s0.b_2(x.toRawBits().toLong() shl 32)

    @Test
    fun aTapOnTheChartSelectsTheCandleWhoseMiddleIsNearest() {
        val candles = listOf(HourCandle(0, 1.0, 2.0, 0.5, 1.5), HourCandle(3600, 1.5, 3.0, 1.0, 2.5), HourCandle(7200, 2.5, 2.6, 2.0, 2.2))
        var picked: Any? = "none"
        val onSelected = mutableStateOf<(Any?) -> Unit>({ picked = it })
        // A 300 px wide chart (no right margin) over 3 hours: x 150 is 1.5 h in, the second candle's middle.
        val chart = F0.Q_2(300L shl 32, Density(1f))
        // 10_800 seconds is the three hours the candles cover. Across 300 px that is 36 s per
        // pixel, so x 150 lands at 5400 s, the middle of the candle that starts at 3600.
        NearestCandleSelector(0, chart, 0f, 10_800, candles, onSelected).invoke(tapAt(150f))
        assertSame(candles[1], picked)

        // With no candles, the selector must report null rather than keep the earlier pick.
        NearestCandleSelector(0, chart, 0f, 10_800, emptyList<HourCandle>(), onSelected).invoke(tapAt(150f))
        assertNull(picked)
    }

    @Test
    fun pnlSortPutsTheHighestFirstAndEntriesWithoutPnlLast() {
        // An entry without PnL gets no research object at all; this is the case expected last.
        fun entry(id: String, pnl: Double?) = JSONObject().put("id", id).apply { if (pnl != null) put("research", JSONObject().put("pnlMON", pnl)) }
        val entries = listOf(entry("low", 1.0), entry("none", null), entry("high", 9.0), entry("mid", 4.0))
        // Base kind 1 (members) ties for all, so the PnL decides.
        val sorted = entries.sortedWith(PnlComparator(ResearchSorter(1), false)).map { it.getString("id") }
        assertEquals(listOf("high", "mid", "low", "none"), sorted)
    }

    @Test
    fun leagueRowsShowTheEntriesAndHandThemOn() {
        val entries = runBlocking {
            // Enrolling a feed first gives the league at least one entry to render at #1.
            vm.api.post("/api/league/enroll", JSONObject().put("feed", "feed-momentum"), null)
            vm.api.get("/api/league", true).objectList("entries")
        }
        var opened: Any? = null
        val host = ComposeHost()
        host.setContent {
            // Each row comes from ItemListComposable given the whole entry list, invoked as the
            // content for index i.
            LazyColumn { items(entries.size) { i -> ItemListComposable(entries, { opened = it }, {}, 0).invoke(this, i, currentComposer, 0) } }
        }
        assertTrue(host.texts().toString(), host.findByText("#1") != null)
        host.click("Momentum picks")
        // assertSame requires the very JSONObject from the list to be handed on.
        assertSame(entries[0], opened)
        host.dispose()
    }

    @Test
    fun spotRowsShowTheirTokenAndHandTheAssetOn() {
        // Asks the references endpoint for the symbol of the first non-perps asset. rows[0] is the
        // token the test then clicks.
        val rows = runBlocking { vm.api.get("/api/token-markets/references?assets=" + server.market.assets.first { !it.perps }.row.getString("symbol")).objectList("tokens") }
        var selected: Any? = null
        val host = ComposeHost()
        host.setContent {
            LazyColumn { items(rows.size) { i -> ListItemComposable(2, { selected = it }, rows).invoke(this, i, currentComposer, 0) } }
        }
        val symbol = rows[0].getString("symbol")
        host.click(symbol)
        // The click hands on an OrderFactory for the row, not the raw row JSON, and its symbol
        // must match the row's.
        assertEquals(symbol, (selected as OrderFactory).symbol)
        host.dispose()
    }

    @Test
    fun theCountersShowTheTextLengthAgainstTheLimitAndThePositionItsComments() {
        // "gm gm" is five characters long, hence the 5 in both counters.
        val text = mutableStateOf<Any?>("gm gm")
        val position = OrderFactory.from(JSONObject().put("symbol", "BTC"), "perps")
        val host = ComposeHost()
        host.setContent {
            ThemeAndCounterContent(text, 1).invoke(currentComposer, 0)
            ThemeAndCounterContent(text, 2).invoke(currentComposer, 0)
            PositionCommentContent(position, 0).invoke(currentComposer, 0)
            PositionCommentContent(position, 1).invoke(currentComposer, 0)
        }
        // Counter kinds 1 and 2 show the 240- and 2000-character limits. Position kinds 0 and 1
        // show the quantity label and the comment prompt for BTC.
        for (shown in listOf("5 / 240", "5 / 2000", "Position quantity \u00b7 BTC", "Comment on \$BTC\u2026")) {
            assertTrue(host.texts().toString(), host.findByText(shown) != null)
        }
        host.dispose()
    }

    @Test
    fun aWebViewPausesAndResumesWithTheScreensLifecycle() {
        val webView = WebView(RuntimeEnvironment.getApplication())
        // createUnsafe skips the main-thread check, so the test can set states directly.
        val owner = object : LifecycleOwner { override val lifecycle = LifecycleRegistry.createUnsafe(this) }
        (owner.lifecycle as LifecycleRegistry).apply {
            addObserver(LifecycleObserverAdapter(0, mutableStateOf(webView)))
            // Moving to RESUMED and back to STARTED fires ON_RESUME and then ON_PAUSE, and the
            // adapter must pass both on to the WebView.
            currentState = Lifecycle.State.RESUMED
            currentState = Lifecycle.State.STARTED
        }
        assertTrue(shadowOf(webView).wasOnResumeCalled() && shadowOf(webView).wasOnPauseCalled())
    }

    @Test
    fun thePlainImagePickerAsksForAnyImage() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Assigned during setContent, so it is already set when the picker is invoked below.
        var launcher: c.j_2<*>? = null
        val host = ComposeHost(activity).apply { provide(LocalContext provides activity) }
        host.setContent { launcher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) {} }
        ImagePickerLauncher(launcher, 0).invoke()
        val intent = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT to "image/*", intent.action to intent.type)
        host.dispose()
    }
}
