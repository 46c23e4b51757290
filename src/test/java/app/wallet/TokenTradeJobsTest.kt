package app.wallet

import android.content.Intent
import android.net.Uri
import androidx.compose.material3.SheetState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeHost
import backend.BackendServer
import com.rallydot.app.RallyActivity
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The token page's trade sheet, the launch list's price poll, push setup and profile save against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class TokenTradeJobsTest {
    private val server = BackendServer.load("/backend/market-data.json").start()

    @After fun stop() = server.stop()

    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        // Polls for up to 10 s in 10 ms rounds, idling the main looper each round.
        while (!done() && System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }
        assertTrue(done())
    }

    /** Waits for a text starting with text; with step, the main looper's clock moves on by step ms each round (for delayed work). */
    private fun ComposeHost.waitFor(text: String, step: Long = 0) {
        val end = System.currentTimeMillis() + 10_000
        while (texts().none { it.startsWith(text) } && System.currentTimeMillis() < end) {
            // A step above zero moves the looper's clock on, so delayed work such as a debounce
            // can run.
            ShadowLooper.idleMainLooper(step, TimeUnit.MILLISECONDS); recomposeIfInvalid(); Thread.sleep(10)
        }
        assertTrue("no \"$text\" in ${texts()}", texts().any { it.startsWith(text) })
    }

    private val vm = WalletViewModel(ApiClient(server.baseUrl)).apply { api.accessToken = "alice@example.com" }

    private fun open(route: String, block: (ComposeHost) -> Unit) = showRoute(route, vm, block = block)

    private fun api(vm: WalletViewModel, path: String) = runBlocking { vm.api.get(path, authenticated = true) }

    /** Starts the app on link with alice signed in to the backend. */
    private fun start(link: String, block: (WalletViewModel, ComposeHost) -> Unit) {
        System.setProperty("rally.baseUrl", server.baseUrl)
        try {
            Robolectric.buildActivity(RallyActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().use { controller ->
                val vm = controller.get().viewModel.apply { api.accessToken = "alice@example.com"; reload() }
                waitUntil { vm.profile() != null }
                block(vm, ComposeHost.of(controller.get())!!)
            }
        } finally {
            // The property is cleared even when the block fails, so later tests don't start
            // against this server.
            System.clearProperty("rally.baseUrl")
        }
    }

    /** Starts the app on token's page and opens its trade sheet through the page's Trade (onOpen). */
    private fun tradeSheet(token: String, block: (WalletViewModel, ComposeHost) -> Unit) = start("https://links.example/?view=token&token=$token") { vm, host ->
        host.waitFor("Trade")
        host.click("Trade")
        block(vm, host)
    }

    @Test
    fun aGroupsBuyHandsItsTokensMarketAssetToTheRootsOpenedAsset() {
        val opened = mutableStateOf<Any>(Unit)
        runBlocking { vm.refresh() }
        showRoute("Groups", vm, opened = opened) { host ->
            host.waitFor("Buy")
            host.click("Buy")
            // Buy hands an OrderFactory for the group's token, whose id is MON.
            assertEquals("MON", (opened.value as OrderFactory).id)
        }
    }

    @Test
    fun theTokenPagesTradeOpensTheSheetWhereATypedAmountIsQuotedAndBoughtAndItsCommentsPosted() = tradeSheet("MON") { vm, host ->
        host.waitFor("Amount (USD)")
        // An empty amount can't be submitted, nor one whose quote hasn't come yet.
        assertFalse(host.enabled("Buy MON"))
        // The day's figures come from the 1D chart (fetchTrade), which is now in the chart cache.
        host.waitFor("24h ")
        assertTrue(vm.cache.keys.any { it.endsWith(":MON:1D") })
        host.enterText("Amount (USD)", "10")
        // A typed amount still can't be bought before its quote arrives.
        assertFalse(host.enabled("Buy MON"))
        // QuoteLoadJob asks /api/quote for the amount once typing pauses; the submit block waits for the quote.
        host.waitFor("\u2248 ", step = 100)
        val quote = api(vm, "/api/quote?asset=MON&side=buy&amount=10")
        // The shown quantity is the backend's quote for the same amount, formatted by
        // JsonUtils.formatAmount.
        assertTrue(host.texts().contains("\u2248 " + JsonUtils.formatAmount(quote.string("quantity")) + " MON"))
        host.click("Buy MON")
        // SubmitButtonBlock's submit plans and submits the buy, then reads the asset's order status.
        host.waitFor("Order confirmed")
        val position = api(vm, "/api/portfolio").objectList("positions").single()
        assertEquals("MON", position.string("asset"))
        // Above 9.0 rather than 10: the position's value can come out under the 10 USD spent.
        assertTrue(position.getDouble("value") > 9.0)
        host.waitFor("Balance ")

        // The surrounding spaces check that the posted text is trimmed.
        host.enterText("Comment", "  MON looks strong  ")
        host.click("Post comment")
        host.waitFor("MON looks strong")
        // PostCommentAction posts the trimmed text about the asset.
        val comment = api(vm, "/api/posts?asset=MON").objectList("posts").single()
        assertEquals("MON looks strong", comment.string("text"))
        // A comment's Reply makes it the parent of the next one, which is counted under it.
        host.click("Reply (0)")
        host.enterText("Reply", "agreed")
        host.click("Post comment")
        host.waitFor("Reply (1)")
        assertEquals("agreed", api(vm, "/api/posts?parent=" + comment.string("id")).objectList("posts").single().string("text"))

        // The asset's community shows its posts on the community tab (the root's community picked), closing the sheet.
        host.click("Posts")
        assertNull(host.findByText("Amount (USD)"))
        // The Community tab is the one whose label's parent carries selected = true.
        assertEquals(true, host.findAllByText("Community").firstNotNullOfOrNull { it.parent!!.attributes["selected"] })
    }

    @Test
    fun theAssetsCommentsPageInAsTheListEndComesIntoView() {
        val bob = ApiClient(server.baseUrl).apply { accessToken = "bob@example.com" }
        // 24 posts in all: 23 notes plus one with a link. That is more than the first page of 20.
        runBlocking { repeat(23) { bob.post("/api/posts", JSONObject().put("text", "note $it").put("asset", "MON"), null) } }
        runBlocking { bob.post("/api/posts", JSONObject().put("text", "chart at https://example.org/mon").put("asset", "MON"), null) }
        tradeSheet("MON") { vm, host ->
            host.waitFor("note 22")
            // The backend's first page holds 20; the rest come with the next cursor.
            waitUntil { vm.state.value.pages["comments:MON"]?.items?.size == 24 }
            host.waitFor("note 0")
            // A comment's link opens through the root's link handler.
            host.click("Open link")
            val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            assertEquals("https://example.org/mon", opened.data.toString())
        }
    }

    @Test
    fun aHoldersRowHandsItsAddressToTheRootsSelection() {
        val token = server.market.assets.first { it.holders.isNotEmpty() }
        // The holder's address is both the text tapped and the value expected in the selection.
        val address = token.holders.keys.first()
        val selected = mutableStateOf<Any>(Unit)
        showRoute("1:" + token.id, vm, selected = selected) { host ->
            host.waitFor(address)
            host.click(address)
            assertEquals(address, selected.value)
        }
    }

    @Test
    fun aLaunchpadTokensCreatorGoesToTheSelectionAndItsTokenBenefitsOpenAsTheOverlay() {
        val token = server.market.assets.first { it.row.has("creator") }
        val creator = token.row.getString("creator")
        val selected = mutableStateOf<Any>(Unit)
        val overlay = mutableStateOf<Any>(false)
        showRoute("1:" + token.id, vm, selected = selected, overlay = overlay) { host ->
            host.waitFor("Created by $creator")
            host.click("Created by $creator")
            assertEquals(creator, selected.value)
            // The creator's holder benefits, the overlay the root titles "Token benefits".
            host.click("Token benefits")
            assertEquals("Benefits:$creator", overlay.value)
        }
    }

    @Test
    fun aLaunchpadTokenBeforeGraduationGetsItsDailyChartLoaded() {
        // The first launchpad token that hasn't graduated.
        val token = server.market.assets.first { it.row.optBoolean("nadfun") && !it.row.optBoolean("graduated") }.id
        tradeSheet(token) { vm, _ ->
            waitUntil { vm.cache.containsKey("chart:spot:$token:1D") }
            // The cache holds a pair. Its second part is the chart JSON, whose reference must
            // start with this prefix.
            assertTrue(vm.cache["chart:spot:$token:1D"]!!.second.getString("reference").startsWith("nad.fun"))
        }
    }

    @Test
    fun theLaunchListRefreshesItsPricesEvery15Seconds() = open("0:Launch") { _ ->
        waitUntil { vm.state.value.pages["launch"]?.tokens.orEmpty().isNotEmpty() }
        val row = vm.state.value.pages["launch"]!!.tokens.first()
        val before = row.getDouble("price")
        // Another user's buy moves the price on the backend.
        val bob = ApiClient(server.baseUrl).apply { accessToken = "bob@example.com" }
        runBlocking {
            // A large buy on the launchpad venue is what raises the token's price.
            val plan = bob.post("/api/execution/plan", JSONObject().put("kind", "buy").put("asset", row.string("id")).put("amount", "500").put("venue", "nadfun"), null)
            bob.post("/api/execution/submit", JSONObject().put("id", plan.string("id")), null)
        }
        // 14 s is under the 15 s period, so the listed price is still the old one.
        ShadowLooper.idleMainLooper(14, TimeUnit.SECONDS)
        assertEquals(before, vm.state.value.pages["launch"]!!.tokens.first { it.string("id") == row.string("id") }.getDouble("price"), 0.0)
        // The 15th second reaches the poll, which brings the higher price.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        waitUntil { vm.state.value.pages["launch"]!!.tokens.first { it.string("id") == row.string("id") }.getDouble("price") > before }
    }

    @Test
    fun enablingPushRegistersThisDeviceForTheSignedInUser() {
        // Notifications are allowed, so the permission setup goes straight on to register the device.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS")
        runBlocking { vm.refresh() }
        open("Notifications") { host ->
            host.waitFor("Enable push")
            host.click("Enable push")
            host.waitFor("Push on")
            assertEquals(1, api(vm, "/api/push").objectList("devices").size)
            // Registering again (PushSetupLauncher) keeps the one device.
            host.click("Push on")
            ShadowLooper.idleMainLooper()
            // A second registration keeps the device count at one, not two.
            waitUntil { api(vm, "/api/push").objectList("devices").size == 1 }
        }
    }

    @Test
    fun theProfileTabShowsTheUsersCommunityTokenAndItsPrice() {
        runBlocking {
            val draft = vm.api.post("/api/nadfun/draft", JSONObject().put("name", "Alice Coin").put("symbol", "ALC"), null)
            // A token is created by planning and submitting a draft on the launchpad venue.
            val plan = vm.api.post("/api/execution/plan", JSONObject().put("kind", "create").put("draft", draft.string("id")).put("venue", "nadfun"), null)
            vm.api.post("/api/execution/submit", JSONObject().put("id", plan.string("id")), null)
            vm.refresh()
        }
        // Route "4:" is the profile tab. The token line shows its 0x address.
        open("4:") { host -> host.waitFor("Your token 0x") }
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> state(value: T) = mutableStateOf(value) as a0.b0_2<T>

    @Test
    fun savingTheProfileStoresItAndATakenHandleShowsTheError() = runBlocking {
        // A boot with the second user's token gives that user the handle "bob", so the later save
        // hits a taken handle.
        ApiClient(server.baseUrl).apply { accessToken = "bob@example.com" }.get("/api/boot", true)
        vm.refresh()
        var saved = 0
        val saving = state(true); val error = state<String?>(null)
        // A successful save calls the callback once, clears the saving flag, stores the trimmed
        // name and returns the handle with "@".
        saveProfile("alice_r", vm::updateProfile, SheetState(), { saved++ }, state(" Alice R "), state("trades MON"), state(false), state<String?>(null), saving, error)
        assertEquals(1, saved)
        assertEquals(false, saving.value)
        assertEquals("Alice R", vm.profile()!!.string("name"))
        assertEquals("@alice_r", vm.profile()!!.string("handle"))

        // A taken handle leaves the callback uncalled and the handle unchanged, and puts the
        // backend's message into the error state.
        saveProfile("bob", vm::updateProfile, SheetState(), { saved++ }, state("Alice"), state(""), state(false), state<String?>(null), saving, error)
        assertEquals(1, saved)
        assertEquals("That handle is taken", error.value)
        assertNotEquals("@bob", vm.profile()!!.string("handle"))
    }
}
