package com.rallydot.app

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.platform.ComposeHost
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import app.wallet.DeepLinkActions
import app.wallet.waitFor
import app.wallet.waitUntil
import app.wallet.WalletViewModel
import backend.BackendServer
import app.wallet.ApiClient
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class RallyActivityTest {

    /**
     * A tab's selected flag sits on the parent of its label node. The helper returns the first
     * such flag it finds, or null when no node has the label, and it throws if a matching node has
     * no parent.
     */
    private fun ComposeHost.selected(label: String) = findAllByText(label).firstNotNullOfOrNull { it.parent!!.attributes["selected"] }

    /** Runs block with the backend stand-in started and the view model's setting pointed at it. */
    private fun withBackend(block: (BackendServer) -> Unit) {
        val backend = BackendServer.load("/backend/market-data.json").start()
        System.setProperty("rally.baseUrl", backend.baseUrl)
        try {
            block(backend)
        } finally {
            // The property is cleared before the server stops, so nothing later picks up a URL
            // that is no longer served.
            System.clearProperty("rally.baseUrl")
            backend.stop()
        }
    }

    @Test
    fun launcherShowsTheHomeTabsAndSwitchesTabs() {
        Robolectric.buildActivity(RallyActivity::class.java).setup().use { controller ->
            assertEquals(Lifecycle.State.RESUMED, controller.get().lifecycle.currentState)
            // The view model comes through ActivityProvider's store, factory and extras lambdas.
            assertSame(controller.get().viewModel, ViewModelProvider(controller.get())[WalletViewModel::class.java])
            val host = ComposeHost.of(controller.get())!!
            assertTrue(host.texts().containsAll(listOf("Home", "Community", "Search", "Leaderboard", "Profile")))
            // Home is the tab selected at launch.
            assertEquals(true, host.selected("Home"))
            host.click("Search")
            // Recomposing applies the click's state change before the next read.
            host.recomposeIfInvalid()
            assertEquals(true, host.selected("Search"))
            assertEquals(false, host.selected("Home"))
        }
    }

    @Test
    fun theStartLoadsTheMarketsAndTheFeedFromTheBackend() = withBackend { backend ->
        Robolectric.buildActivity(RallyActivity::class.java).setup().use { controller ->
            val vm = controller.get().viewModel
            // The loop polls for up to 10 seconds. Between checks it runs the main looper so the
            // view model's posted updates land.
            val end = System.currentTimeMillis() + 10_000
            // A page counts as loaded only when it exists, is not loading, and has no error. A
            // missing page counts as not loaded.
            fun loaded() = listOf("markets", "feed").all { vm.state.value.pages[it]?.let { p -> !p.loading && p.error == null } == true }
            while (!loaded() && System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }
            // If loading fails, the assertion message prints all the pages.
            assertTrue(vm.state.value.pages.toString(), loaded())
            // The spot tokens and the perps markets (the Markets screen's Perps tab).
            assertEquals(backend.market.assets.size, vm.state.value.pages["markets"]!!.items.size)
        }
    }

    @Test
    @Config(qualifiers = "w900dp-h700dp")
    fun aWideScreenShowsTheTabsOnTheRail() {
        // The qualifier gives a 900dp-wide screen, which moves the tabs onto the rail.
        Robolectric.buildActivity(RallyActivity::class.java).setup().use { controller ->
            val host = ComposeHost.of(controller.get())!!
            // The rail's brand mark and labels; no bottom bar.
            assertEquals(listOf("r.", "Home", "Community", "Search", "Leaderboard", "Profile"), host.texts().take(6))
            // The selection is read straight after this click, with no explicit recompose.
            host.click("Leaderboard")
            assertEquals(true, host.selected("Leaderboard"))
            assertEquals(false, host.selected("Home"))
        }
    }

    @Test
    fun aViewLinkSelectsItsTab() {
        // The view query parameter picks which tab the link selects.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://links.example/?view=leaderboard"))
        Robolectric.buildActivity(RallyActivity::class.java, intent).setup().use { controller ->
            ShadowLooper.idleMainLooper()
            val host = ComposeHost.of(controller.get())!!
            // The link is handled in posted work, so the test idles the looper and then recomposes
            // before reading the selection.
            host.recomposeIfInvalid()
            assertEquals(true, host.selected("Leaderboard"))
            assertEquals(false, host.selected("Home"))
        }
    }

    @Test
    fun backClosesTheOpenLayerBeforeLeaving() {
        // The notifications link opens the Notifications layer on the profile tab.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://links.example/?view=notifications"))
        // The link opens a layer over the Profile tab, so it takes three back presses to leave the
        // app.
        Robolectric.buildActivity(RallyActivity::class.java, intent).setup().use { controller ->
            ShadowLooper.idleMainLooper()
            val host = ComposeHost.of(controller.get())!!
            host.recomposeIfInvalid()
            assertEquals(true, host.selected("Profile"))
            controller.get().onBackPressedDispatcher.onBackPressed()
            host.recomposeIfInvalid()
            // The first press only closed the layer.
            assertFalse(controller.get().isFinishing)
            // Then back goes to the home tab, and from there it leaves the app.
            controller.get().onBackPressedDispatcher.onBackPressed()
            host.recomposeIfInvalid()
            assertEquals(true, host.selected("Home"))
            assertFalse(controller.get().isFinishing)
            controller.get().onBackPressedDispatcher.onBackPressed()
            // The third press, made from Home, finishes the activity.
            assertTrue(controller.get().isFinishing)
        }
    }

    @Test
    fun backTurnsAnotherHomeSectionBackToMarketsFirst() {
        // The launchpad link opens a home section other than Markets.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://links.example/?view=launchpad"))
        Robolectric.buildActivity(RallyActivity::class.java, intent).setup().use { controller ->
            ShadowLooper.idleMainLooper()
            ComposeHost.of(controller.get())!!.recomposeIfInvalid()
            controller.get().onBackPressedDispatcher.onBackPressed()
            ComposeHost.of(controller.get())!!.recomposeIfInvalid()
            // The first press returns to Markets, so the activity stays open.
            assertFalse(controller.get().isFinishing)
            controller.get().onBackPressedDispatcher.onBackPressed()
            // The second press leaves the app, the same as from plain Markets.
            assertTrue(controller.get().isFinishing)
        }
    }

    @Test
    fun aCategoryChipNarrowsTheMarketRowsAndTheMarketsHeadOpensTheHomeSections() = withBackend { backend ->
        Robolectric.buildActivity(RallyActivity::class.java).setup().use { controller ->
            val host = ComposeHost.of(controller.get())!!
            // Tokens are split by the two flags on their backend row. For example, symbols(true,
            // false) gives launchpad tokens that have not graduated.
            fun symbols(launchpad: Boolean, graduated: Boolean) = backend.market.tokens()
                .filter { it.row.optBoolean("nadfun") == launchpad && it.row.optBoolean("graduated") == graduated }.map { it.row.getString("symbol") }
            // Crypto, the first category, leaves out the launchpad's tokens; Graduated shows only those that graduated.
            host.waitFor(symbols(false, false).first())
            // Under the default Crypto chip, no launchpad token is shown, whether graduated or
            // not.
            assertTrue(symbols(true, true).plus(symbols(true, false)).all { host.findByText(it) == null })
            host.click("Graduated")
            // single() also checks that the sample data has exactly one graduated launchpad token.
            host.waitFor(symbols(true, true).single())
            // Graduated hides both the non-launchpad tokens and the launchpad tokens that have not
            // graduated.
            assertTrue(symbols(false, false).plus(symbols(true, false)).all { host.findByText(it) == null })
            host.click("New")
            // New shows the single launchpad token that has not graduated.
            host.waitFor(symbols(true, false).single())
            // The markets list is headed by the home tab's sections: each opens its screen, back turns to Markets.
            host.click("Launch")
            // Create token is the Launch section's screen.
            host.waitFor("Create token")
            controller.get().onBackPressedDispatcher.onBackPressed()
            // Back has returned to the markets list, whose header shows the section entries again.
            host.waitFor("Swipe")
            host.click("Swipe")
            // The chips disappear once the swipe screen replaces the markets list.
            host.waitUntil("the swipe screen") { host.findByText("Graduated") == null }
            // Of all the section names, only Swipe is left on screen.
            assertEquals(listOf("Swipe"), host.texts().filter { it in DeepLinkActions.sections })
            controller.get().onBackPressedDispatcher.onBackPressed()
            host.waitFor("Feed")
            host.click("Feed")
            // The Feed section's screen offers New post.
            host.waitFor("New post")
        }
    }

    @Test
    fun aRouteShowsItsScreenAndAMarketRowOpensTheTokenPage() = withBackend { backend ->
        Robolectric.buildActivity(RallyActivity::class.java).setup().use { controller ->
            val host = ComposeHost.of(controller.get())!!
            // The home tab's route "0:Markets" shows the markets list.
            host.waitFor("Markets")
            // The first asset that is not perps supplies a spot symbol to click.
            val symbol = backend.market.assets.first { !it.perps }.row.getString("symbol")
            host.waitFor(symbol)
            // A row opens the token's page (route "1:<id>"): its holders follow its title.
            host.click(symbol)
            host.waitFor("Holders")
            // The token page replaces the markets list; it does not stack above it.
            assertTrue(host.findByText("Markets") == null)
            // Back closes the page: the markets list again.
            controller.get().onBackPressedDispatcher.onBackPressed()
            host.waitFor("Markets")
            // Back closed the page without finishing the activity.
            assertFalse(controller.get().isFinishing)
            // A perps market's row opens its page too.
            val perps = backend.market.assets.first { it.perps }.row.getString("symbol")
            host.waitFor(perps)
            host.click(perps)
            host.waitFor("Holders")
            // The profile tab's route ("4:") shows the profile screen: signed out, its sign-in entry.
            host.click("Profile")
            // While signed out, the profile tab shows its sign-in entry.
            host.waitFor("Sign in")
            // A leaderboard author's tap opens their page, whose Follow signed out asks to sign in; the home
            // tab's section stays as it was.
            val bob = ApiClient(backend.baseUrl).apply { accessToken = "bob@example.test" }
            runBlocking {
                // A buy order is planned and then submitted with the plan's id, so this user has
                // activity to show on the leaderboard.
                val plan = bob.post("/api/execution/plan", JSONObject().put("kind", "buy").put("asset", "MON").put("amount", "10").put("venue", "spot"), null)
                bob.post("/api/execution/submit", JSONObject().put("id", plan.getString("id")), null)
            }
            host.click("Leaderboard")
            host.waitFor("bob")
            host.click("bob")
            // The author page opened, and it shows zero followers.
            host.waitFor("0 followers")
            host.click("Follow")
            // Follow while signed out leads into the code-based sign-in.
            host.waitFor("Send code")
            host.click("Home")
            // Home shows Markets again, since the home tab's section was left as it was.
            host.waitFor("Markets")
        }
    }

    @Test
    fun aTokenCreatorWhoIsNoUserShowsTheBackendsRefusalOnTheirPage() = withBackend { backend ->
        val chog = backend.market.assets.first { it.row.optString("symbol") == "CHOG" }.row
        // The deep link opens the token page straight from the asset's backend id.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://links.example/?view=token&token=" + chog.getString("id")))
        Robolectric.buildActivity(RallyActivity::class.java, intent).setup().use { controller ->
            val host = ComposeHost.of(controller.get())!!
            host.waitFor("Created by " + chog.getString("creator"))
            host.click("Created by " + chog.getString("creator"))
            // The creator is not a user, so the backend's refusal shows as No such profile.
            host.waitFor("No such profile")
            // No Follow button is offered when the profile does not exist.
            assertTrue(host.findByText("Follow") == null)
        }
    }
}
