/*
 * Exercises the markets, leaderboard, benefits, communities and profile screens against the local
 * backend server, using one view model whose client is signed in by its access token. Several
 * tests first change backend state through the API client (a trade, a launch, saved tiers). Each
 * test then composes either a whole route through showRoute or a single list content inside a
 * LazyColumn with hand-made state holders. It checks the shown texts and either the state the
 * clicks wrote back or what the backend now returns. ComposeHost.waitUntil drives the main looper
 * and recomposition every 10 ms, for up to 10 s, and fails with the shown texts.
 */
package app.wallet

import android.os.Looper
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeHost
import backend.BackendServer
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The markets token list (TradeShareListContent with ContentLambda's new-tokens button) against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class TokenListScreenTest {
    private val server = BackendServer.load("/backend/market-data.json").start()
    private val vm = WalletViewModel(ApiClient(server.baseUrl)).apply { api.accessToken = "alice@example.com" }

    @After fun stop() = server.stop()

    private fun ComposeHost.waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); recomposeIfInvalid(); Thread.sleep(10) }
        assertTrue(texts().toString(), done())
    }

    @Test
    fun theSearchNarrowsTheMarketsAndANonMatchShowsTheEmptyState() {
        // Two of the Crypto category's tokens (neither memes nor launchpad tokens), the category shown first.
        val (first, second) = server.market.assets.filter { !it.perps && !it.row.optBoolean("nadfun") && it.row.optString("category") != "Memes" }.map { it.row.getString("symbol") }
        val perp = server.market.assets.first { it.perps }.row.getString("symbol")
        // The home tab's route shows the markets list.
        showRoute("0:Markets", vm) { host ->
            host.waitUntil { host.findByText(first) != null && host.findByText(second) != null }
            // The Perps tab (the first "Perps" heads the /api/perps list above the tabs) shows the perps rows of /api/markets.
            host.click(host.findAllByText("Perps")[1])
            // The first symbol disappearing shows that the tab has switched. The two copies of the
            // perp symbol are the row above the tabs and its row in the Perps tab.
            host.waitUntil { host.findByText(first) == null && host.findAllByText(perp).size == 2 && host.findByText("Trade") != null }
            host.click("Tokens")
            host.enterText("Search tokens", second)
            host.waitUntil { host.findByText(first) == null && host.findByText(second) != null }
            // The search field is found by its current text, the term typed before, and that term
            // is replaced with one no token matches.
            host.enterText(second, "no-such-token")
            host.waitUntil { host.findByText("No results") != null }
        }
    }

    @Test
    fun theTopReturnsUnderTheMarketsHandOnTheAuthorAndOpenTheLeaderboardTabAndTheNotifications() {
        kotlinx.coroutines.runBlocking {
            // Planning returns an id that submit takes, so the buy is on record for the returns
            // list.
            val plan = vm.api.post("/api/execution/plan", JSONObject().put("kind", "buy").put("asset", "MON").put("amount", "10").put("venue", "spot"), null)
            vm.api.post("/api/execution/submit", JSONObject().put("id", plan.getString("id")), null)
        }
        val selected = mutableStateOf<Any>(Unit)
        val overlay = mutableStateOf<Any>(false)
        val tabs = androidx.compose.runtime.mutableIntStateOf(0)
        showRoute("0:Markets", vm, selected = selected, overlay = overlay, tabs = tabs) { host ->
            // alice traded, so she heads the returns.
            host.waitUntil { host.findByText("alice") != null }
            host.click("alice")
            // Clicking the author passes the account id, not its shown name, to selected.
            assertEquals("alice@example.com", selected.value)
            host.click("All returns")
            // Index 3 is the tab that All returns opens.
            assertEquals(3, tabs.intValue)
            host.click("Notifications")
            assertEquals("Notifications", overlay.value)
        }
    }

    @Test
    fun theNewTokensButtonBringsThePolledTokensIntoTheList() {
        // Loads the markets page's tokens from /api/markets before composing, so the list starts
        // with the server's rows.
        vm.load("markets", "/api/markets", "tokens")
        val rows = server.market.assets.filter { !it.perps }.map { it.row }
        val fresh = JSONObject().put("id", "fresh-1").put("symbol", "FRSH").put("name", "Fresh")
        // The polled list holds one new token and a copy of the first existing row, made through
        // toString so it is a separate object. Only the new one counts, hence "1 new token".
        val polled = mutableStateOf<JSONObject?>(JSONObject().put("tokens", JSONArray().put(fresh).put(JSONObject(rows[0].toString()))))
        val host = ComposeHost()
        host.setContent {
            val page = ScreenHelpers.appState(vm).pages["markets"] ?: Page(loading = true)
            // Each row becomes an asset for the spot venue.
            val assets = page.tokens.map { OrderFactory.from(it, "spot") }
            LazyColumn(content = TradeShareListContent(false, null, page, assets, mutableStateOf("Tokens") as a0.b0_2<String>,
                mutableStateOf("") as a0.b0_2<String>, mutableStateOf("cap") as a0.b0_2<String>, mutableStateOf("New") as a0.b0_2<String>,
                {}, polled as a0.b0_2<JSONObject?>, vm, "markets", "/api/markets", "tokens", {}))
        }
        // One of the polled tokens is not in the list yet.
        host.waitUntil { host.findByText("1 new token") != null && host.findByText(rows[1].getString("symbol")) != null }
        host.click("1 new token")
        host.waitUntil { host.findByText("FRSH") != null }
        // After the click, the page's tokens are the polled list in its order, new token first,
        // and the polled state is cleared so the button goes away.
        assertEquals(listOf("fresh-1", rows[0].getString("id")), vm.state.value.pages["markets"]!!.tokens.map { it.getString("id") })
        assertNull(polled.value)
        assertNull(host.findByText("1 new token"))
        host.dispose()
    }

    @Test
    fun theBenefitsRouteShowsTheOwnersTiersAndSavesAnEditedOne() {
        kotlinx.coroutines.runBlocking {
            // One tier: a minimum of 10 tokens and 500 basis points off, which shows as 5% off.
            vm.api.post("/api/benefits/save", JSONObject().put("tiers", JSONArray().put(JSONObject().put("label", "Bronze").put("minimum", "10").put("discountBps", 500))), null)
            // alice launches her token; her creator share reaches Bronze's minimum.
            val draft = vm.api.post("/api/nadfun/draft", JSONObject().put("name", "Alice").put("symbol", "ALC"), null)
            // The draft's id goes into a create plan, and submitting that plan with a transaction
            // hash records the launch.
            val plan = vm.api.post("/api/execution/plan", JSONObject().put("kind", "create").put("draft", draft.getString("id")), null)
            vm.api.post("/api/execution/submit", JSONObject().put("id", plan.getString("id")).put("transaction", "0x1"), null)
            // Before the route is shown, a client without an access token gets a null tier for the
            // owner.
            assertTrue(ApiClient(server.baseUrl).get("/api/benefits?owner=alice@example.com").isNull("tier"))
        }
        showRoute("Benefits:alice@example.com", vm) { host ->
            host.waitUntil { host.findByText("Bronze") != null && host.findByText("Hold 10 tokens \u00b7 5% off algorithms") != null && host.findByText("Qualified") != null }
            // The owner edits the tier in place and adds a second one.
            host.click("Edit tiers")
            host.enterText("Bronze", "Gold")
            host.click("Add tier")
            val secondLabel = host.findAllByText("Label")[1]
            // The new tier's field is found by its Label text. Walking up to the first ancestor
            // with a value-change handler and calling it sets the text directly, and
            // recomposeIfInvalid shows the change before saving.
            generateSequence(secondLabel) { it.parent }.first { it.onValueChange != null }.onValueChange!!.invoke("Silver")
            host.recomposeIfInvalid()
            host.click("Save tiers")
            // Saving leaves edit mode, so the Save tiers button is gone and both labels show.
            host.waitUntil { host.findByText("Save tiers") == null && host.findByText("Gold") != null && host.findByText("Silver") != null }
            val saved = kotlinx.coroutines.runBlocking { vm.api.get("/api/benefits?owner=alice@example.com", authenticated = true) }.objectList("tiers")
            // The backend keeps both tiers in the order shown, the renamed one first.
            assertEquals(listOf("Gold", "Silver"), saved.map { it.getString("label") })
        }
    }

    @Test
    fun aCommunityRowsJoinReachesTheBackendAndOpensTheCommunity() {
        vm.reload()
        val first = server.market.assets.first { !it.perps }
        val group = mutableStateOf<Any>("")
        showRoute("Groups", vm, group = group) { host ->
            host.waitUntil { host.findByText(first.row.getString("symbol")) != null && host.findByText("Join " + first.row.getString("name")) != null }
            host.click("Join " + first.row.getString("name"))
            // Joined: the backend lists alice as a member, the row says Open, and the community opened.
            host.waitUntil { group.value == first.id && host.findByText("Open " + first.row.getString("name")) != null }
            val boot = kotlinx.coroutines.runBlocking { vm.api.get("/api/boot", authenticated = true) }
            val joined = boot.objectList("communities").first { it.getString("id") == first.id }
            assertTrue(joined.getBoolean("joined"))
            // The backend now counts exactly one member, the signed-in account.
            assertEquals(1, joined.getInt("members"))
        }
    }

    @Test
    fun anotherUsersProfilePageFollowsThemThroughTheBackend() {
        // A second client boots once as the other account before that account's profile is
        // requested.
        kotlinx.coroutines.runBlocking { ApiClient(server.baseUrl).apply { accessToken = "bob@example.com" }.get("/api/boot", authenticated = true) }
        kotlinx.coroutines.runBlocking { vm.refresh() }
        // The profile is fetched up front and handed to the list content as state.
        val profile = mutableStateOf<JSONObject?>(kotlinx.coroutines.runBlocking { vm.api.get("/api/profile?id=bob@example.com", authenticated = true) })
        val host = ComposeHost()
        host.setContent {
            LazyColumn(content = TokenListContent({}, {}, {}, profile, remember { mutableStateOf<String?>(null) }, remember { mutableStateOf(vm.state.value) },
                "bob@example.com", "markets", ArrayList(), vm))
        }
        host.waitUntil { host.findByText("bob") != null && host.findByText("Follow") != null }
        host.click("Follow")
        host.waitUntil { host.findByText("Following") != null }
        val bob = kotlinx.coroutines.runBlocking { vm.api.get("/api/profile?id=bob@example.com", authenticated = true) }
        // One follower after the click shows that the follow reached the backend.
        assertEquals(1, bob.getInt("followers"))
        host.dispose()
    }
}
