/*
 * Turns a list of hourly candles into four paths, for rising and falling wicks and bodies, plus
 * three measured price labels, and returns them wrapped in a ChartBackgroundDrawer through draw.b.
 * Prices map to y through WalletUi.priceToY with a shared visibleMin and vSpan. Time maps to x
 * linearly from left over spanValue. Label layouts are looked up in, and stored back to, the
 * measureContext cache.
 */
package app.wallet

import android.graphics.Path
import android.graphics.RectF
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

/** Draw-cache callback of the returns candle chart: builds the wick and body paths and the price axis labels. */
class ReturnsChartDrawer(
    val segments: List<HourCandle>,
    val startOffset: Float,
    val spanValue: Long,
    val left: Long,
    val measureContext: W0.L_2,
    val constraints: Long,
) : (q0.d_2) -> Any {
    /**
     * segments must not be empty: minOf, maxOf and last() all throw NoSuchElementException on an
     * empty list.
     */
    override fun invoke(draw: q0.d_2): Any {
        val seg = segments
        val visibleMin = seg.minOf { it.low }
        val visibleMax = seg.maxOf { it.high }
        val rawRange = visibleMax - visibleMin
        // The floor of 0.01% of |visibleMax| keeps a flat series from having a zero range: candles
        // all at 2000 give rawRange 0 and vSpan 0.2. vSpan stays 0 only when visibleMax is 0 too.
        val vSpan = max(rawRange, abs(visibleMax) * 0.0001)
        // The upper 32 bits of draw.e.d() are read as a Float and startOffset is subtracted; the
        // result is raised to at least 1, so the x scaling never uses a zero or negative width.
        val widthVal = (Float.fromBits((draw.e.d() shr 32).toInt()) - this.startOffset).coerceAtLeast(1f)
        val rawPriceH = 10f * draw.a()
        // 3600 * widthVal / spanValue is the width covered by 3600 time units, and the body gets
        // 65% of it: a width of 720 over a span of 86400 gives 30, then 19.5, before T3.a_2.u
        // applies its 1f and 14f * draw.a() arguments.
        val bodyW = T3.a_2.u(3600 * widthVal / this.spanValue * 0.65f, 1f, 14f * draw.a())
        val bullWicks = t0.l_2.a()
        val bearWicks = t0.l_2.a()
        val bullBodies = t0.l_2.a()
        val bearBodies = t0.l_2.a()
        for (point in seg) {
            // Adding 1800, half of 3600, centres the candle in its slot: with left 0, a span of
            // 86400 and a width of 720, time 0 lands at x 15.
            val coordX = ((point.time - this.left + 1800).toDouble() / this.spanValue * widthVal).toFloat()
            // A candle whose close equals its open is drawn in the rising paths.
            val key = if (point.close >= point.open) bullWicks else bearWicks
            val bodies = if (point.close >= point.open) bullBodies else bearBodies

            key.d(coordX, WalletUi.priceToY(draw, rawPriceH, visibleMin, vSpan, point.high))
            key.c(coordX, WalletUi.priceToY(draw, rawPriceH, visibleMin, vSpan, point.low))
            // y1 and y2 are the smaller and larger of the open and close y values, so the body is
            // built the same way for rising and falling candles.
            val y1 = min(
                WalletUi.priceToY(draw, rawPriceH, visibleMin, vSpan, point.open),
                WalletUi.priceToY(draw, rawPriceH, visibleMin, vSpan, point.close)
            )
            val y2 = max(
                WalletUi.priceToY(draw, rawPriceH, visibleMin, vSpan, point.open),
                WalletUi.priceToY(draw, rawPriceH, visibleMin, vSpan, point.close)
            )
            val left = coordX - bodyW / 2
            val right = coordX + bodyW / 2
            // Bodies are at least one pixel tall
            val bottom = max(y2, draw.a() * 1 + y1)
            if (left.isNaN() || y1.isNaN() || right.isNaN() || bottom.isNaN()) {
                t0.l_2.b("Invalid rectangle, make sure no value is NaN")
            }
            // Each body path gets one RectF on first use, reset for every candle; Path.addRect
            // copies the corners, so reusing the RectF leaves earlier bodies intact.
            if (bodies.b == null) {
                bodies.b = RectF()
            }
            bodies.b!!.set(left, y1, right, bottom)
            bodies.a.addRect(bodies.b!!, Path.Direction.CCW)
        }

        // Three label levels at the top, middle and bottom of the range: a range of 90 to 110
        // gives 110, 100 and 90.
        val darkShortScales = listOf(visibleMax, (visibleMax + visibleMin) / 2, visibleMin)
        val capLabels = darkShortScales.map { level ->
            val v = (level as Number).toDouble()
            val text = WalletFormat.formatUsd(v).removePrefix("\$")
            val yF = WalletUi.priceToY(draw, rawPriceH, visibleMin, vSpan, v)
            val lo = W0.N_2(this.constraints, i1.a_2.G(10), null, 0L, 0, 0L, 16777212)
            val oU = i1.c_2.b(0, 0, 15)
            val measurer = this.measureContext
            val layoutDirection = measurer.c
            val density = measurer.b
            val fontResolver = measurer.a
            val annotated = androidx.compose.ui.text.AnnotatedString(text)
            val cache = measurer.d
            val fVar = W0.I_2(annotated, lo, emptyList(), Int.MAX_VALUE, true, 1, density, layoutDirection, fontResolver, oU)
            // Reuse the measurer's cached layout while it is still valid
            var cachedLayout: W0.J_2? = null
            // The lookup uses the LRU in cache.s when it is present; otherwise it compares against
            // the single key in cache.X and returns cache.Y on a match.
            if (cache != null) {
                val cacheKey = W0.j_2(fVar)
                val lru = cache.s as p.v_2?
                val hit = if (lru != null) {
                    lru.b(cacheKey) as W0.J_2?
                } else if (cache.X as W0.j_2? == cacheKey) {
                    cache.Y as W0.J_2?
                } else {
                    null
                }
                if (hit != null && !hit.b.a.b()) {
                    cachedLayout = hit
                }
            }
            val layout: W0.J_2
            if (cachedLayout != null) {
                val paragraph = cachedLayout.b
                // paragraph.d is rounded up into the upper 32 bits and paragraph.e into the lower
                // 32, the same packing as at 428; e.g. 41.2 and 13.6 pack as 42 and 14.
                val labelSize = i1.c_2.d(
                    oU,
                    (ceil(paragraph.d).toInt().toLong() shl 32) or (ceil(paragraph.e).toInt().toLong() and 0xFFFFFFFFL)
                )
                layout = W0.J_2(fVar, paragraph, labelSize)
            } else {
                val resolvedStyle = T.z0_2.E(lo, layoutDirection)
                val intrinsics = B8.o_2(annotated, resolvedStyle, emptyList(), density, fontResolver)
                val minWidth = i1.b_2.j(oU)
                // maxWidth is h(oU) when d(oU) is true, else Int.MAX_VALUE; when it differs from
                // minWidth, it is replaced by T3.a_2.v applied to the rounded-up intrinsic width
                // and both bounds.
                var maxWidth = if (i1.b_2.d(oU)) i1.b_2.h(oU) else Int.MAX_VALUE
                if (minWidth != maxWidth) {
                    maxWidth = T3.a_2.v(ceil(intrinsics.d()).toInt(), minWidth, maxWidth)
                }
                val paragraphConstraints = i1.a_2.z(0, maxWidth, 0, i1.b_2.g(oU))
                val paragraph = W0.p_2(intrinsics, paragraphConstraints, Int.MAX_VALUE, 1)
                val textW = ceil(paragraph.d).toInt()
                val labelSize = i1.c_2.d(
                    oU,
                    (ceil(paragraph.e).toInt().toLong() and 0xFFFFFFFFL) or (textW.toLong() shl 32)
                )
                layout = W0.J_2(fVar, paragraph, labelSize)
                // A new layout is stored the same way lookups read it: into the LRU when there is
                // one, otherwise overwriting the single X/Y slot, so there only the most recent
                // label remains.
                if (cache != null) {
                    val lru = cache.s as p.v_2?
                    if (lru != null) {
                        lru.c(W0.j_2(fVar), layout)
                    } else {
                        cache.X = W0.j_2(fVar)
                        cache.Y = layout
                    }
                }
            }
            Triple(yF, layout, v)
        }
        // xLast is the y of the last candle's close on the same scale, passed to
        // ChartBackgroundDrawer together with the paths and the (y, layout, price) triples.
        val xLast = WalletUi.priceToY(draw, rawPriceH, visibleMin, vSpan, seg.last().close)
        return draw.b(
            q0.c_2(
                0,
                ChartBackgroundDrawer(
                    capLabels,
                    this.constraints,
                    xLast,
                    widthVal,
                    bullWicks,
                    bearWicks,
                    bullBodies,
                    bearBodies
                )
            )
        )
    }
}
