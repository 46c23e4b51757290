/*
 * Exercises WalletViewModel as a signed-in user against a fresh server per test. The cases are
 * loading a feed page, toggling a reaction, running a failing execution job, and the order in
 * which overlapping boot requests settle. The view model applies its results through work on the
 * main looper. idleUntil therefore idles that looper between checks, and each test asserts on
 * vm.state only once its condition holds or ten seconds have passed.
 */
package app.wallet

import android.os.Looper
import androidx.lifecycle.viewModelScope
import backend.BackendServer
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WalletViewModelTest {
    private val server = BackendServer.load("/backend/market-data.json").start()
    private val vm = WalletViewModel(ApiClient(server.baseUrl)).apply { api.accessToken = "alice@example.com" }

    @After fun stop() = server.stop()

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertTrue("timed out", done())
    }

    @Test fun postShowsInLoadedFeed() {
        // Posted straight through the API before the load, so the single item on the page must be
        // this post.
        runBlocking { vm.api.post("/api/posts", JSONObject().put("text", "gm from the view model"), "k1") }
        // Loads the path into the page keyed "home", naming "posts" as the list field.
        vm.load("home", "/api/posts?mode=for-you&feed=latest", "posts")
        // Waits only for loading to end; the next line checks separately that there was no error.
        idleUntil { vm.state.value.pages["home"]?.loading == false }
        val page = vm.state.value.pages["home"]!!
        assertEquals(null, page.error)
        assertEquals("gm from the view model", (page.items.single() as JSONObject).getString("text"))
    }

    @Test fun likeIsConfirmedByBackendAndSignedOutLikeRollsBack() {
        val id = runBlocking { vm.api.post("/api/posts", JSONObject().put("text", "like me"), null) }.getString("id")
        vm.toggleReaction(id)
        idleUntil { vm.state.value.reactions[id]?.pending == false }
        // After the signed-in toggle settles, the reaction is PostReaction(1, true).
        assertEquals(PostReaction(1, true), vm.state.value.reactions[id])

        vm.api.clearSession()
        // With the session cleared, this second toggle does not hold: the reaction returns to the
        // confirmed value and the message asks the user to sign in.
        vm.toggleReaction(id)
        idleUntil { vm.state.value.reactions[id]?.pending == false }
        assertEquals(PostReaction(1, true), vm.state.value.reactions[id])
        assertEquals("Sign in first", vm.state.value.message)
    }

    @Test fun aWithdrawPlanBeyondTheMarginShowsTheBackendsReason() {
        // ButtonAction 8's request: the perpl withdraw plan, run as the view model's "execution" job.
        val job = vm.execute("execution", fetchPlan(vm, JSONObject().put("venue", "perpl").put("kind", "withdraw").put("amount", "5")))
        // execute returns the job, so the test waits for the job itself rather than a state flag.
        idleUntil { job.isCompleted }
        assertEquals("Not enough margin to withdraw", vm.state.value.message)
        // The job leaves vm.jobs once finished, even though it failed.
        assertTrue(vm.jobs.isEmpty())
    }

    @Test fun aSignedOutBootThatComesBackAfterTheSignedInOneLeavesTheUserSignedIn() {
        // The boot that the email step's reload started signed out is still on its way when the code step's comes back.
        val signedOutBoot = CountDownLatch(1)
        // A local server that holds every request lacking an Authorization header until the latch
        // opens. It answers /api/boot with a user only when that header is present.
        val slow = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            // A cached pool keeps the held signed-out request from blocking the signed-in one
            // queued behind it.
            executor = Executors.newCachedThreadPool()
            createContext("/api/") { exchange ->
                val signedIn = exchange.requestHeaders.getFirst("Authorization") != null
                if (!signedIn) signedOutBoot.await()
                val reply = if (exchange.requestURI.path == "/api/boot") JSONObject().put("me", if (signedIn) JSONObject().put("id", "u1") else JSONObject.NULL) else JSONObject()
                val bytes = reply.toString().toByteArray()
                exchange.sendResponseHeaders(200, bytes.size.toLong())
                exchange.responseBody.use { it.write(bytes) }
            }
            start()
        }
        try {
            val vm = WalletViewModel(ApiClient("http://127.0.0.1:${slow.address.port}"))
            // The first refresh starts without a token, so the server holds its boot request.
            val signedOut = vm.viewModelScope.launch { vm.refresh() }
            vm.api.accessToken = "signed-in"
            // The second refresh carries a token and completes first.
            runBlocking { vm.refresh() }
            // Only now is the stale signed-out reply released.
            signedOutBoot.countDown()
            idleUntil { signedOut.isCompleted }
            // The late signed-out reply must not clear the profile the signed-in boot set.
            assertNotNull(vm.profile())
        } finally {
            // Counted down again here so a failed assertion cannot leave a handler thread waiting
            // while the server stops.
            signedOutBoot.countDown()
            slow.stop(0)
        }
    }
}
