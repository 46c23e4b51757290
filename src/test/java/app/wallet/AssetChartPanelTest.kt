/*
 * Launches RallyActivity from a token link against a local BackendServer and counts the WebView
 * nodes on the resulting page. The server's base URL reaches the app through the rally.baseUrl
 * system property. That property is set as the server starts and cleared after each test. A listed
 * coin is expected to get one chart and an unlisted token none.
 */
package app.wallet

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.platform.ComposeHost
import backend.BackendServer
import com.rallydot.app.RallyActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** A token's page shows the embedded chart panel for the assets AssetResolver gives one. */
@RunWith(RobolectricTestRunner::class)
class AssetChartPanelTest {
    private val server = BackendServer.load("/backend/market-data.json").start().also { System.setProperty("rally.baseUrl", it.baseUrl) }

    /**
     * Clearing the property keeps a later test from picking up this stopped server's URL.
     */
    @After fun stop() { System.clearProperty("rally.baseUrl"); server.stop() }

    private fun chartsOnThePageOf(token: String, name: String): Int {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://links.example/?view=token&id=$token"))
        Robolectric.buildActivity(RallyActivity::class.java, intent).setup().use { controller ->
            val host = ComposeHost.of(controller.get())!!
            val end = System.currentTimeMillis() + 10_000
            // The page counts as loaded once some page keyed with the token: prefix has items, and
            // the token's name on screen shows those items were rendered.
            fun loaded() = controller.get().viewModel.state.value.pages.any { (key, page) -> key.startsWith("token:") && page.items.isNotEmpty() }
            // Polls for at most 10 s, idling the looper and recomposing between checks. On timeout
            // the count still runs, so a page that never loaded reads as 0 charts.
            while (!(loaded() && host.findByText(name) != null) && System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(); host.recomposeIfInvalid(); Thread.sleep(10) }
            // One more idle and recompose settles anything queued by the last pass before the
            // nodes are counted.
            ShadowLooper.idleMainLooper()
            host.recomposeIfInvalid()
            return host.allNodes().count { it.attributes["view"] == "WebView" }
        }
    }

    @Test
    fun aListedCoinGetsTheChart() = assertEquals(1, chartsOnThePageOf("MON", "Monad"))

    @Test
    fun anUnlistedTokenGetsNone() = assertEquals(0, chartsOnThePageOf("0x3c1a9b2e000000000000000000000000000c4001", "Chog"))
}
