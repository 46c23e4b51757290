/*
 * Covers the token page fetcher and the strategy catalog fetch. The server is built from the
 * bundled market data with its algorithmLibrary replaced by a test catalog. The catalog test runs
 * StrategiesFetchFunction on the IO dispatcher and points it at the server through the
 * rally.baseUrl system property. It inspects DefaultStrategies.cachedCatalog, so stop() clears
 * both the property and the cache between tests.
 */
package app.wallet

import android.os.Looper
import androidx.compose.ui.platform.ComposeHost
import backend.BackendServer
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ListFramesJobsTest {
    private val catalog = JSONObject().put("strategies", JSONArray().put(JSONObject().put("id", "momentum").put("name", "Momentum").put("category", "trend")))
    /**
     * This is a var because the catalog test swaps in a server with an invalid catalog; vm keeps
     * the first server's URL.
     */
    private var server = serverWith(catalog)
    private val vm = WalletViewModel(ApiClient(server.baseUrl)).apply { api.accessToken = "alice@example.com" }

    private fun serverWith(library: JSONObject): BackendServer {
        // The resource file is parsed and only its algorithmLibrary key is replaced, so the rest
        // of the data matches the shared file.
        val data = JSONObject(javaClass.getResourceAsStream("/backend/market-data.json")!!.reader().readText()).put("algorithmLibrary", library)
        return BackendServer(data).start()
    }

    @After fun stop() {
        server.stop()
        System.clearProperty("rally.baseUrl")
        DefaultStrategies.cachedCatalog = null
    }

    /**
     * Polls done every ten ms, idling the main looper, for up to ten seconds. It does not fail on
     * timeout, so callers assert afterward.
     */
    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
    }

    /**
     * Recomposes inside each poll so that state changes reach the tree, then fails with the
     * visible texts.
     */
    private fun ComposeHost.waitFor(text: String) {
        waitUntil { recomposeIfInvalid(); findByText(text) != null }
        assertTrue("no \"$text\" in ${texts()}", findByText(text) != null)
    }

    @Test
    fun theNextTokenPageJoinsThePageAlreadyShown() {
        // With limit 2 and an empty query, the first page holds the first two discovery tokens.
        val base = "/api/market-catalog?scope=discovery&limit=2&query="
        vm.load("compose-tokens:", base, "tokens")
        waitUntil { vm.state.value.pages["compose-tokens:"]?.loading == false }
        val first = vm.state.value.pages["compose-tokens:"]!!

        // Fetching from the shown page appends the next two tokens, giving four.
        TokenPageFetcher(0, "compose-tokens:", base, first, vm).invoke()
        waitUntil { vm.state.value.pages["compose-tokens:"]?.tokens?.size == 4 }
        val ids = vm.state.value.pages["compose-tokens:"]!!.tokens.map { it.getString("id") }
        // The four ids must be the server's first four tokens in order, so the second page follows
        // the first with no gap or repeat.
        assertEquals(server.market.tokens().take(4).map { it.row.getString("id") }, ids)
    }

    @Suppress("UNCHECKED_CAST")
    private fun fetchCatalog(): Any? = runBlocking { withContext(Dispatchers.IO, StrategiesFetchFunction(2, null) as suspend CoroutineScope.() -> Any?) }

    @Test
    fun theStrategyCatalogIsFetchedOnceAndAnInvalidOneIsNotKept() {
        DefaultStrategies.cachedCatalog = null // another test's screen may have cached the data file's catalog
        System.setProperty("rally.baseUrl", server.baseUrl)
        val fetched = fetchCatalog() as JSONObject
        assertEquals("Momentum", fetched.getJSONArray("strategies").getJSONObject(0).getString("name"))
        server.stop()
        // With the server stopped, the same object comes back, so the second call is answered from
        // the cache.
        assertSame(fetched, fetchCatalog())

        DefaultStrategies.cachedCatalog = null
        // This catalog's only strategy has no name.
        server = serverWith(JSONObject().put("strategies", JSONArray().put(JSONObject().put("id", "x"))))
        System.setProperty("rally.baseUrl", server.baseUrl)
        try {
            fetchCatalog()
            fail("a strategy without a name was accepted")
        } catch (e: IOException) {
            assertNull(DefaultStrategies.cachedCatalog)
        }
    }
}
