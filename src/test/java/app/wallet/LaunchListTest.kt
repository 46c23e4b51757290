package app.wallet

import androidx.compose.ui.platform.ComposeHost
import backend.BackendServer
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The home tab's "Launch" section (LaunchListContent) against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class LaunchListTest {
    private val server = BackendServer.load("/backend/market-data.json").start()
    private val vm = WalletViewModel(ApiClient(server.baseUrl)).apply { api.accessToken = "alice@example.com" }

    @After fun stop() = server.stop()

    /**
     * Checks done every ten ms for up to ten seconds, idling the main looper and recomposing
     * between checks. On timeout the assertion message lists every shown text, so the wrong count
     * can be read off.
     */
    private fun ComposeHost.waitUntil(what: String, done: ComposeHost.() -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(); recomposeIfInvalid(); Thread.sleep(10) }
        assertTrue("$what: ${texts()}", done())
    }

    /**
     * Renders the given route against this view model and hands the host to block.
     */
    private fun open(route: String, block: (ComposeHost) -> Unit) = showRoute(route, vm, block = block)

    @Test
    fun theLaunchpadListsItsTokensTheSearchNarrowsThemAndAHeldOneShowsUnderTheWalletsTokens() {
        // Alice holds some CHOG, bought through the backend.
        val chog = server.market.assets.first { it.row.optString("symbol") == "CHOG" }.id
        runBlocking {
            // Buys 50 on the nadfun venue by planning first and then submitting the plan's id, so
            // the account holds the token.
            val plan = vm.api.post("/api/execution/plan", JSONObject().put("kind", "buy").put("asset", chog).put("amount", "50").put("venue", "nadfun"), null)
            vm.api.post("/api/execution/submit", JSONObject().put("id", plan.string("id")), null)
        }
        open("0:Launch") { host ->
            host.waitUntil("both launchpad tokens, in the top list and the new launches") {
                // Each symbol shows once in the top list and once in the new launches. CHOG may
                // already show a third time, hence >= 2.
                findAllByText("CHOG").size >= 2 && findAllByText("MOYAKI").size == 2
            }
            // The holding adds a third CHOG row under "Your launchpad tokens".
            host.waitUntil("the held token under the wallet's tokens") { findByText("Your launchpad tokens") != null && findAllByText("CHOG").size == 3 }
            host.enterText("Search launches", "moy")
            // Searching moy leaves MOYAKI in both lists, and only one CHOG row remains on screen.
            host.waitUntil("only MOYAKI in the token lists") { findAllByText("MOYAKI").size == 2 && findAllByText("CHOG").size == 1 }
        }
    }

    @Test
    fun theTopTokensStopAtFourUntilShowMoreAndTheNewLaunchesAtThree() {
        // Bob launches three more tokens, so the launchpad has five.
        val bob = ApiClient(server.baseUrl).apply { accessToken = "bob@example.com" }
        runBlocking {
            for (symbol in listOf("AAA", "BBB", "CCC")) {
                // Each token is drafted, then created on nadfun through a plan and a submit, with
                // a per-symbol key on the draft.
                val draft = bob.post("/api/nadfun/draft", JSONObject().put("name", symbol + " coin").put("symbol", symbol), "draft-$symbol")
                val plan = bob.post("/api/execution/plan", JSONObject().put("kind", "create").put("draft", draft.string("id")).put("venue", "nadfun"), null)
                bob.post("/api/execution/submit", JSONObject().put("id", plan.string("id")), null)
            }
        }
        val symbols = listOf("CHOG", "MOYAKI", "AAA", "BBB", "CCC")
        // Counts symbol texts across both lists and uses the total as the row count.
        fun ComposeHost.rows() = symbols.sumOf { findAllByText(it).size }
        open("0:Launch") { host ->
            host.waitUntil("four top tokens and three new launches") { rows() == 7 && findAllByText("Show more").size == 2 }
            host.click(host.findAllByText("Show more").first())
            // Expanding the top list gives 5 + 3 = 8, with one Show more left.
            host.waitUntil("all five top tokens") { rows() == 8 && findAllByText("Show more").size == 1 }
            host.click("Show more")
            // With both lists expanded, 5 + 5 = 10 and no Show more remains.
            host.waitUntil("all five new launches") { rows() == 10 && findByText("Show more") == null }
        }
    }
}
