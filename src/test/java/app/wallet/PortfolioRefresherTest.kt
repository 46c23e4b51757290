/*
 * Runs PortfolioRefresher once for the signed-in profile and checks what it publishes into the
 * view model's state. runRefresher casts it to a suspending block, launches it on
 * Dispatchers.Default and joins it under a ten-second timeout, so a stuck refresher fails the test
 * instead of hanging it. A successful fetch replaces the portfolio and clears an earlier error. A
 * fetch after the server is stopped keeps the previous snapshot and sets a notice.
 */
package app.wallet

import backend.BackendServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The portfolio refresh after sign-in (PortfolioRefresher) against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class PortfolioRefresherTest {
    private val server = BackendServer.load("/backend/market-data.json").start()
    private val vm = WalletViewModel(ApiClient(server.baseUrl)).apply { api.accessToken = "alice@example.com" }

    @After fun stop() = server.stop()

    @Suppress("UNCHECKED_CAST")
    private fun runRefresher() = runBlocking {
        // The profile supplies the id and wallet the refresher is given. The !! throws if no
        // profile comes back.
        val me = vm.profile()!!
        val refresher = PortfolioRefresher(vm, me.string("id"), me.string("wallet"), null) as suspend CoroutineScope.() -> Unit
        withTimeout(10_000) { CoroutineScope(Dispatchers.Default).launch(block = refresher).join() }
    }

    @Test
    fun theSignedInUsersPortfolioIsPublished() {
        runBlocking { vm.refresh() }
        // Clearing the portfolio and planting an old notice shows that the refresher both sets a
        // new portfolio and clears the error.
        vm.state.value = vm.state.value.copy(portfolio = null, portfolioError = "old notice")
        runRefresher()
        assertEquals(vm.profile()!!.string("wallet"), vm.state.value.portfolio!!.string("wallet"))
        assertNull(vm.state.value.portfolioError)
    }

    @Test
    fun aFailedFetchKeepsTheLastSnapshotAndSaysSo() {
        runBlocking { vm.refresh() }
        val snapshot = vm.state.value.portfolio
        // Stopping the server makes the refresher's fetch fail, while the snapshot taken just
        // before stays in state.
        server.stop()
        runRefresher()
        assertEquals(snapshot, vm.state.value.portfolio)
        assertEquals("Balances are temporarily unavailable. Your last snapshot is kept.", vm.state.value.portfolioError)
    }
}
