/*
 * Checks that the catalog list asks for its next page once its last row is visible. The view model
 * loads a two-item page and a lazy list shows it. The list's index source reports the last visible
 * row, and that index is fed to the page collector. The page helper polls the view model's state
 * while idling the main looper, so work posted back to that looper can finish.
 */
package app.wallet

import android.os.Looper
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.ui.platform.ComposeHost
import backend.BackendServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FeedPagingTest {
    private val server = BackendServer.load("/backend/market-data.json").start()
    private val vm = WalletViewModel(ApiClient(server.baseUrl)).apply { api.accessToken = "alice@example.com" }

    @After fun stop() = server.stop()

    /**
     * Returns the page under key once its loading flag is false, or whatever is there after ten
     * seconds. A missing page counts as still loading, because null != false keeps the loop going.
     */
    private fun page(key: String): Page? {
        val end = System.currentTimeMillis() + 10_000
        while (vm.state.value.pages[key]?.loading != false && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10)
        }
        return vm.state.value.pages[key]
    }

    @Test
    fun reachingTheEndOfTheListRequestsThePageAfterTheCursor() {
        val base = "/api/market-catalog?query=&limit=2"
        vm.load("catalog", base, "tokens")
        val first = page("catalog")!!
        // With limit=2 the first page holds two tokens, and its cursor names the next offset, 2.
        assertEquals("2", first.cursor)

        val state = LazyListState()
        val host = ComposeHost()
        host.setContent { LazyColumn(state = state) { items(first.tokens) { Text(it.getString("symbol")) } } }
        // The last visible row is what the list's index source hands the collector.
        val lastVisible = FlowSource(state, 0).invoke()
        // Both rows are visible, so the last visible index is 1.
        assertEquals(1, lastVisible)

        runBlocking { FeedPageCollector(state, first.items, first, vm, "catalog", base, "tokens").emit(lastVisible) }
        // Emitting the last index fetches the page after cursor 2, which moves the cursor on by
        // the limit to 4.
        assertEquals("4", page("catalog")!!.cursor)
        host.dispose()
    }
}
