/*
 * Positions the children of one flow line from startIndex up to endIndex. Each child's cross
 * position comes from its alignment applied to the space it leaves free, shifted by the line
 * offset. The line offset is offsets[offsetIndex], or 0 when offsets is null.
 */
package app.layout

import androidx.compose.ui.unit.LayoutDirection
import layoutnodes.PlaceableNode
import layoutnodes.PlacementContext

/** Places the children of one flow line, aligning each on the cross axis. */
public class FlowChildPlacer(public val offsets: IntArray?, public val offsetIndex: Int, public val startIndex: Int, public val endIndex: Int, public val children: Array<PlaceableNode?>, public val policy: FlowMeasurePolicy, public val availableCrossSize: Int, public val layoutDirection: LayoutDirection, public val mainAxisSizes: IntArray) : (Any?) -> Any? {
    public override operator fun invoke(arg: Any?): Any? {
        val scope = arg as PlacementContext
        val lineOffset: Int = (if ((offsets != null)) {
            offsets[offsetIndex]
        } else {
            0
        })
        var index: Int = startIndex
        while (index < endIndex) {
            // Every slot in the range must be filled; a null child throws.
            val child: PlaceableNode = children[index]!!
            // A child's own cross alignment from its parent data takes precedence over the
            // policy's alignment.
            val crossAxisAlignment: ScreenViewModel = (((child.parentData() as? SparklinePoint))?.crossAlignment ?: (policy.crossAxisAlignment))
            val crossAxisConsumed: Int = child.measuredHeight()
            // Alignment sees only the space the child leaves free. With a cross size of 100 and a
            // child height of 40, centring gives 30, and a line offset of 200 makes it 230.
            val crossAxisPosition: Int = (crossAxisAlignment.align((availableCrossSize - crossAxisConsumed), layoutDirection)) + lineOffset
            // mainAxisSizes is indexed relative to startIndex, holds one entry per child of this
            // line, and that entry is used as the x coordinate.
            PlacementContext.place(scope, child, mainAxisSizes[index - startIndex], crossAxisPosition)
            index++
        }
        return Unit
    }
}
