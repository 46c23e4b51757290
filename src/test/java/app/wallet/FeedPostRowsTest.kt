/*
 * Posts through the view model, renders the feed screen, and likes the post through its "Like
 * post" label. It then reads the feed back from the backend to confirm the like count was stored.
 * The poll on sent idles the main looper for at most ten seconds so the post's callback can run
 * once it is due.
 */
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
class FeedPostRowsTest {
    private val server = BackendServer.load("/backend/market-data.json").start()
    private val vm = WalletViewModel(ApiClient(server.baseUrl)).apply { api.accessToken = "alice@example.com" }

    @After fun stop() = server.stop()

    @Test
    fun aFeedPostShowsAsARowAndItsLikeReachesTheBackend() {
        var sent: JSONObject? = null
        vm.post("/api/posts", JSONObject().put("text", "first call of the week"), "post-1") { sent = it }
        val end = System.currentTimeMillis() + 10_000
        while (sent == null && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }

        val host = ComposeHost()
        host.setContent { ScreenHelpers.FeedScreen(vm, null, {}, {}, {}, {}, {}, {}, {}) }
        host.waitFor("first call of the week")
        host.click("Like post")
        host.waitFor("Unlike post")
        // A fresh authenticated GET, not the screen's state, shows whether the like was stored:
        // the post must carry likes == 1.
        val feed = kotlinx.coroutines.runBlocking { vm.api.get("/api/posts?mode=for-you&feed=latest", authenticated = true) }.objectList("posts")
        assertTrue(feed.any { it.string("text") == "first call of the week" && it.optInt("likes") == 1 })
        host.dispose()
    }
}
