/*
 * Turns the last price ticks into a line path and hands it, with transition values, to
 * ProgressBackgroundDrawer. chartWindow is shared across calls: each invoke compares the new
 * vertical window with the stored one to get scale and shift, then overwrites it. Each point packs
 * two float bit patterns into one Long, with x in the high 32 bits and y in the low 32.
 */
package app.wallet

internal class PriceLineDrawer(
    private val points: List<PriceTick>,
    private val visiblePoints: Int,
    private val chartWindow: DoublePair,
    private val evenlySpaced: Boolean,
    private val backgroundColor: a0.f0_2,
    private val backgroundTransition: a0.b0_2<Any?>,
    private val chartRunId: Long,
) : Function1<q0.d_2, Any?> {
    override operator fun invoke(br: q0.d_2): Any? {
        val ticks = points.takeLast(JsonUtils.pointCount(visiblePoints))
        if (ticks.isEmpty()) {
            return br.b(q0.c_2(0, DispatchFunction(10)))
        }
        val lowest = ticks.minOf { it.value }
        val highest = ticks.maxOf { it.value }
        // The range never drops to zero, so the ratio below stays finite. Flat ticks at 100.0 give
        // max 0.05 and baseline 99.975, which places every point at ratio 0.5.
        val max = Math.max(highest - lowest, Math.max(0.0005 * highest, 1e-9))
        val baseline = (lowest + highest - max) / 2.0
        val timeSpan = Math.max(30L, ticks.last().time - ticks.first().time)
        // With at least 12 steps, a few ticks stay toward the right: 4 evenly spaced ticks get
        // progress 0.75, 0.833, 0.917 and 1.0.
        val stepCount = Math.max(12, ticks.size - 1)
        val density = br.a() * 18f
        val width = (java.lang.Float.intBitsToFloat((br.e.d() shr 32).toInt()) - density).coerceAtLeast(1f)
        var shift: Float
        val scale: Float
        if (chartWindow.second > 0.0) {
            // scale is the new range over the previous range, so a window that shrank from 2 to 1
            // gives 0.5.
            scale = (max / this.chartWindow.second).toFloat()
            val shifted = (1f - scale) * (java.lang.Float.intBitsToFloat((br.e.d() and 4294967295L).toInt()) - density)
            val offsetRatio = ((baseline - this.chartWindow.first) / this.chartWindow.second).toFloat()
            val plotHeight = java.lang.Float.intBitsToFloat((br.e.d() and 4294967295L).toInt()) - 2f * density
            shift = shifted - plotHeight * offsetRatio
        } else {
            scale = 1.0f
            shift = 0.0f
        }
        // Written only after scale and shift are computed, so both compare against the previous
        // call's window.
        this.chartWindow.first = baseline
        this.chartWindow.second = max
        val offsets =
            ticks.mapIndexed { index, tick ->
                val progress =
                    if (this.evenlySpaced) {
                        1.0 - (ticks.lastIndex - index).toDouble() / stepCount
                    } else {
                        1.0 - (ticks.last().time - tick.time).toDouble() / timeSpan
                    }
                val x = progress.toFloat() * width
                val bottom = java.lang.Float.intBitsToFloat((br.e.d() and 4294967295L).toInt()) - density
                val ratio = ((tick.value - baseline) / max).toFloat()
                val span = (java.lang.Float.intBitsToFloat((br.e.d() and 4294967295L).toInt()) - density * 2).coerceAtLeast(1f)
                // A tick at baseline sits at bottom, and a tick at baseline + max sits span
                // higher.
                val y = bottom - ratio * span
                s0.b_2((java.lang.Float.floatToRawIntBits(x).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(y).toLong() and 4294967295L))
            }
        val path = t0.l_2.a()
        offsets.filterNotNull().forEachIndexed { i, offset ->
            val packed = offset.a
            if (i == 0) {
                path.d(java.lang.Float.intBitsToFloat((packed shr 32).toInt()), java.lang.Float.intBitsToFloat((packed and 4294967295L).toInt()))
            } else {
                path.c(java.lang.Float.intBitsToFloat((packed shr 32).toInt()), java.lang.Float.intBitsToFloat((packed and 4294967295L).toInt()))
            }
        }
        val lastPoint = offsets.last().a
        // With a single tick, index -1 falls back to lastPoint, so step is 0.
        val previousPoint = offsets.getOrElse(offsets.lastIndex - 1) { s0.b_2(lastPoint) }.a
        val step = java.lang.Float.intBitsToFloat((lastPoint shr 32).toInt()) - java.lang.Float.intBitsToFloat((previousPoint shr 32).toInt())
        val lastStep = if (step < 0f) 0f else step
        val stroke = androidx.compose.ui.graphics.drawscope.Stroke(br.a() * 2f, 0f, 1, 1, 18)
        return br.b(q0.c_2(0, ProgressBackgroundDrawer(backgroundColor, lastStep, previousPoint, lastPoint, backgroundTransition, shift, scale, path, chartRunId, stroke)))
    }
}
