/*
 * Renders SubmitButtonBlock alone in a ComposeHost, wired to test-owned states for side, amount,
 * leverage, margin, error and the submitted count. Each test sets up the form by writing those
 * states and reads the outcome from error and submitted. The view model talks to a fresh server
 * per test as a signed-in user. The cases are a perps button gated on leverage, a spot sell the
 * backend refuses, and a signature failure raised by the view model's signer.
 */
package app.wallet

import android.os.Looper
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeHost
import androidx.compose.ui.platform.RecordingFocusManager
import backend.BackendServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The trade form's submit button (SubmitButtonBlock): when it may be pressed, and how an order it places can fail. */
@RunWith(RobolectricTestRunner::class)
class TradeSubmitTest {
    private val server = BackendServer.load("/backend/market-data.json").start()
    private val vm = WalletViewModel(ApiClient(server.baseUrl)).apply { api.accessToken = "alice@example.com" }
    private val side = mutableStateOf<Any?>("buy")
    private val amount = mutableStateOf<Any?>("")
    private val leverage = mutableStateOf<Any?>("")
    private val margin = mutableStateOf<Any?>("")
    private val error = mutableStateOf<Any?>(null)
    /**
     * Both failure tests assert this is still 0 after the error appears.
     */
    private val submitted = mutableIntStateOf(0)
    /**
     * Seeded once from the view model's state when the test object is built; the tests never write
     * it.
     */
    private val appState = mutableStateOf(vm.state.value)

    @After fun stop() = server.stop()

    private fun form(asset: OrderFactory): ComposeHost {
        val host = ComposeHost()
        // The block's result is invoked by hand with the host's Composer and a plain Modifier. The
        // casts pass the test's states as the state types the block declares.
        host.setContent { c: Composer, _: Int ->
            SubmitButtonBlock(false, PerpEstimate(), asset, MutableInteractionSource(), false, RecordingFocusManager(), vm,
                side as a0.b0_2<*>, amount as a0.b0_2<*>, leverage as a0.b0_2<*>, submitted as a0.g0_2, margin as a0.b0_2<*>,
                error as a0.b0_2<*>, appState).invoke(Modifier, c, 0)
        }
        return host
    }

    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        // Idles the main looper each round so the click's posted work runs; times out after ten
        // seconds.
        while (!done() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertTrue(done())
    }

    @Test
    fun aSellBeyondTheHoldingShowsTheBackendsRefusal() {
        val row = server.market.assets.first { !it.perps }.row
        side.value = "sell"
        // A sell of 100 exceeds the user's holding, so the backend's refusal, naming the symbol,
        // lands in error.
        amount.value = "100"
        val host = form(OrderFactory(row, "spot"))
        host.click("Sell " + row.getString("symbol"))
        waitUntil { error.value != null }
        assertEquals("Not enough " + row.getString("symbol"), error.value)
        assertEquals(0, submitted.intValue)
        host.dispose()
    }

    @Test
    fun aSignatureTheWalletRefusesLeavesTheOrderUnsubmittedAndShowsWhy() {
        val row = server.market.assets.first { !it.perps }.row
        // Every signing attempt throws, so the order stops after planning. The exception's message
        // becomes the error.
        vm.signer = { throw IllegalStateException("Signature declined") }
        amount.value = "25"
        val host = form(OrderFactory(row, "spot"))
        host.click("Buy " + row.getString("symbol"))
        waitUntil { error.value != null }
        assertEquals("Signature declined", error.value)
        assertEquals(0, submitted.intValue)
        // single() also shows that exactly one order was planned and that it stayed in the planned
        // status.
        assertEquals("planned", runBlocking { vm.api.get("/api/orders", authenticated = true) }.objectList("orders").single().string("status"))
        host.dispose()
    }

    @Test
    fun aPerpsOrderAlsoNeedsItsLeverage() {
        val row = server.market.assets.first { it.perps }.row
        amount.value = "25"
        val host = form(OrderFactory(row, "perps"))
        val label = "Buy " + row.getString("symbol")
        // The amount is set but leverage is empty, so the perps button is disabled.
        assertTrue(!host.enabled(label))
        leverage.value = "5"
        // The state was written outside composition, so a recompose is needed before enabled is
        // read again.
        host.recomposeIfInvalid()
        assertTrue(host.enabled(label))
        host.dispose()
    }
}
