/*
 * Feeds link URIs to DeepLinkHandler and checks which shared state holders it changes: tab index,
 * home section, title, selected token and opened post. Navigation links update state immediately.
 * Token and post links load from a local BackendServer in coroutines on the main dispatcher, so
 * those tests idle the main looper until the expected state appears.
 */
package app.wallet

import android.net.Uri
import android.os.Looper
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import backend.BackendServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeepLinkHandlerTest {
    private val server = BackendServer.load("/backend/market-data.json").start()
    private val vm = WalletViewModel(ApiClient(server.baseUrl)).apply { api.accessToken = "alice@example.com" }
    /**
     * Under Robolectric, Dispatchers.Main runs on the main looper, so coroutines the handler
     * launches here progress only while the looper is idled.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    private val title = mutableStateOf<String?>(null)
    private val token = mutableStateOf<String?>(null)
    private val source = mutableStateOf<String?>(null)
    private val post = mutableStateOf<Post?>(null)
    private val tab = mutableIntStateOf(0)
    private val section = mutableStateOf("Markets")

    @After fun stop() = server.stop()

    /**
     * title is declared as String? but the handler takes MutableState<String>. The unchecked cast
     * lets the same holder be read back as nullable.
     */
    @Suppress("UNCHECKED_CAST")
    private fun open(link: String) =
        DeepLinkHandler(Uri.parse(link), scope, title as MutableState<String>, vm, token, source, post, tab, section).handle()

    /**
     * Polls for at most 10 s and fails with timed out if done never becomes true.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertTrue("timed out", done())
    }

    @Test
    fun viewsSelectTabsAndHomeSections() {
        open("https://links.example/?view=home&section=feed")
        // The home view keeps tab 0 and maps section=feed to the Feed section.
        assertEquals(0, tab.intValue)
        assertEquals("Feed", section.value)
        open("https://links.example/?view=communities")
        assertEquals(1, tab.intValue)
        open("https://links.example/?view=notifications")
        assertEquals(4, tab.intValue)
        assertEquals("Notifications", title.value)
        // Another host is not the app's link.
        open("https://elsewhere.example/?view=leaderboard")
        // The tab is still 4 from the notifications link, showing the foreign host's link changed
        // nothing.
        assertEquals(4, tab.intValue)
    }

    @Test
    fun aTokenLinkOpensTheTokensPage() {
        open("https://links.example/?view=token&id=0x3C1A9B2E000000000000000000000000000C4001")
        idleUntil { token.value != null }
        // The mixed-case address comes back lower-cased with a 1: prefix, and the view model
        // selects the matching token, CHOG.
        assertEquals("1:0x3c1a9b2e000000000000000000000000000c4001", token.value)
        assertEquals("CHOG", vm.selectedToken()!!.getString("symbol"))

        open("https://links.example/?view=token&id=0xnone")
        // An address that matches no token is reported through the view model's message instead.
        idleUntil { vm.state.value.message != null }
        assertEquals("Token not found", vm.state.value.message)
    }

    @Test
    fun aPostLinkLoadsThePost() {
        // The post is created on the server first, so the link carries a real id.
        val id = runBlocking { vm.api.post("/api/posts", JSONObject().put("text", "linked post"), null) }.getString("id")
        open("https://links.example/?view=post&id=$id")
        idleUntil { post.value != null }
        assertEquals("linked post", post.value!!.text)
        // A post link opens only the post and leaves the token null.
        assertNull(token.value)
    }
}
