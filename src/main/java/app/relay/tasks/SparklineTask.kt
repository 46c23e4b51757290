package app.relay.tasks

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

/**
 * Draws a sparkline built by SparklineDrawer: the path stroked 2dp in color, and a dot on the vertex
 * whose index selected holds (none while it holds no index).
 */
class SparklineTask(
    private val path: Path,
    private val color: Long,
    private val vertices: List<s0.b_2>,
    private val selected: MutableState<*>,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        scope.drawPath(path, color, style = Stroke(with(scope) { 2.dp.toPx() }))
        // Any selection that is not an Int, null included, draws only the stroked path.
        val index = selected.value as? Int ?: return
        // getOrNull keeps an index outside the vertex list from throwing, so no dot is drawn for
        // it.
        vertices.getOrNull(index)?.let { scope.drawCircle(color, radius = with(scope) { 3.dp.toPx() }, center = Offset(it.a)) }
    }
}
