/*
 * Covers the root screen's top bar and the pieces it draws with. The tests span a deep-linked
 * overlay's title and Back arrow, the stored theme toggle and the system bar colours, and paging
 * of a token list by button and by scroll position. They also cover the connect panel, the
 * settings list, token rows, the tier editor and the token search header. Tests that need app
 * start build the activity from an intent; the rest compose a single piece in a bare ComposeHost
 * against the shared view model and BackendServer.
 */
package app.wallet

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeHost
import androidx.core.view.WindowCompat
import org.robolectric.RuntimeEnvironment
import backend.BackendServer
import com.rallydot.app.RallyActivity
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The root screen's top bar and the root pieces it draws with (WalletBoxContent and its parts). */
@RunWith(RobolectricTestRunner::class)
class RootScreenJobsTest {
    private val server = BackendServer.load("/backend/market-data.json").start()
    private val vm = WalletViewModel(ApiClient(server.baseUrl)).apply { api.accessToken = "alice@example.com" }

    @After fun stop() = server.stop()

    /**
     * The host is optional because some waits run on view-model state before any host exists.
     * Without a host, each round only idles the looper.
     */
    private fun waitUntil(host: ComposeHost? = null, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); host?.recomposeIfInvalid(); Thread.sleep(10) }
        assertTrue(done())
    }

    @Test
    fun theTopBarTitlesTheOpenLayerAndItsBackArrowClosesIt() {
        // The view=notifications query opens the notifications layer on top of the root at launch.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://links.example/?view=notifications"))
        Robolectric.buildActivity(RallyActivity::class.java, intent).setup().use { controller ->
            shadowOf(Looper.getMainLooper()).idle()
            val host = ComposeHost.of(controller.get())!!
            host.recomposeIfInvalid()
            assertNotNull(host.findByText("Notifications"))
            host.click("Back")
            // The overlay is closed: no back arrow, the profile tab's title.
            assertNull(host.findByText("Back"))
            // With the overlay closed, at least two "Profile" texts must be on screen, one of them
            // the top bar's title.
            assertTrue(host.texts().count { it == "Profile" } >= 2)
        }
    }

    @Test
    fun theAppBarToggleSwitchesTheThemeAndKeepsIt() {
        // This is the preference file the toggle writes to. It starts with no dark_mode key, and
        // in that case the light scheme is expected.
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("rally", Context.MODE_PRIVATE)
        Robolectric.buildActivity(RallyActivity::class.java).setup().use { controller ->
            val host = ComposeHost.of(controller.get())!!
            // The colours the screens read (MaterialTheme's scheme, as a laid-out node resolved it).
            fun background() = host.allNodes().first { it.compositionLocalMap !== CompositionLocalMap.Empty }.compositionLocalMap[LocalColorScheme].background
            assertFalse(prefs.contains("dark_mode"))
            assertEquals(lightColorScheme().background, background())
            host.click("Change theme")
            // The choice is already stored by the time the click returns, so no waiting is needed.
            assertTrue(prefs.getBoolean("dark_mode", false))
            assertEquals(darkColorScheme().background, background())
            // The system bars follow the theme's background, with light icons on the dark one (applySystemBarColors).
            val window = controller.get().window
            assertEquals(darkColorScheme().background.toArgb(), window.statusBarColor)
            assertFalse(WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars)
            host.click("Change theme")
            assertFalse(prefs.getBoolean("dark_mode", true))
            assertEquals(lightColorScheme().background, background())
        }
    }

    @Test
    fun loadMoreAppendsTheNextPageOfATokenList() {
        // limit=2 makes each page two tokens long, so one Load more must bring the page from 2 to
        // 4 items.
        val path = "/api/market-catalog?scope=discovery&limit=2&query="
        vm.load("catalog", path, "tokens")
        waitUntil { vm.state.value.pages["catalog"]?.loading == false }
        assertEquals(2, vm.state.value.pages["catalog"]!!.items.size)
        val host = ComposeHost()
        host.setContent {
            val page = ScreenHelpers.appState(vm).pages["catalog"]!!
            // The page is read through ScreenHelpers.appState, so the item recomposes with the
            // view model's state. RetryBannerLambda gets the same key, path and list field that
            // the first load used.
            LazyColumn { item(null, content = i0.f_2(true, 1, RetryBannerLambda(vm, "catalog", path, page, "tokens"))) }
        }
        host.click("Load more")
        // Passes only when loading has finished and the page holds exactly four items: the first
        // two plus one more page of two.
        waitUntil(host) { vm.state.value.pages["catalog"]?.let { !it.loading && it.items.size == 4 } == true }
        host.dispose()
    }

    @Test
    fun theConnectPanelOpensTheSignInSheet() {
        val uiState = mutableStateOf(vm.state.value)
        val host = ComposeHost()
        // Composes the connect panel from the view model's state at that moment. The Connect click
        // is checked only for raising signInRequested.
        host.setContent { c: Composer, _: Int -> WalletScreenLambda2(vm, uiState, { _: Any? -> }, 0).invoke(c, 0) }
        assertTrue(host.texts().containsAll(listOf("Welcome to Rally", "Google, email or your wallet")))
        host.click("Connect")
        assertTrue(vm.signInRequested.value)
        host.dispose()
    }

    @Test
    fun theSettingsListOpensItsPagesAndShowsMoreWhenSignedIn() {
        val opened = ArrayList<Any?>()
        val profile = mutableStateOf<JSONObject?>(null)
        val host = ComposeHost()
        host.setContent { c: Composer, _: Int -> ProfileScreen({ r: Any? -> opened.add(r) }, profile.value, vm, 0).invoke(null, c, 0) }
        // Signed out, the list shows only Agents. Setting a profile must add the signed-in entries
        // and Sign out, in exactly this order.
        assertEquals(listOf("Agents"), host.texts())
        profile.value = JSONObject().put("id", "alice")
        host.recomposeIfInvalid()
        assertEquals(listOf("Agents", "Notifications", "Share trades", "Signal record", "Token benefits", "Weekly league", "Sign out"), host.texts())
        host.click("Notifications")
        host.click("Weekly league")
        // The callback receives each tapped entry's label, in tap order.
        assertEquals(listOf("Notifications", "Weekly league"), opened)
        host.dispose()
    }

    @Test
    fun aTokenRowHandsItsIdOn() {
        var picked: String? = null
        val token = JSONObject().put("id", "tok-1").put("symbol", "MON").put("name", "Monad")
        val host = ComposeHost()
        // The row is clicked by its symbol but must hand on the token's id, "tok-1".
        host.setContent { TokenRow(token) { picked = it } }
        host.click("MON")
        assertEquals("tok-1", picked)
        host.dispose()
    }

    @Test
    fun theTierEditorKeepsEachFieldInItsTier() {
        val tiers = mutableStateOf(listOf(JSONObject().put("label", "Bronze").put("minimum", "10").put("discountBps", 500)))
        val feeds = listOf(JSONObject().put("id", "f1").put("name", "Alpha"))
        val host = ComposeHost()
        host.setContent { LazyColumn { tierItems(tiers.value, tiers, feeds) } }
        host.enterText("Bronze", "Silver")
        // The tier's 500 basis points show as "5". Typing 12 must store 1200 bps, that is 12 ×
        // 100.
        host.enterText("5", "12")
        // Clicks the first clickable sibling of the "Include Alpha" label, the control that adds
        // feed f1 to this tier.
        host.click(host.findByText("Include Alpha")!!.parent!!.children.first { it.onClick != null })
        // single() also fails if an edit added or split tiers, so every change must land in the
        // one existing tier.
        val tier = tiers.value.single()
        assertEquals("Silver", tier.getString("label"))
        assertEquals(1200, tier.getInt("discountBps"))
        assertEquals("f1", tier.getJSONArray("feeds").getString(0))
        host.dispose()
    }

    @Test
    fun scrollingNearTheEndOfATokenListLoadsTheNextPage() {
        // limit=3 gives a first page of three rows, so the third-last row is index 0.
        val path = "/api/market-catalog?scope=discovery&limit=3&query="
        vm.load("catalog", path, "tokens")
        waitUntil { vm.state.value.pages["catalog"]?.loading == false }
        // Built from the page as first loaded. The indices emitted into it play the part of scroll
        // positions.
        val collector = PagingCollector(vm.state.value.pages["catalog"], vm, "catalog", path, 0)
        // Nothing loads before the third-last row is reached; at it (index 0 of 3) the rest loads.
        kotlinx.coroutines.runBlocking { collector.emit(-1) }
        assertEquals(3, vm.state.value.pages["catalog"]!!.items.size)
        kotlinx.coroutines.runBlocking { collector.emit(0) }
        waitUntil { vm.state.value.pages["catalog"]?.let { !it.loading && it.items.size == 5 } == true }
    }

    @Test
    fun theTokenSearchHeaderSwitchesTabsCategoriesAndQuery() {
        val tab = mutableStateOf("Tokens")
        val query = mutableStateOf("")
        val sort = mutableStateOf("cap")
        val category = mutableStateOf("Crypto")
        val host = ComposeHost()
        host.setContent {
            LazyColumn {
                // The header gets each choice as a mutable state and writes the user's changes
                // straight into it, and the asserts read those states back.
                item(null, content = i0.f_2(true, 1, TokenSearchHeaderLambda(false, tab as a0.b0_2<String>, query as a0.b0_2<String>,
                    sort as a0.b0_2<String>, category as a0.b0_2<String>, {})))
            }
        }
        host.click("Trending")
        assertEquals("Trending", category.value)
        host.enterText("Search tokens", "mon")
        assertEquals("mon", query.value)
        host.click("Perps")
        assertEquals("Perps", tab.value)
        // The category chips belong to the Tokens tab only.
        assertNull(host.findByText("Trending"))
        host.dispose()
    }
}
