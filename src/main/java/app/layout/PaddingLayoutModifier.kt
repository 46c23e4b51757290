/*
 * Pads measured content in three steps. The child is measured with constraints offset by the
 * negated horizontal and vertical padding totals, the layout adds those totals back within the
 * incoming constraints, and the child is placed at the left and top padding. The padding comes
 * from lastPadding, which starts as paddingValues alone and is replaced by updateLocals with
 * paddingValues merged with the ancestors' insets, so outer insets apply only once updateLocals
 * has run. Equality and hashing depend on paddingValues alone.
 */
package app.layout

import androidx.compose.runtime.MutableState
import layoutnodes.LayoutNodeModifier
import layoutnodes.MeasurableNode
import layoutnodes.MeasureContext
import layoutnodes.MeasureOutcome
import layoutnodes.PlaceableNode
import locals.LocalConsumer
import locals.LocalReadScope
import modifiers.ModifierElement
import snapshot.States
import units.ConstraintMath

/** Layout modifier that pads its content by [paddingValues], combined with the insets read from its ancestors. */
public class PaddingLayoutModifier(public val paddingValues: Insets) : LayoutNodeModifier, LocalConsumer, ModifierElement {
    /**
     * Both states start as paddingValues and hold whatever updateLocals last wrote.
     */
    public val lastPadding: MutableState<Any?>
    public val lastDensityPadding: MutableState<Any?>
    init {
        lastPadding = (States.mutableValueOf((paddingValues)))
        lastDensityPadding = (States.mutableValueOf((paddingValues)))
    }

    public override fun equals(other: Any?): Boolean {
        if ((this === other)) { return true
        }
        val otherModifier: Any? = other
        if ((otherModifier !is PaddingLayoutModifier)) { return false
        }
        return (otherModifier.paddingValues == paddingValues)
    }

    public override fun measureLayout(measureScope: MeasureContext, measurable: MeasurableNode, constraints: Long): MeasureOutcome {
        val left: Int = ((lastPadding.value as Insets)).left(measureScope, measureScope.layoutDirection)
        val top: Int = ((lastPadding.value as Insets)).top(measureScope)
        val right: Int = ((lastPadding.value as Insets)).right(measureScope, measureScope.layoutDirection)
        val bottom: Int = ((lastPadding.value as Insets)).bottom(measureScope)
        // Left and right are resolved with the scope's layout direction, so their sum is the
        // horizontal total either way.
        val horizontal: Int = right + left
        val vertical: Int = bottom + top
        val placeable: PlaceableNode = (measurable.measureWith((ConstraintMath.offset(-horizontal, -vertical, constraints))))
        // The layout adds the padding back and clamps it to the incoming constraints. A child of
        // 84 by 42, with 8 on each side and 4 at top and bottom, gives 100 by 50 when that fits.
        val width: Int = (ConstraintMath.constrainWidth((placeable.width + horizontal), constraints))
        val height: Int = (ConstraintMath.constrainHeight((placeable.height + vertical), constraints))
        // The child is placed at the left and top padding inside the padded box.
        return measureScope.layout(width, height, emptyMap(), OffsetPlacer(placeable, left, top, 0))
    }

    public override fun updateLocals(scope: LocalReadScope) {
        // With no value for the local, outerPadding is null and is passed on as is.
        val outerPadding: Insets? = (scope.current((ScreenViewModel.localInsets)) as Insets?)
        lastPadding.value = (ConnectionContentProvider(paddingValues, outerPadding))
        lastDensityPadding.value = (StateHolder(outerPadding, paddingValues))
    }

    public override fun hashCode(): Int { return paddingValues.hashCode() }
}
