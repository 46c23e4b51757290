/*
 * Handles a drag on a price chart. It moves the touch marker, sets progress to 1, and reports the
 * point nearest the finger horizontally to the callback in onPointSelectedState. Points are placed
 * by index or by time within the shown window.
 */
package app.wallet

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.math.abs

class NearestPointSelector(
    private val selectedPointState: MutableState<Offset?>,
    private val progress: MutableFloatState,
    private val points: List<PriceTick>,
    private val maxPoints: Int,
    private val layoutState: PointerInputScope,
    private val byIndex: Boolean,
    private val onPointSelectedState: MutableState<(ChartPoint) -> Unit>,
) : (PointerInputChange, Offset) -> Unit {
    override fun invoke(
        change: PointerInputChange,
        dragAmount: Offset,
    ) {
        change.consume()
        val position = change.position
        selectedPointState.value = position
        progress.floatValue = 1f
        // The marker is updated before this check, so an empty series moves the marker but reports
        // nothing.
        if (points.isEmpty()) return
        val chartPoints = points.takeLast(pointCountFor(maxPoints))
        val lastEpochSeconds = chartPoints.last().time
        // A 30-second floor keeps the span nonzero when all shown ticks share one timestamp.
        val span = maxOf(30L, lastEpochSeconds - chartPoints.first().time)

        // With fewer than 13 points the index scale still spans 12 steps, so 4 points sit between
        // 0.75 and 1.0, at the right edge.
        val maxIndex = maxOf(
            12,
            chartPoints.size - 1,
        )
        // Horizontal touch position as a fraction of the chart width
        val x = (position.x / layoutState.size.width).toDouble()
        val nearest =
            chartPoints.minBy { point ->
                val offset = if (byIndex) {
                    1.0 - (chartPoints.lastIndex - chartPoints.indexOf(point)).toDouble() / maxIndex
                } else {
                    1.0 - (lastEpochSeconds - point.time).toDouble() / span
                }
                abs(offset - x)
            }
        onPointSelectedState.value.invoke(
            ChartPoint(
                nearest.value.toFloat(),
                nearest.time,
            ),
        )
    }
}
