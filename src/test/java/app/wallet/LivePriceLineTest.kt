/*
 * Drives the token page's live price line two ways. The first goes through the whole screen: the
 * server's market is moved and the chart's drawWithCache block is pulled out of the composed
 * modifiers. The second builds a PriceLineDrawer directly from hand-made ticks. Both paths end in
 * draw, which runs the block's cache step on a fixed 600 by 300 size at density 1 and replays the
 * resulting draw into a Recorder. The Recorder keeps only solid-colour paths and lines, so
 * assertions read the line's colour and the head segment's endpoints. waitFor pumps the
 * Robolectric main looper and recomposes until a text appears or ten seconds pass.
 */
package app.wallet

import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawOnlyElement
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.DrawTransform
import androidx.compose.ui.platform.ComposeHost
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import backend.BackendServer
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The token page's live price line (LivePriceChart, PriceLineDrawer), from the ticks the backend stand-in serves. */
@RunWith(RobolectricTestRunner::class)
class LivePriceLineTest {
    /**
     * Each test gets its own server loaded from the market-data fixture, and stop closes it after
     * every test, so ticks moved in one test never reach another.
     */
    private val server = BackendServer.load("/backend/market-data.json").start()
    /**
     * The view model calls that server with a preset access token, so authenticated calls succeed
     * without going through sign-in.
     */
    private val vm = WalletViewModel(ApiClient(server.baseUrl)).apply { api.accessToken = "alice@example.com" }

    @After fun stop() = server.stop()

    /**
     * Polls with a ten-second deadline. Each round idles the main looper for 100 ms of scheduled
     * work, recomposes any invalidated scope, then sleeps 10 ms of real time so background fetches
     * can land. Matching is by substring, so a prefix such as "1D · " is enough.
     */
    private fun ComposeHost.waitFor(text: String) {
        val end = System.currentTimeMillis() + 10_000
        while (findByText(text, exact = false) == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); recomposeIfInvalid(); Thread.sleep(10)
        }
        // Checks once more after the loop, so a timeout fails with the whole node tree dumped into
        // the message.
        assertTrue("no \"$text\" in\n${dump()}", findByText(text, exact = false) != null)
    }

    /** Records what the chart's draw block draws. */
    private class Recorder(override val size: Size) : ContentDrawScope {
        /**
         * Start and end of every drawLine call, coloured or brushed, in call order.
         */
        val lines = ArrayList<Pair<Offset, Offset>>()
        /**
         * Only colour-filled drawPath calls are kept and brush paths are ignored, so paths.size
         * counts the solid line alone.
         */
        val paths = ArrayList<Pair<Path, Color>>()
        override val density = 1f
        override val fontScale = 1f
        override val layoutDirection = LayoutDirection.Ltr
        override val drawContext = object : DrawContext {
            override val size get() = this@Recorder.size
            // There is no real canvas, so a draw block that reaches for it throws instead of
            // drawing silently.
            override val canvas: Canvas get() = throw UnsupportedOperationException()
            // Every transform is a no-op, so recorded coordinates stay in the untransformed 600 by
            // 300 space.
            override val transform = object : DrawTransform {
                override val size get() = this@Recorder.size
                override fun translate(left: Float, top: Float) {}
                override fun scale(scaleX: Float, scaleY: Float, pivot: Offset) {}
                override fun rotate(degrees: Float, pivot: Offset) {}
                override fun clipRect(left: Float, top: Float, right: Float, bottom: Float) {}
                override fun inset(left: Float, top: Float, right: Float, bottom: Float) {}
            }
        }
        override fun drawContent() {}
        override fun drawLine(color: Color, start: Offset, end: Offset, strokeWidth: Float, cap: StrokeCap, pathEffect: PathEffect?, alpha: Float, blendMode: BlendMode) { lines += start to end }
        override fun drawLine(brush: Brush, start: Offset, end: Offset, strokeWidth: Float, cap: StrokeCap, pathEffect: PathEffect?, alpha: Float, blendMode: BlendMode) { lines += start to end }
        override fun drawRect(color: Color, topLeft: Offset, size: Size, alpha: Float, style: DrawStyle, blendMode: BlendMode) {}
        override fun drawRect(brush: Brush, topLeft: Offset, size: Size, alpha: Float, style: DrawStyle, blendMode: BlendMode) {}
        override fun drawRoundRect(color: Color, topLeft: Offset, size: Size, cornerRadius: CornerRadius, style: DrawStyle, alpha: Float, blendMode: BlendMode) {}
        override fun drawCircle(color: Color, radius: Float, center: Offset, alpha: Float, style: DrawStyle, blendMode: BlendMode) {}
        override fun drawCircle(brush: Brush, radius: Float, center: Offset, alpha: Float, style: DrawStyle, blendMode: BlendMode) {}
        override fun drawPath(path: Path, color: Color, alpha: Float, style: DrawStyle, blendMode: BlendMode) { paths += path to color }
        override fun drawPath(path: Path, brush: Brush, alpha: Float, style: DrawStyle, blendMode: BlendMode) {}
        override fun drawImage(image: ImageBitmap, topLeft: Offset, alpha: Float) {}
    }

    /**
     * A width of 600 less the 18 px right padding puts the line's right edge at 582, the figure
     * the tests assert.
     */
    private val size = Size(600f, 300f)

    /** Runs a drawWithCache block on a 600 x 300 recorder at density 1. */
    private fun draw(build: CacheDrawScope.() -> DrawResult): Recorder {
        // Carries the 600 by 300 size, density 1 and left-to-right direction into q0.d_2 for the
        // cache step.
        val params = object : q0.a_2 {
            override val size = this@LivePriceLineTest.size
            override val density: Density = Density(1f)
            override val layoutDirection = LayoutDirection.Ltr
        }
        // Runs the cache block once to get its DrawResult, then runs that result's draw block
        // against a fresh Recorder, which is returned for inspection.
        return Recorder(size).also { q0.d_2(params).build().block(it) }
    }

    @Test
    @Suppress("UNCHECKED_CAST")
    fun theTokenPagesLiveLineFollowsTheBackendsPriceTicks() {
        // Route "1:MON" opens the MON token page. Waiting for "1D · " makes sure the default range
        // has rendered before Live is chosen.
        showRoute("1:MON", vm) { host ->
            host.waitFor("1D \u00b7 ")
            host.click("Live")
            // The first poll yields one observation, which the line's accessibility text reports
            // as a count.
            host.waitFor("Live price line, 1 actual observations")
            // The market moves up: the next poll brings the new tick.
            server.market.move(server.market.find("MON")!!, 3.25)
            // Two observations and the formatted 3.25 price show that the second tick reached both
            // the chart and the price text.
            host.waitFor("Live price line, 2 actual observations")
            host.waitFor(WalletFormat.formatUsd(3.25))
            // Let the newest segment finish easing in.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            // Folds each node's modifier chain from the left, keeps the first element named
            // drawWithCache, and casts its value back to the cache block. firstNotNullOf throws if
            // no node has one.
            val build = host.allNodes().firstNotNullOf { node ->
                node.modifier.foldIn<Any?>(null) { found, e -> found ?: (e as? DrawOnlyElement)?.takeIf { it.name == "drawWithCache" }?.value }
            } as CacheDrawScope.() -> DrawResult
            val drawn = draw(build)
            // The line in the rising colour, its head segment ending at the right edge (width less the 18 px
            // padding) above where it started.
            assertEquals(1, drawn.paths.size)
            assertTrue(!drawn.paths[0].first.isEmpty)
            // Mint is the rising colour, matching the move up to 3.25.
            assertEquals(Mint, drawn.paths[0].second)
            // single() also requires that exactly one line, the head segment, was drawn.
            val (from, to) = drawn.lines.single()
            assertEquals(582f, to.x, 0.01f)
            // Canvas y grows downward, so a smaller end y means the segment climbs.
            assertTrue("$from -> $to", to.y < from.y)
        }
    }

    @Test
    @Suppress("UNCHECKED_CAST")
    fun evenlySpacedTicksKeepTwelveStepsAndNoTicksDrawNothing() {
        // Builds the drawer directly with 60, an empty DoublePair, true, a float state held at 1,
        // a null state and Mint, then hands it to draw as a cache block.
        fun drawTicks(ticks: List<PriceTick>) = draw(
            PriceLineDrawer(ticks, 60, DoublePair(), true, mutableFloatStateOf(1f) as a0.f0_2, mutableStateOf<Any?>(null) as a0.b0_2<Any?>, Mint)
                as CacheDrawScope.() -> DrawResult,
        )
        // With no ticks the drawer emits no path and no line rather than failing on the empty
        // list.
        val empty = drawTicks(emptyList())
        assertTrue(empty.paths.isEmpty() && empty.lines.isEmpty())
        // Three ticks take the last three of at least twelve slots, so they stay on the right: the head
        // segment runs from 11/12 of the width to its end.
        val three = drawTicks(listOf(PriceTick(1, 100, 2.0), PriceTick(2, 101, 2.1), PriceTick(3, 102, 2.05)))
        val (from, to) = three.lines.single()
        // 582 × 11 / 12 = 533.5, so the second-to-last of twelve slots sits one twelfth of the
        // drawable width from the end.
        assertEquals(582f * 11 / 12, from.x, 0.01f)
        assertEquals(582f, to.x, 0.01f)
        // One tick: the segment has no length.
        val one = drawTicks(listOf(PriceTick(1, 100, 2.0)))
        // A single tick makes the head segment start and end at the same point.
        assertEquals(one.lines.single().first, one.lines.single().second)
    }
}
