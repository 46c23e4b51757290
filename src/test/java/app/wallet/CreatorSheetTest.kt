/*
 * Builds a CreatorSheetContent for the paid feed-momentum feed taken from the refreshed boot
 * document, and renders it in a ComposeHost. The test reads the price terms and a post from the
 * supplied posts state, then presses the subscribe button, which starts checkout in the scope
 * handed to the sheet. The snackbar text and the view model's order stage confirm that checkout is
 * awaiting payment.
 */
package app.wallet

import android.os.Looper
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeHost
import backend.BackendServer
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The creator sheet of a paid algorithm feed: its terms, and subscribing through checkout. */
@RunWith(RobolectricTestRunner::class)
class CreatorSheetTest {
    private val server = BackendServer.load("/backend/market-data.json").start()
    private val vm = WalletViewModel(ApiClient(server.baseUrl)).apply { api.accessToken = "alice@example.com" }
    /**
     * MainScope dispatches on the main looper, so work the sheet launches runs only while the test
     * idles that looper. The scope is cancelled after each test.
     */
    private val scope = MainScope()

    @After fun stop() { scope.cancel(); server.stop() }

    @Test
    fun subscribingToAPaidFeedOpensItsCheckout() {
        runBlocking { vm.refresh() }
        // refresh must come first because boot is null until it runs, and the feed is read from
        // it.
        val feed = vm.state.value.boot!!.objectList("feeds").first { it.string("id") == "feed-momentum" }
        val hostState = SnackbarHostState()
        val shown = mutableStateOf<String?>(null)
        // The price given here shows in both the terms line and the subscribe button label.
        val sheet = CreatorSheetContent(
            4.99, feed, shown, vm, "feed-momentum", scope, hostState, {}, {}, JSONObject(), {},
            mutableStateOf(JSONObject().put("posts", org.json.JSONArray().put(JSONObject().put("text", "Weekly momentum notes")))),
            mutableStateOf(null), mutableStateOf(null), mutableStateOf(vm.state.value),
        )
        val host = ComposeHost()
        host.setContent { Column { with(sheet) { Content() } } }
        assertNotNull(host.findByText("4.99 USDC / 30 days"))
        assertNotNull(host.findByText("Weekly momentum notes"))
        host.click("Subscribe · 4.99 USDC")
        val end = System.currentTimeMillis() + 10_000
        // Idles the main looper for at most 10 s until the checkout coroutine shows a snackbar.
        while (hostState.currentSnackbarData == null && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertEquals("Awaiting payment of 4.99 USDC", hostState.currentSnackbarData?.visuals?.message)
        assertTrue(vm.state.value.order.stage == "pending")
        host.dispose()
    }
}
