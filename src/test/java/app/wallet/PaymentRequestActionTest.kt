/*
 * Runs PaymentRequestAction for the paid feed feed-momentum against a local server. A MainScope is
 * passed to the action and cancelled after each test. waitUntil pumps the Robolectric main looper
 * until a condition holds or ten seconds pass, so work posted to the main thread can run. A
 * positive price goes through checkout and leaves the order pending and the feed closed. A price
 * of zero only checks access and reports through the second of the two callbacks.
 */
package app.wallet

import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import backend.BackendServer
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A paid feed's payment request: checkout while it is closed (it stays unpaid), else the access check. */
@RunWith(RobolectricTestRunner::class)
class PaymentRequestActionTest {
    private val server = BackendServer.load("/backend/market-data.json").start()
    private val vm = WalletViewModel(ApiClient(server.baseUrl)).apply { api.accessToken = "alice@example.com" }
    /**
     * Passed to the action for its coroutines. Cancelling it in stop ends anything still running.
     */
    private val scope = MainScope()

    @After fun stop() { scope.cancel(); server.stop() }

    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
    }

    @Test
    fun aCheckoutForAClosedPaidFeedStaysUnpaidAndSaysSo() {
        // refresh loads the boot data that holds the feeds list.
        runBlocking { vm.refresh() }
        val feed = vm.state.value.boot!!.objectList("feeds").first { it.string("id") == "feed-momentum" }
        val processing = mutableStateOf(false)
        // Price 4.99 with a one-page pager state and no-op callbacks; the trailing () invokes the
        // action at once.
        PaymentRequestAction(4.99, feed, vm, "feed-momentum", processing, scope, androidx.compose.foundation.pager.PagerState { 1 }, {}, {})()
        // processing is already on when the call returns, before any reply from the server.
        assertTrue(processing.value)
        waitUntil { vm.state.value.order.stage == "pending" }
        assertEquals("Awaiting payment", vm.state.value.order.label)
        assertFalse(vm.state.value.order.completed)
        // The backend's invoice for the feed is unpaid, and the feed is still closed.
        runBlocking { vm.refresh() }
        // access is still false after a fresh refresh, so the unpaid checkout opened nothing.
        assertFalse(vm.state.value.boot!!.objectList("feeds").first { it.string("id") == "feed-momentum" }.optBoolean("access"))
    }

    @Test
    fun aFreeRequestOnlyChecksAccessAndReportsItClosed() {
        runBlocking { vm.refresh() }
        val feed = vm.state.value.boot!!.objectList("feeds").first { it.string("id") == "feed-momentum" }
        val outcome = mutableStateOf<Boolean?>(null)
        PaymentRequestAction(0.0, feed, vm, "feed-momentum", mutableStateOf(false), scope, androidx.compose.foundation.pager.PagerState { 1 }, { outcome.value = true }, { outcome.value = false })()
        waitUntil { outcome.value != null }
        // false means the failure callback ran: the feed is reported closed.
        assertEquals(false, outcome.value)
    }
}
