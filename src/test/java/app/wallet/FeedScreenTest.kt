package app.wallet

import android.os.Looper
import androidx.compose.ui.platform.ComposeHost
import backend.BackendServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FeedScreenTest {
    private val server = BackendServer.load("/backend/market-data.json").start()
    private val vm = WalletViewModel(ApiClient(server.baseUrl)).apply { api.accessToken = "alice@example.com" }

    @After fun stop() = server.stop()

    @Test
    fun aPostMadeThroughTheViewModelShowsInTheFeed() {
        var sent: JSONObject? = null
        // The callback sets sent once the backend replies. The loop below waits for it before the
        // feed is rendered, so the post is already stored when the feed loads.
        vm.post("/api/posts", JSONObject().put("text", "gm from the app"), "post-1") { sent = it }
        val end = System.currentTimeMillis() + 10_000
        while (sent == null && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }

        val host = ComposeHost()
        host.setContent { ScreenHelpers.FeedScreen(vm, null, {}, {}, {}, {}, {}, {}, {}) }
        host.waitFor("gm from the app")
        host.dispose()
    }

    @Test
    fun theMarketsScreenLoadsTheMarketsAndOpensARow() {
        var opened: Any? = null
        // An activity taken through setup() serves as a started lifecycle owner for the markets
        // list.
        val activity = org.robolectric.Robolectric.buildActivity(androidx.activity.ComponentActivity::class.java).setup().get()
        val host = ComposeHost()
        // The markets list polls prices while its lifecycle owner is started.
        host.provide(androidx.lifecycle.compose.LocalLifecycleOwner provides activity)
        host.setContent { MarketScreens.MarketsScreen(vm, { opened = it }, false, null) }
        // The expected symbol comes from the same market data the server serves, skipping perps
        // assets.
        val first = server.market.assets.first { !it.perps }.row.getString("symbol")
        host.waitFor(first)
        host.click(first)
        assertTrue(opened != null)
        host.dispose()
    }
}
