/*
 * Draws an animated price path as a DrawScope callback. Clamped, eased progress slides the path
 * in, grows it vertically and moves a head dot along the straight line from start to end. A
 * marker, when set, adds a full-height vertical guide drawn outside that motion.
 */
package app.wallet

import androidx.compose.runtime.FloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.copy
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.unit.dp

internal class ProgressBackgroundDrawer(
    private val progress: FloatState,
    private val slideDistance: Float,
    private val start: Offset,
    private val end: Offset,
    private val marker: MutableState<Offset?>,
    private val lift: Float,
    private val minScaleY: Float,
    private val path: Path,
    private val color: Color,
    private val style: DrawStyle,
) : (DrawScope) -> Unit {
    /** Compiled form as PriceLineDrawer builds it: the offsets packed, the marker state unchecked. */
    @Suppress("UNCHECKED_CAST")
    constructor(progress: a0.f0_2, slideDistance: Float, start: Long, end: Long, marker: a0.b0_2<*>, lift: Float, minScaleY: Float, path: Path, color: Color, style: DrawStyle) :
        this(progress as FloatState, slideDistance, Offset(start), Offset(end), marker as MutableState<Offset?>, lift, minScaleY, path, color, style)

    override fun invoke(receiver: DrawScope) {
        // Ease-out cubic on the clamped progress.
        val remaining = 1f - progress.floatValue.coerceIn(0f, 1f)
        // Worked example: progress 0.5 gives remaining 0.5, eased 1 − 0.125 = 0.875 and inverse
        // 0.125, so most of the movement happens early.
        val eased = 1f - remaining * remaining * remaining
        val inverse = 1f - eased
        // The head is a linear interpolation by eased: it sits at start when progress is 0 and at
        // end when it is 1.
        val head = Offset(
            (end.x - start.x) * eased + start.x,
            (end.y - start.y) * eased + start.y,
        )
        with(receiver) {
            withTransform({
                // The offset runs from the full slideDistance and lift at progress 0 down to none
                // at progress 1.
                translate(left = slideDistance * inverse, top = inverse * lift)
                // Y scale runs from minScaleY to 1, pivoting at the top-left; for example
                // minScaleY 0.5 and eased 0.875 give 0.9375.
                scale(1f, (1f - minScaleY) * eased + minScaleY, pivot = Offset.Zero)
            }) {
                drawPath(path, color, style = style)
                drawLine(color, start, head, strokeWidth = 2.dp.toPx(), cap = StrokeCap.Round)
                // The translucent halo is drawn before the solid dot so the dot lands on top.
                drawCircle(color.copy(alpha = 0.12f), radius = 7.dp.toPx(), center = head)
                drawCircle(color, radius = 3.dp.toPx(), center = head)
            }
            // Drawn after withTransform, so the guide uses the marker's untransformed x and spans
            // the full canvas height.
            marker.value?.let { position ->
                drawLine(
                    color = color.copy(alpha = 0.3f),
                    start = Offset(position.x, 0f),
                    end = Offset(position.x, size.height),
                    strokeWidth = 1.dp.toPx(),
                )
            }
        }
    }
}
