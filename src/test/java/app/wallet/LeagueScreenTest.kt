/*
 * Drives the weekly league screen from an empty week to an entered one. After refreshing the view
 * model it checks the header line and enters through the notes. It then reads the league back from
 * the backend to confirm the entry was stored.
 */
package app.wallet

import android.os.Looper
import androidx.compose.ui.platform.ComposeHost
import backend.BackendServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The weekly league screen (ListScreenLambda with its enroll sheet, LaunchSheetContent). */
@RunWith(RobolectricTestRunner::class)
class LeagueScreenTest {
    private val server = BackendServer.load("/backend/market-data.json").start()
    private val vm = WalletViewModel(ApiClient(server.baseUrl)).apply { api.accessToken = "alice@example.com" }

    @After fun stop() = server.stop()

    @Test
    fun enteringAChosenFeedFromTheLeagueScreenRanksIt() {
        runBlocking { vm.refresh() }
        val host = ComposeHost()
        host.setContent { ScreenHelpers.WeeklyLeagueScreen(vm) }
        host.waitFor("No entries this week")
        // The header (CategoryHeader 17) names the week the league reply gives.
        assertTrue(host.texts().toString(), host.texts().any(Regex("UTC week \\d{4}-W\\d{2} \u00b7 Same candidates and features")::matches))
        host.click("Open notes")
        // "Enter league" is clicked after "Open notes", so the two clicks must come in this order.
        host.click("Enter league")
        host.waitFor("#1")
        val entries = runBlocking { vm.api.get("/api/league", authenticated = true) }.objectList("entries")
        // Exactly one entry, for feed-open, must be stored.
        assertEquals(listOf("feed-open"), entries.map { it.string("feed") })
        host.dispose()
    }
}
