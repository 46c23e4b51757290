/*
 * Checks that a signal attached to the signed-in account's post shows on the signals screen as an
 * open card, and that its Evidence button hands the fetched post to the screen's open callback.
 * The view model is refreshed and the post is created through the API client before the screen is
 * composed, and the host and server are stopped after each test.
 */
package app.wallet

import android.os.Looper
import androidx.compose.ui.platform.ComposeHost
import backend.BackendServer
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The "Signal record" route's screen, through SignalsLoader and SignalCard. */
@RunWith(RobolectricTestRunner::class)
class SignalRecordTest {
    private val server = BackendServer.load("/backend/market-data.json").start()
    private val vm = WalletViewModel(ApiClient(server.baseUrl)).apply { api.accessToken = "alice@example.com" }
    private val host = ComposeHost()

    @After fun stop() { host.dispose(); server.stop() }

    @Test
    fun theSignedInUsersSignalShowsAsACardWhoseEvidenceOpensItsPost() {
        runBlocking { vm.refresh() }
        // The signal's direction, target and invalidation go into the post body as strings, next
        // to its text and asset.
        val signal = JSONObject().put("direction", "up").put("target", "999999").put("invalidation", "0.000001")
        val post = runBlocking { vm.api.post("/api/posts", JSONObject().put("text", "Up only").put("asset", "MON").put("signal", signal), null) }
        var opened: Any? = null
        host.setContent { ScreenHelpers.SignalsScreen(vm, { opened = it }) }
        host.waitFor("Upside signal")
        assertTrue(host.texts().contains("open"))
        host.click("Evidence")
        // The post is fetched and handed on whole (the root opens it in its post sheet).
        val end = System.currentTimeMillis() + 10_000
        // Evidence loads the post asynchronously, so the main looper is idled every 10 ms, for up
        // to 10 s, until the callback fires; if it never does, opened stays null and the cast
        // below fails.
        while (opened == null && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertEquals(post.string("id"), (opened as Post).id)
    }
}
