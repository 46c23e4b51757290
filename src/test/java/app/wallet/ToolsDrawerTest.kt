/*
 * Drives the root activity's tools drawer and the Algorithms screen against a backend built from
 * the bundled market-data JSON. In that data, algorithmLibrary is replaced by a three-entry
 * catalog. The server starts as the test object is built, and its address goes into the
 * rally.baseUrl system property, so each activity built afterwards reaches it. The static
 * DefaultStrategies.cachedCatalog is cleared before and after every test, so a catalog loaded by
 * one test cannot answer another. The direct-render tests skip the activity and hand the screen a
 * view model whose client points at the same server.
 */
package app.wallet

import android.os.Looper
import androidx.compose.ui.platform.ComposeHost
import backend.BackendServer
import com.rallydot.app.RallyActivity
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The tools drawer of the root screen's top bar, and the strategy catalog on the Algorithms screen. */
@RunWith(RobolectricTestRunner::class)
class ToolsDrawerTest {
    /**
     * Builds one catalog entry in the "Token research" category. A null pnlMON leaves out the
     * research object entirely, so the catalog has one entry without research beside two that
     * carry a wallet and a monthly PnL.
     */
    private fun strategy(id: String, name: String, pnlMON: Double?) = JSONObject().put("id", id).put("name", name).put("category", "Token research")
        .apply { if (pnlMON != null) put("research", JSONObject().put("wallet", "0xabc").put("pnlMON", pnlMON)) }

    // "Momentum" has no research; "Carry" and "Breakout" have, with monthly PnLs of 2 and 7.
    private val catalog = JSONObject().put("strategies", JSONArray()
        .put(strategy("momentum", "Momentum", null).put("rule", "Hold the top decile of 30-day movers").put("method", "Ranked weekly by 30-day return")
            .put("sourceName", "Rally research").put("sourceUrl", "https://research.example/momentum"))
        .put(strategy("carry", "Carry", 2.0)).put(strategy("breakout", "Breakout", 7.0)))
    /**
     * Replaces algorithmLibrary in the loaded data, so the catalog the screen fetches is exactly
     * the three entries above. Because this runs in the initializer, every test gets a fresh
     * server.
     */
    private val server = BackendServer(JSONObject(javaClass.getResourceAsStream("/backend/market-data.json")!!.reader().readText()).put("algorithmLibrary", catalog))
        .start().also { System.setProperty("rally.baseUrl", it.baseUrl) }

    /**
     * The cache is a static field, so without this a load from an earlier test in the same JVM
     * would stand in for this test's fetch.
     */
    @Before fun noCachedCatalog() { DefaultStrategies.cachedCatalog = null }

    @After fun stop() {
        server.stop()
        // This pairs with the setProperty in the server initializer. Left set, later code reading
        // the property would get this stopped server's address.
        System.clearProperty("rally.baseUrl")
        DefaultStrategies.cachedCatalog = null
    }

    @Test
    fun theToolsDrawerOpensAndItsAlgorithmsEntryOpensTheAlgorithmsScreen() {
        Robolectric.buildActivity(RallyActivity::class.java).setup().use { controller ->
            val host = ComposeHost.of(controller.get())!!
            // The drawer starts closed: its More tools entry is absent until Tools is clicked.
            assertNull(host.findByText("More tools"))
            host.click("Tools")
            assertNotNull(host.findByText("More tools"))
            host.click("Algorithms")
            // The drawer is closed and the Algorithms screen is open over the tab, with the catalog's strategies.
            host.waitFor("Momentum")
            // Checked only after waitFor, so the drawer's closing has been composed. Back being
            // present shows a screen pushed over the tab.
            assertNull(host.findByText("More tools"))
            assertNotNull(host.findByText("Back"))
        }
    }

    @Test
    fun aStrategyRowOpensItsSheetWhoseSelectAddsItAndWhoseSourceOpens() {
        Robolectric.buildActivity(RallyActivity::class.java).setup().use { controller ->
            val host = ComposeHost.of(controller.get())!!
            host.click("Tools")
            host.click("Algorithms")
            host.waitFor("Momentum")
            host.click("Momentum")
            // The strategy sheet (DetailSectionLambda's): its rule, its method behind the toggle, select and its source.
            host.waitFor("Hold the top decile of 30-day movers")
            // The method text is hidden until Show method is clicked, so its absence here is the
            // baseline for the toggle.
            assertNull(host.findByText("Ranked weekly by 30-day return"))
            host.click("Show method")
            host.waitFor("Ranked weekly by 30-day return")
            // Momentum is the entry built without research, and its sheet shows this no-1Y-record
            // line.
            assertNotNull(host.findByText("No complete 1Y record published."))
            host.click("Add strategy")
            host.waitFor("Added")
            host.click("Source: Rally research")
            // Robolectric records the started activity instead of launching it, and its data is
            // the entry's sourceUrl.
            assertEquals("https://research.example/momentum", shadowOf(controller.get()).nextStartedActivity.data.toString())
            // Dismissed, the sheet goes and the strategy stays added: its row's toggle shows it checked.
            @Suppress("UNCHECKED_CAST") (host.allNodes().first { it.kind == "BottomSheet" }["onDismissRequest"] as () -> Unit)()
            // The sheet's dismiss callback is called directly, not through a gesture, so a
            // recomposition is forced before the tree is read.
            host.recomposeIfInvalid()
            assertNull(host.findByText("Hold the top decile of 30-day movers"))
            // Exactly one Filled.Check in the dump means only Momentum's row toggle is checked.
            assertEquals(1, host.dump().lines().count { "Filled.Check" in it })
            // The row's toggle takes it out again.
            host.click(host.allNodes().first { it.kind == "IconToggleButton" && it["checked"] == true })
            // Unchecking the row's toggle removes the strategy without reopening the sheet,
            // leaving no check icon.
            assertEquals(0, host.dump().lines().count { "Filled.Check" in it })
        }
    }

    @Test
    fun moreToolsExpandsToTheFurtherToolsAndOneOpensItsScreen() {
        Robolectric.buildActivity(RallyActivity::class.java).setup().use { controller ->
            val host = ComposeHost.of(controller.get())!!
            host.click("Tools")
            // Weekly league is one of the further tools, hidden until More tools expands the list.
            assertNull(host.findByText("Weekly league"))
            host.click("More tools")
            // The expanded drawer offers Collapse tools in place of More tools.
            assertNotNull(host.findByText("Collapse tools"))
            host.click("Weekly league")
            host.recomposeIfInvalid()
            assertNull(host.findByText("More tools"))
            // Requires at least one match, not exactly one, so the label may appear more than once
            // after navigating. On failure the message prints every text.
            assertTrue(host.texts().toString(), host.texts().count { it == "Weekly league" } >= 1)
            assertNotNull(host.findByText("Back"))
        }
    }

    @Test
    fun theAlgorithmsScreenListsResearchBackedStrategiesFirstHighestMonthlyPnlFirst() {
        // No activity is built and no access token is set: the screen gets a bare ComposeHost and
        // its own view model on this server.
        val vm = WalletViewModel(ApiClient(server.baseUrl))
        val host = ComposeHost()
        host.setContent { ScreenComposables.AlgorithmsScreen(vm, {}, {}) }
        host.waitFor("Momentum")
        // Research-backed entries come first, larger pnlMON first (Breakout 7, then Carry 2), and
        // then Momentum, which has none. The filter keeps only these three names, so other texts
        // don't disturb the order.
        assertEquals(listOf("Breakout", "Carry", "Momentum"), host.texts().filter { it in setOf("Momentum", "Carry", "Breakout") })
        host.dispose()
    }

    @Test
    fun aCatalogThatCantBeLoadedShowsTheRetryMessage() {
        // A second server from the same data with algorithmLibrary removed, so there is no catalog
        // to serve.
        val bare = BackendServer(JSONObject(javaClass.getResourceAsStream("/backend/market-data.json")!!.reader().readText()).apply { remove("algorithmLibrary") }).start()
        // The finally block stops this server, and @After clears the property afterwards.
        System.setProperty("rally.baseUrl", bare.baseUrl)
        try {
            val host = ComposeHost()
            host.setContent { ScreenComposables.AlgorithmsScreen(WalletViewModel(ApiClient(bare.baseUrl)), {}, {}) }
            host.waitFor("Can't load strategies. Check your connection and retry.")
            // A failed load is not cached: the static field is still null.
            assertNull(DefaultStrategies.cachedCatalog)
            host.dispose()
        } finally {
            bare.stop()
        }
    }
}
