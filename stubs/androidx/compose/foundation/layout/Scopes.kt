// Stand-in for Jetpack Compose foundation's layout scopes (androidx.compose.foundation.layout:
// RowScope, ColumnScope, BoxScope, BoxWithConstraintsScope and their instances) and the
// LayoutWeightElement / HorizontalAlignElement / VerticalAlignElement / BoxChildDataElement
// elements they add. Weights and alignments are only values on the modifier.
package androidx.compose.foundation.layout

import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.internal.throwIllegalArgumentException
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp

class LayoutWeightElement(val weight: Float, val fill: Boolean) : Modifier.Element {
    override fun equals(other: Any?) = other is LayoutWeightElement && other.weight == weight && other.fill == fill
    override fun hashCode() = weight.hashCode() * 31 + fill.hashCode()
    override fun toString() = "weight($weight)"
}

class HorizontalAlignElement(val horizontal: Alignment.Horizontal) : Modifier.Element {
    override fun equals(other: Any?) = other is HorizontalAlignElement && other.horizontal == horizontal
    override fun hashCode() = horizontal.hashCode()
    override fun toString() = "align($horizontal)"
}

class VerticalAlignElement(val alignment: Alignment.Vertical) : Modifier.Element {
    override fun equals(other: Any?) = other is VerticalAlignElement && other.alignment == alignment
    override fun hashCode() = alignment.hashCode()
    override fun toString() = "align($alignment)"
}

class BoxChildDataElement(val alignment: Alignment, val matchParentSize: Boolean) : Modifier.Element {
    override fun equals(other: Any?) =
        other is BoxChildDataElement && other.alignment == alignment && other.matchParentSize == matchParentSize
    override fun hashCode() = alignment.hashCode() * 31 + matchParentSize.hashCode()
    override fun toString() = if (matchParentSize) "matchParentSize" else "align($alignment)"
}

private fun checkWeight(weight: Float) {
    if (weight <= 0.0) throwIllegalArgumentException("invalid weight $weight; must be greater than zero")
}

/**
 * Offers only weight and align; Compose's RowScope also has alignBy and alignByBaseline.
 */
interface RowScope {
    fun Modifier.weight(weight: Float, fill: Boolean = true): Modifier {
        checkWeight(weight)
        return this.then(LayoutWeightElement(weight.coerceAtMost(Float.MAX_VALUE), fill))
    }

    fun Modifier.align(alignment: Alignment.Vertical): Modifier = this.then(VerticalAlignElement(alignment))
}

object RowScopeInstance : RowScope, layout.RowContentScope

interface ColumnScope {
    fun Modifier.weight(weight: Float, fill: Boolean = true): Modifier {
        checkWeight(weight)
        return this.then(LayoutWeightElement(weight.coerceAtMost(Float.MAX_VALUE), fill))
    }

    fun Modifier.align(alignment: Alignment.Horizontal): Modifier = this.then(HorizontalAlignElement(alignment))
}

object ColumnScopeInstance : ColumnScope

interface BoxScope {
    fun Modifier.align(alignment: Alignment): Modifier = this.then(BoxChildDataElement(alignment, false))
    fun Modifier.matchParentSize(): Modifier = this.then(BoxChildDataElement(Alignment.Center, true))
}

object BoxScopeInstance : BoxScope {
    /** Compiled-form call as written (no receiver): Modifier.matchParentSize() on the empty modifier. */
    fun matchParentSize(): Modifier = Modifier.then(BoxChildDataElement(Alignment.Center, true))

    /** Compiled-form call as written: align(modifier, alignment). */
    @JvmName("alignModifier")
    fun align(modifier: Modifier, alignment: Alignment): Modifier = modifier.then(BoxChildDataElement(alignment, false))
}

interface BoxWithConstraintsScope : BoxScope {
    val constraints: Constraints
    val minWidth: Dp
    val maxWidth: Dp
    val minHeight: Dp
    val maxHeight: Dp
}

/**
 * Holds whatever values it is given; BoxWithConstraints in this stub fills them from the screen
 * size, where Compose passes the measured incoming constraints.
 */
internal class BoxWithConstraintsScopeImpl(
    override val constraints: Constraints,
    override val minWidth: Dp,
    override val maxWidth: Dp,
    override val minHeight: Dp,
    override val maxHeight: Dp,
) : BoxWithConstraintsScope, c_2
