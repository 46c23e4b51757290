/*
 * Turns a list of time-stamped values into screen vertices scaled to the draw area and links them
 * into a path. It then passes the path, the vertices, the size and the state to SparklineTask for
 * drawing. Time maps to x across the full width. Value maps to y with 12-pixel margins, with
 * larger values drawn higher.
 */
package app.wallet

import app.relay.tasks.SparklineTask
import kotlin.math.abs
import kotlin.math.max

class SparklineDrawer(
    private val points: List<SparklinePoint>,
    private val size: Long,
    private val state: a0.b0_2<*>,
) : (q0.d_2) -> Any {
    // Sizes and offsets are packed: x (width) in the high 32 bits, y (height) in the low 32 bits.
    override fun invoke(draw: q0.d_2): Any {
        // minOf and maxOf throw on an empty list, so points must hold at least one entry.
        val minValue = points.minOf { it.value }
        val maxValue = points.maxOf { it.value }
        val valueRange = (maxValue - minValue).takeIf { it > 0f } ?: max(abs(maxValue) * 0.01f, 1e-7f)
        // x is measured from the first point's time to the last's, so points are expected in time
        // order.
        val timeStart = points.first().timeSeconds
        val timeEnd = points.last().timeSeconds
        // At least 1 second, so points that share one timestamp do not cause a division by zero.
        val timeRange = (timeEnd - timeStart).coerceAtLeast(1L)
        val vertices = points.map { point ->
            val x = if (points.size == 1) {
                // A single point is centred horizontally.
                Float.fromBits((draw.e.d() shr 32).toInt()) / 2f
            } else {
                (point.timeSeconds - timeStart).toFloat() / timeRange.toFloat() *
                    Float.fromBits((draw.e.d() shr 32).toInt())
            }
            // When all values are equal, the line runs flat at half the height.
            val y = if (maxValue == minValue) {
                Float.fromBits((draw.e.d() and 0xffffffffL).toInt()) / 2f
            } else {
                // Keeps 12 pixels of padding above and below. For a height of 100, the drawable
                // span is 76, so the minimum value lands at y=88 and the maximum at y=12.
                val height = (Float.fromBits((draw.e.d() and 0xffffffffL).toInt()) - 24f).coerceAtLeast(1f)
                Float.fromBits((draw.e.d() and 0xffffffffL).toInt()) - 12f -
                    ((point.value - minValue) / valueRange) * height
            }
            // Repacks x and y into one Long in the same high/low layout.
            s0.b_2((x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL))
        }
        val path = t0.l_2.a()
        // The first vertex goes to path.d and every later one to path.c, in list order.
        vertices.forEachIndexed { index, vertex ->
            if (index == 0) {
                path.d(
                    Float.fromBits((vertex.a shr 32).toInt()),
                    Float.fromBits((vertex.a and 0xffffffffL).toInt()),
                )
            } else {
                path.c(
                    Float.fromBits((vertex.a shr 32).toInt()),
                    Float.fromBits((vertex.a and 0xffffffffL).toInt()),
                )
            }
        }
        // Wraps SparklineTask in q0.c_2 and returns whatever draw.b produces.
        return draw.b(q0.c_2(0, SparklineTask(path, size, vertices, state)))
    }
}
