/*
 * Measures a flow row whose main axis is width and cross axis is height. equals, hashCode and
 * toString all use the two arrangements, both spacings, the cross alignment and the overflow.
 * measure passes the precomputed sizes and line offsets to a FlowChildPlacer, which places the
 * children when the layout is placed. The companion's measureLines walks the measurables in order,
 * asks a LineBreaker after each one whether the line ends, and sums the tallest item of each line
 * plus spacing into a total cross size.
 */
package app.layout

import androidx.compose.ui.unit.LayoutDirection
import hashing.HashSupport
import kotlinx.coroutines.internal.SharedHelpers
import layoutnodes.MeasurableNode
import layoutnodes.MeasureContext
import layoutnodes.MeasureOutcome
import layoutnodes.PlaceableNode
import pairs.IntPair
import units.ConstraintMath
import units.DpValues
import units.ThemeColors

public class FlowMeasurePolicy(public val horizontalArrangement: MfaFactory, public val verticalArrangement: IndexedProvider, public val mainAxisSpacing: Float, public val crossAxisAlignment: LineAlignment, public val crossAxisArrangementSpacing: Float, public val overflow: OverflowPolicy) : AccountSession { public override fun equals(other: Any?): Boolean {
        if ((this === other)) { return true }
        if ((other !is FlowMeasurePolicy)) { return false
        }
        val otherPolicy: FlowMeasurePolicy = other
        if ((this.horizontalArrangement != otherPolicy.horizontalArrangement)) { return false
        }
        if ((this.verticalArrangement != otherPolicy.verticalArrangement)) { return false
        }
        // Spacings are compared with DpValues.areEqual rather than ==, so their equality follows
        // that helper.
        if (!DpValues.areEqual(this.mainAxisSpacing, otherPolicy.mainAxisSpacing)) { return false
        }
        if ((this.crossAxisAlignment != otherPolicy.crossAxisAlignment)) { return false
        }
        if (!DpValues.areEqual(this.crossAxisArrangementSpacing, otherPolicy.crossAxisArrangementSpacing)) { return false
        }
        return (this.overflow == otherPolicy.overflow)
    }

    /**
     * Direction is fixed to Ltr instead of being read from scope, and the full height is passed to
     * the placer as the available cross size.
     */
    public override fun measure(measurables: Array<PlaceableNode?>, scope: MeasureContext, sizes: IntArray, width: Int, height: Int, offsets: IntArray?, offsetIndex: Int, startIndex: Int, endIndex: Int): MeasureOutcome {
        val layoutDirection: LayoutDirection = LayoutDirection.Ltr
        return scope.layout(width, height, emptyMap(), FlowChildPlacer(offsets, offsetIndex, startIndex, endIndex, measurables, this, height, layoutDirection, sizes))
    }

    public override fun hashCode(): Int {
        var result: Int = true.hashCode() * 31
        result = ((horizontalArrangement.hashCode() + result) * 31)
        result = ((verticalArrangement.hashCode() + result) * 31)
        // Fields are folded in with multiplier 31 in the same order equals compares them; the
        // constant values mixed in between do not depend on any property.
        result = SharedHelpers.mixFloatHash(-1.0F, SharedHelpers.mixFloatHash(mainAxisSpacing, result, 31), 31)
        result = HashSupport.mixIntHash(Int.MAX_VALUE, HashSupport.mixIntHash(Int.MAX_VALUE, SharedHelpers.mixFloatHash(crossAxisArrangementSpacing, result, 31), 31), 31)
        return overflow.hashCode() + result
    }

    /**
     * Here the main size is the measured width and the cross size is the measured height.
     */
    public override fun mainAxisSize(measurable: PlaceableNode): Int { return measurable.measuredWidth() }

    /**
     * The horizontal arrangement writes each child's main-axis position into outPosition, using
     * the scope's layout direction.
     */
    public override fun placeHorizontally(crossAxisTotalSize: Int, sizes: IntArray, outPosition: IntArray, scope: MeasureContext) { horizontalArrangement.arrange(scope, crossAxisTotalSize, sizes, (scope.layoutDirection), outPosition) }

    public override fun createConstraints(mainAxisMin: Int, mainAxisMax: Int, crossAxisMax: Int, fixed: Boolean): Long {
        val axis: AxisKind = TokenItemView.horizontal
        // Both paths give children a minimum cross size of 0, so a child may be shorter than its
        // line; only the helper differs with fixed.
        return (if (!fixed) {
            ConstraintMath.create(mainAxisMin, mainAxisMax, 0, crossAxisMax)
        } else {
            ThemeColors.constraintsOf(mainAxisMin, mainAxisMax, 0, crossAxisMax)
        })
    }

    public override fun crossAxisSize(measurable: PlaceableNode): Int { return measurable.measuredHeight() }

    public override fun toString(): String {
        // The item-per-line and line-count limits are printed as fixed values rather than read
        // from fields.
        return "FlowMeasurePolicy(isHorizontal=true, horizontalArrangement=" + horizontalArrangement + ", verticalArrangement=" + verticalArrangement +
            ", mainAxisSpacing=" + DpValues.describe(mainAxisSpacing) + ", crossAxisAlignment=" + crossAxisAlignment + ", crossAxisArrangementSpacing=" +
            DpValues.describe(crossAxisArrangementSpacing) + ", maxItemsInMainAxis=2147483647, maxLines=2147483647, overflow=" + overflow + ")"
    }

    public companion object {
        /** Breaks the measurables into lines and returns the cross axis size those lines need. */
        @JvmStatic
        public fun measureLines(measurables: List<*>, mainAxisAvailable: Int, mainAxisSpacing: Int, crossAxisSpacing: Int, overflow: OverflowPolicy): Int {
            // The result packs the total cross size in the high 32 bits and the last index reached
            // in the low bits. Only the high half is returned, so an empty list gives 0.
            var packed: Long = IntPair.pack(0, 0)
            if (!measurables.isEmpty()) {
                // Each item may use up to the whole available main size and any cross size.
                val constraints: Long = ConstraintMath.create(0, mainAxisAvailable, 0, Int.MAX_VALUE)
                val lineBreaker = LineBreaker(overflow, constraints, mainAxisSpacing, crossAxisSpacing)
                val first: MeasurableNode? = (measurables.getOrNull(0) as MeasurableNode?)
                // An item's cross size is asked for with the full main size, and its main size is
                // then asked for with that cross size.
                var crossSize: Int = (if ((first != null)) { first.crossSizeFor(mainAxisAvailable) } else { 0 })
                var mainSize: Int = (if ((first != null)) { first.mainSizeFor(crossSize) } else { 0 })
                val hasNext: Boolean = measurables.size > 1
                val lineSpace: Long = IntPair.pack(mainAxisAvailable, Int.MAX_VALUE)
                val firstSize: IntPair? = (if ((first == null)) { null } else { IntPair(IntPair.pack(mainSize, crossSize)) })
                var crossTotal: Int = 0
                // The first check runs before anything is placed and can end the whole flow at
                // once; packed then stays zero and 0 is returned.
                if (!lineBreaker.checkWrap(hasNext, 0, lineSpace, firstSize, 0, 0, 0, false, false).endsAll) {
                    val count: Int = measurables.size
                    var remaining: Int = mainAxisAvailable
                    var lineIndex: Int = 0
                    var maxCross: Int = 0
                    var index: Int = 0
                    var lastIndex: Int = 0
                    var lineStart: Int = 0
                    while (index < count) {
                        // remaining is the main space left in the current line; every item after
                        // the first already carries mainAxisSpacing in its size.
                        remaining -= mainSize
                        val nextIndex: Int = index + 1
                        maxCross = Math.max(maxCross, crossSize)
                        val next: MeasurableNode? = (measurables.getOrNull(nextIndex) as MeasurableNode?)
                        crossSize = (if ((next != null)) { next.crossSizeFor(mainAxisAvailable) } else { 0 })
                        // Spacing is added to the next item's size because that item would follow
                        // another one on the same line.
                        mainSize = (if ((next != null)) { (next.mainSizeFor(crossSize) + mainAxisSpacing) } else { 0 })
                        val hasMore: Boolean = (index + 2 < measurables.size)
                        index = nextIndex
                        val itemsInLine: Int = (index - lineStart)
                        val availableMainAxisSpace: Long = IntPair.pack(remaining, Int.MAX_VALUE)
                        val nextSize: IntPair? = (if ((next == null)) { null } else { IntPair(IntPair.pack(mainSize, crossSize)) })
                        val wrap: WrapInfo = lineBreaker.checkWrap(hasMore, itemsInLine, availableMainAxisSpace, nextSize, lineIndex, crossTotal, maxCross, false, false)
                        // Suppose the available size is 100, the spacing 10 and every item 60.
                        // After the first item, remaining is 40 and the next item needs 70. If the
                        // breaker ends the line, crossTotal gains maxCross plus the spacing, and
                        // the next line starts with 100 free and an item size of 60.
                        if (wrap.endsLine) {
                            crossTotal = (maxCross + crossAxisSpacing + crossTotal)
                            lineBreaker.onLineEnd(wrap, (next != null), lineIndex, crossTotal, remaining, itemsInLine)
                            // The spacing is taken back off because the next item opens a new line
                            // with no gap before it.
                            mainSize -= mainAxisSpacing
                            lineIndex++
                            if (wrap.endsAll) {
                                lastIndex = index
                                break
                            }
                            remaining = mainAxisAvailable
                            lineStart = index
                            maxCross = 0
                        }
                        lastIndex = index
                    }
                    // Spacing is added after each line that ends, so one spacing is taken back. If
                    // lines of height 20 and 30 both ended with spacing 8, the result is
                    // 20+8+30+8-8 = 58.
                    packed = IntPair.pack((crossTotal - crossAxisSpacing), lastIndex)
                } else {
                    overflow.javaClass
                    val clip: OverflowType = OverflowType.Clip
                }
            }
            return (packed shr 32).toInt()
        }
    }
}
