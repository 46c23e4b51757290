/*
 * Starts the app's activity from a token deep link, turns on that token's price alert from its
 * trade sheet, and checks the alert both on the backend and in an alert list composed on its own.
 * The system property rally.baseUrl is set as the server starts, before any activity is built, and
 * it is cleared after each test.
 */
package app.wallet

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.platform.ComposeHost
import backend.BackendServer
import com.rallydot.app.RallyActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The price-alert switch of a token's trade sheet, from the app's start, and the alert list that shows it. */
@RunWith(RobolectricTestRunner::class)
class PriceAlertTest {
    private val server = BackendServer.load("/backend/market-data.json").start().also { System.setProperty("rally.baseUrl", it.baseUrl) }

    @After fun stop() { System.clearProperty("rally.baseUrl"); server.stop() }

    @Test
    fun aPriceAlertTurnedOnFromATokensTradeSheetShowsInTheAlertList() {
        // The view=token and id=MON query opens the MON token screen, where the Trade button is
        // found.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://links.example/?view=token&id=MON"))
        Robolectric.buildActivity(RallyActivity::class.java, intent).setup().use { controller ->
            val vm = controller.get().viewModel.apply { api.accessToken = "alice@example.com"; reload() }
            val host = ComposeHost.of(controller.get())!!
            host.waitFor("Trade")
            host.click("Trade")
            host.waitFor("Price alert off")
            host.click("Price alert off")
            host.waitFor("Price alert on")

            // single() also fails if more than one alert exists, so turning the switch on once
            // must store exactly one alert.
            val stored = runBlocking { vm.api.get("/api/market-alerts", authenticated = true) }.objectList("alerts").single()
            assertEquals("MON", stored.string("asset"))
            assertTrue(stored.getBoolean("enabled"))
            val list = ComposeHost()
            // Composes the alert list separately with the same view model; its row has to read
            // "MON on" once the stored alert has loaded.
            list.setContent { composer, _ -> ScreenHelpers.loadConfig(vm, false, composer, 0, 2) }
            list.waitFor("MON on")
            list.dispose()
        }
    }
}
