/*
 * Drives the feed screen and the post sheet drawn over it against a BackendServer. One test checks
 * that a post travels to the backend and back into the feed. The other checks that the Post button
 * stays disabled with no text or with more than 2000 characters. The shared open state links the
 * two: the compose button opens the sheet, the sheet is composed only while open is true, and its
 * dismiss callback writes false.
 */
package app.wallet

import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeHost
import androidx.compose.ui.platform.LocalContext
import backend.BackendServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PostSheetTest {
    private val server = BackendServer.load("/backend/market-data.json").start()
    private val vm = WalletViewModel(ApiClient(server.baseUrl)).apply { api.accessToken = "alice@example.com" }
    private val open = mutableStateOf<Any?>(false)

    @After fun stop() = server.stop()

    /**
     * Polls for up to ten seconds. Each round drains the main looper and recomposes, so replies
     * queued on the main thread reach the UI. On timeout the final assert fails with the host's
     * dump as its message.
     */
    private fun waitUntil(host: ComposeHost, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); host.recomposeIfInvalid(); Thread.sleep(10)
        }
        assertTrue(host.dump(), done())
    }

    /**
     * Walks up from the Post label to the first node that carries an enabled attribute or a click
     * handler. The button counts as enabled when that node has a handler.
     */
    private fun ComposeHost.postEnabled() = generateSequence(findByText("Post")) { it.parent }.first { it.attributes.containsKey("enabled") || it.onClick != null }.onClick != null

    /** The feed with its compose button as ScreenContent joins it (ButtonAction 3), and the root's post sheet. */
    private fun sheetOverFeed() = ComposeHost().apply {
        provide(LocalContext provides RuntimeEnvironment.getApplication())
        setContent {
            ScreenHelpers.FeedScreen(vm, null, {}, {}, ButtonAction(vm, open, 3), {}, {}, {}, {})
            if (open.value == true) ScreenHelpers.Banner(vm, null, { open.value = false }, false)
        }
    }

    @Test
    fun aPostWrittenInTheSheetReachesTheBackendAndShowsInTheFeed() {
        vm.reload()
        val host = sheetOverFeed()
        // The profile and the first feed page must both have loaded before the compose button is
        // used.
        waitUntil(host) { vm.profile() != null && vm.state.value.pages["feed"]?.loading == false }
        host.click("New post")
        host.enterText("What's happening?", "gm from the sheet")
        host.click("Post")
        waitUntil(host) { open.value == false && host.findByText("gm from the sheet") != null }
        // Reads the latest feed straight from the backend, so the check covers what was stored and
        // not only what the UI shows.
        val stored = runBlocking { vm.api.get("/api/posts?mode=for-you&feed=latest", true) }.objectList("posts")
        assertEquals("gm from the sheet", stored.first().string("text"))
        host.dispose()
    }

    @Test
    fun aPostNeedsTextAndAtMost2000Characters() {
        open.value = true
        val host = sheetOverFeed()
        waitUntil(host) { host.findByText("Post") != null }
        assertFalse(host.postEnabled())
        host.enterText("What's happening?", "x".repeat(2001))
        assertFalse(host.postEnabled())
        // The field is found by its current text, which is now the 2001-character string typed
        // before.
        host.enterText("x".repeat(2001), "x".repeat(2000))
        assertTrue(host.postEnabled())
        host.dispose()
    }
}
