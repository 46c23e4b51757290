/*
 * Draws a chart's static layers in one DrawScope pass: faint horizontal grid lines with their
 * labels, a dashed baseline, then four paths. The secondary constructor turns (y, layout, price)
 * triples into the (y, layout) pairs the draw loop reads. Through it, bull and bear wicks are
 * stroked and bull and bear bodies filled, in that order, so each later path paints over earlier
 * ones.
 */
package app.wallet

import android.graphics.DashPathEffect
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.asComposePathEffect
import androidx.compose.ui.graphics.copy
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.drawText
import androidx.compose.ui.unit.dp

/**
 * yPositions hold y coordinates in pixels paired with pre-measured labels; originX is where grid
 * lines stop and, 8dp further right, labels begin.
 */
class ChartBackgroundDrawer(private val yPositions: ArrayList<Pair<Number, TextLayoutResult>>, private val textColorArgb: Color, private val baselineYPx: Float, private val originX: Float, private val bgLeftBrush: Path, private val bgRightBrush: Path, private val bgTopBrush: Path, private val bgBottomBrush: Path) : (DrawScope) -> Unit {
    /** Compiled form as ReturnsChartDrawer builds it: labels as (y, layout, price) triples, the price unused here. */
    constructor(labels: List<Triple<Float, TextLayoutResult, Double>>, textColor: Color, baselineYPx: Float, originX: Float, bullWicks: Path, bearWicks: Path, bullBodies: Path, bearBodies: Path) :
        this(labels.mapTo(ArrayList()) { (y, layout) -> Pair<Number, TextLayoutResult>(y, layout) }, textColor, baselineYPx, originX, bullWicks, bearWicks, bullBodies, bearBodies)

    override fun invoke(drawScope: DrawScope) {
        for ((yPositionRaw, textResult) in yPositions) {
            val yPosition = yPositionRaw.toFloat()
            drawScope.drawLine(color = textColorArgb.copy(alpha = 0.1f), start = Offset(0f, yPosition), end = Offset(originX, yPosition), strokeWidth = with(drawScope) { 1.dp.toPx() })
            // Label right of the chart, centred on its line but kept inside the canvas
            val labelX = with(drawScope) { 8.dp.toPx() } + originX
            val textHeightPx = textResult.size.height
            // The label's top sits half its height above the line, then is clamped to the canvas.
            // Example: on a 200px canvas a 20px label at y = 5 would start at -5 and moves to 0;
            // the upper bound is floored at 0 so a label taller than the canvas still gets a valid
            // range.
            val labelY = (yPosition - textHeightPx / 2).coerceIn(0f, (drawScope.size.height - textHeightPx).coerceAtLeast(0f))
            val labelOffset = Offset(labelX, labelY)
            drawScope.drawText(textResult, topLeft = labelOffset)
        }
        val dashedColor = textColorArgb.copy(alpha = 0.3f)
        val dashLength = with(drawScope) { 4.dp.toPx() }
        // Dashes and gaps are both 4dp long, with no phase offset.
        drawScope.drawLine(color = dashedColor, start = Offset(0f, baselineYPx), end = Offset(originX, baselineYPx), strokeWidth = with(drawScope) { 1.dp.toPx() }, pathEffect = DashPathEffect(floatArrayOf(dashLength, dashLength), 0f).asComposePathEffect())
        val bgBrushLeft = bgLeftBrush
        drawScope.drawPath(path = bgBrushLeft, color = DeepLinkActions.primaryColor, style = Stroke(with(drawScope) { 1.dp.toPx() }))
        val bgBrushRight = bgRightBrush
        drawScope.drawPath(path = bgBrushRight, color = DeepLinkActions.secondaryColor, style = Stroke(with(drawScope) { 1.dp.toPx() }))
        val bgBrushTop = bgTopBrush
        drawScope.drawPath(path = bgBrushTop, color = DeepLinkActions.primaryColor)
        val bgBrushBottom = bgBottomBrush
        drawScope.drawPath(path = bgBrushBottom, color = DeepLinkActions.secondaryColor)
    }
}
