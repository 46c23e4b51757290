/*
 * Checks the token page's chart in two ways. Through the composed screen, picking a period loads
 * and caches that period and stores the choice in shared preferences. Separately, the chart's
 * drawWithCache block is pulled out of the node tree and run against Recorder, a draw scope that
 * keeps only lines and paths. Each test opens a route through showRoute with one shared view model
 * whose client is signed in against the local backend server, and waits by polling for a shown
 * text that starts with a given prefix.
 */
package app.wallet

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawOnlyElement
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.platform.ComposeHost
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import backend.BackendServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The token page's chart (TokenChart): the period choice and the launchpad candle chart, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class TokenChartJobsTest {
    private val server = BackendServer.load("/backend/market-data.json").start()
    private val vm = WalletViewModel(ApiClient(server.baseUrl)).apply { api.accessToken = "alice@example.com" }

    @After fun stop() = server.stop()

    /**
     * Matches by prefix because the period label goes on after the separator; polls the looper
     * every 10 ms for up to 10 s and fails with all shown texts.
     */
    private fun ComposeHost.waitFor(text: String) {
        val end = System.currentTimeMillis() + 10_000
        while (texts().none { it.startsWith(text) } && System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(); recomposeIfInvalid(); Thread.sleep(10) }
        assertTrue("no \"$text\" in ${texts()}", texts().any { it.startsWith(text) })
    }

    private fun open(route: String, block: (ComposeHost) -> Unit) = showRoute(route, vm, block = block)

    @Test
    fun choosingAnotherPeriodLoadsThatPeriodsChartAndKeepsTheChoice() = open("1:MON") { host ->
        host.waitFor("1D \u00b7 ")
        host.click("7D")
        host.waitFor("7D \u00b7 ")
        // Chart data is cached under a key that ends in the asset and period, so a 7D entry shows
        // that the new period was fetched and not just relabelled.
        assertTrue(vm.cache.keys.any { it.endsWith(":MON:7D") })
        // Mode 0 is the private mode; the choice is read back from the "chart" file under
        // "period".
        val prefs = org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("chart", 0)
        assertEquals("7D", prefs.getString("period", null))
    }

    /** Records the draw calls the chart's draw block makes. */
    private class Recorder(override val size: Size) : ContentDrawScope {
        val lines = ArrayList<Pair<Offset, Offset>>()
        val paths = ArrayList<Path>()
        /**
         * Density and font scale of 1 make dp and sp equal to pixels in the recorded coordinates.
         */
        override val density = 1f
        override val fontScale = 1f
        override val layoutDirection = LayoutDirection.Ltr
        override val drawContext: DrawContext get() = throw UnsupportedOperationException()
        override fun drawContent() {}
        override fun drawLine(color: Color, start: Offset, end: Offset, strokeWidth: Float, cap: StrokeCap, pathEffect: PathEffect?, alpha: Float, blendMode: BlendMode) { lines += start to end }
        override fun drawLine(brush: Brush, start: Offset, end: Offset, strokeWidth: Float, cap: StrokeCap, pathEffect: PathEffect?, alpha: Float, blendMode: BlendMode) { lines += start to end }
        override fun drawRect(color: Color, topLeft: Offset, size: Size, alpha: Float, style: DrawStyle, blendMode: BlendMode) {}
        override fun drawRect(brush: Brush, topLeft: Offset, size: Size, alpha: Float, style: DrawStyle, blendMode: BlendMode) {}
        override fun drawRoundRect(color: Color, topLeft: Offset, size: Size, cornerRadius: CornerRadius, style: DrawStyle, alpha: Float, blendMode: BlendMode) {}
        override fun drawCircle(color: Color, radius: Float, center: Offset, alpha: Float, style: DrawStyle, blendMode: BlendMode) {}
        override fun drawCircle(brush: Brush, radius: Float, center: Offset, alpha: Float, style: DrawStyle, blendMode: BlendMode) {}
        override fun drawPath(path: Path, color: Color, alpha: Float, style: DrawStyle, blendMode: BlendMode) { paths += path }
        override fun drawPath(path: Path, brush: Brush, alpha: Float, style: DrawStyle, blendMode: BlendMode) { paths += path }
        override fun drawImage(image: ImageBitmap, topLeft: Offset, alpha: Float) {}
    }

    @Test
    @Suppress("UNCHECKED_CAST")
    fun aLaunchpadTokensCandleChartDrawsItsCandlesAndThreePriceLevels() = open("1:0x3c1a9b2e000000000000000000000000000c4001") { host ->
        host.waitFor("O ")
        // The chart's node carries a drawWithCache element whose value is the cache-building
        // lambda; the first node that has one is taken, and the value is cast back to that lambda
        // type.
        val build = host.allNodes().firstNotNullOf { node ->
            var found: Any? = null
            node.modifier.any { e -> if (e is DrawOnlyElement && e.name == "drawWithCache") { found = e.value; true } else false }
            found
        } as CacheDrawScope.() -> DrawResult
        // A fixed 600 x 360 area, at density 1, makes the recorded coordinates plain pixels.
        val size = Size(600f, 360f)
        val params = object : q0.a_2 {
            override val size = size
            override val density: Density = Density(1f)
            override val layoutDirection = LayoutDirection.Ltr
        }
        val recorder = Recorder(size)
        // build runs on q0.d_2(params), and its result's block is called with the recorder, so the
        // chart draws exactly once.
        q0.d_2(params).build().block(recorder)
        // Grid lines at the top, middle and bottom price levels, then the dashed line at the last close.
        assertEquals(4, recorder.lines.size)
        // Screen y grows downward, so the three grid lines must come in top-to-bottom order, the
        // top level with the smallest y.
        val ys = recorder.lines.take(3).map { it.first.y }
        assertTrue(ys[0] < ys[1] && ys[1] < ys[2])
        // Wicks and bodies, rising and falling candles: at least one of them holds the candles.
        assertEquals(4, recorder.paths.size)
        // An empty chart could still give four paths, so this check needs at least one path that
        // has points.
        assertTrue(recorder.paths.any { !it.isEmpty })
    }
}
