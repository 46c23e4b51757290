/*
 * Drives the swipe deck with synthetic pointer input and checks its buttons and its paging. Finger
 * implements the pointer-input scope itself: send builds each change from the one before and
 * queues it in a channel, and awaitPointerEvent hands those events out in order to the deck's own
 * gesture handler. swipe pulls that handler out of the composed node tree and runs it on the main
 * dispatcher. Each swipe composes the deck, waits for at least two tokens, plays the moves plus a
 * release, idles the looper, and returns the first two titles so the caller can check which card
 * shows.
 */
package app.wallet

import android.os.Looper
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.SuspendPointerInputElement
import androidx.compose.ui.platform.ComposeHost
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import backend.BackendServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SwipeDeckTest {
    private val server = BackendServer.load("/backend/market-data.json").start()
    /**
     * Setting the access token before any request makes every call of the view model's API client
     * go out as the signed-in account.
     */
    private val vm = WalletViewModel(ApiClient(server.baseUrl)).apply { api.accessToken = "alice@example.com" }

    @After fun stop() = server.stop()

    /** A finger on a 1000 x 1000 px deck page: the pointer events the test sends. */
    private class Finger : F0.Q_2((1000L shl 32) or 1000L, Density(1f)) {
        // Unlimited capacity means trySend never drops or suspends, so every move can be queued
        // before the handler coroutine starts reading.
        val events = Channel<PointerEvent>(Channel.UNLIMITED)
        private var last = PointerEvent(emptyList())
        private var previous: PointerInputChange? = null

        fun send(y: Float, time: Long, pressed: Boolean) {
            val p = previous
            // Each change records the previous change's time, position and pressed flag as its
            // history. The first change has no previous one, so it reuses its own time and
            // position with pressed false and reads as a fresh press.
            val change = PointerInputChange(PointerId(1), time, Offset(500f, y), pressed, p?.uptimeMillis ?: time, p?.position ?: Offset(500f, y), p?.pressed ?: false)
            previous = change
            events.trySend(PointerEvent(listOf(change)))
        }

        // The block runs in a scope that takes its density from the finger, reports the finger's
        // size and ignores the pointer pass. Each awaitPointerEvent takes the next queued event,
        // suspending while the channel is empty, and keeps it as the current event.
        override suspend fun <R> awaitPointerEventScope(block: suspend AwaitPointerEventScope.() -> R): R {
            val finger = this
            return object : AwaitPointerEventScope, Density by finger {
                override val size: IntSize get() = finger.size
                override val currentEvent: PointerEvent get() = last
                override suspend fun awaitPointerEvent(pass: PointerEventPass): PointerEvent = events.receive().also { last = it }
            }.block()
        }
    }

    private fun waitUntil(what: String, host: ComposeHost, check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); host.recomposeIfInvalid(); Thread.sleep(10)
        }
        assertTrue("$what; shown: ${host.texts()}", check())
    }

    /** Shows the deck, sends the finger's moves (y, time) and its release, and returns the first two titles. */
    private fun swipe(host: ComposeHost, vararg moves: Pair<Float, Long>): Pair<String, String> {
        host.setContent { ScreenHelpers.SwipeScreen(vm, {}, {}, {}) }
        // More than one token must be loaded, because the second title is read at the end.
        waitUntil("the deck loads", host) { vm.state.value.pages["swipe"]?.items.orEmpty().size > 1 }
        val tokens = vm.state.value.pages["swipe"]!!.items.filterIsInstance<JSONObject>()
        val first = tokenTitle(tokens[0])
        waitUntil("the first card shows", host) { host.findByText(first, exact = false) != null }
        // Takes the gesture handler from the first node whose modifier chain holds a suspending
        // pointer-input element; the fold keeps the first handler it meets in that chain.
        val handler = host.allNodes().firstNotNullOf { node ->
            node.modifier.foldIn<PointerInputEventHandler?>(null) { found, e -> found ?: (e as? SuspendPointerInputElement)?.pointerInputEventHandler }
        }
        val finger = Finger()
        // Dispatchers.Main posts the handler's coroutine to the main looper, so it starts during
        // the idling below, with all the moves and the release already queued.
        CoroutineScope(Dispatchers.Main).launch { with(handler) { finger.invoke() } }
        moves.forEach { (y, time) -> finger.send(y, time, true) }
        // The release comes 20 ms after the last move, at the same height, so it ends the gesture
        // without adding distance.
        finger.send(moves.last().first, moves.last().second + 20, false)
        // About 200 ms of idling lets the deck settle; callers still wait on, or assert, what is
        // shown.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); host.recomposeIfInvalid(); Thread.sleep(10) }
        return first to tokenTitle(tokens[1])
    }

    @Test
    fun aCardsTradeHandsOnItsPageAsTheNextLayerAndItsCreatorGoesToTheSelection() {
        val selected = androidx.compose.runtime.mutableStateOf<Any>(Unit)
        val layer = androidx.compose.runtime.mutableStateOf<Any>(0)
        showRoute("0:Swipe", vm, selected = selected, layer = layer) { host ->
            waitUntil("the deck loads", host) { host.findByText("Trade") != null }
            val token = vm.state.value.pages["swipe"]!!.items.filterIsInstance<JSONObject>().first()
            host.click("Trade")
            // The Trade button sets the layer to "1:" followed by the token id, the same form as
            // the token route the chart test opens.
            assertEquals("1:" + token.getString("id"), layer.value)
            host.click("Created by " + token.getString("creator"))
            assertEquals(token.getString("creator"), selected.value)
        }
    }

    @Test
    fun aFlingPastTheThresholdMovesToTheNextToken() {
        val host = ComposeHost()
        // Up by 40% of the page height: past the 22% threshold, so the deck moves on one card.
        val (first, second) = swipe(host, 800f to 0L, 600f to 100L, 400f to 200L)
        waitUntil("the next card shows", host) { host.findByText(second, exact = false) != null && host.findByText(first, exact = false) == null }
        host.dispose()
    }

    @Test
    fun aShortSlowDragStaysOnTheToken() {
        val host = ComposeHost()
        // 10% of the height over a second: under the threshold and too slow for a fling.
        val (first, second) = swipe(host, 800f to 0L, 750f to 500L, 700f to 1000L)
        assertTrue(host.texts().toString(), host.findByText(first, exact = false) != null && host.findByText(second, exact = false) == null)
        host.dispose()
    }
}
