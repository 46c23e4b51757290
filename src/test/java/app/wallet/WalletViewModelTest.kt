package app.wallet

import android.os.Looper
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
        runBlocking { vm.api.post("/api/posts", JSONObject().put("text", "gm from the view model"), "k1") }
        vm.load("home", "/api/posts?mode=for-you&feed=latest", "posts")
        idleUntil { vm.state.value.pages["home"]?.loading == false }
        val page = vm.state.value.pages["home"]!!
        assertEquals(null, page.error)
        assertEquals("gm from the view model", (page.items.single() as JSONObject).getString("text"))
    }

    @Test fun likeIsConfirmedByBackendAndSignedOutLikeRollsBack() {
        val id = runBlocking { vm.api.post("/api/posts", JSONObject().put("text", "like me"), null) }.getString("id")
        vm.toggleReaction(id)
        idleUntil { vm.state.value.reactions[id]?.pending == false }
        assertEquals(PostReaction(1, true), vm.state.value.reactions[id])

        vm.api.clearSession()
        vm.toggleReaction(id)
        idleUntil { vm.state.value.reactions[id]?.pending == false }
        assertEquals(PostReaction(1, true), vm.state.value.reactions[id])
        assertEquals("Sign in first", vm.state.value.message)
    }

    @Test fun aWithdrawPlanBeyondTheMarginShowsTheBackendsReason() {
        // ButtonAction 8's request: the perpl withdraw plan, run as the view model's "execution" job.
        val job = vm.execute("execution", fetchPlan(vm, JSONObject().put("venue", "perpl").put("kind", "withdraw").put("amount", "5")))
        idleUntil { job.isCompleted }
        assertEquals("Not enough margin to withdraw", vm.state.value.message)
        assertTrue(vm.jobs.isEmpty())
    }
}
