// Stand-in for Jetpack Compose's ComposeUiNode (androidx.compose.ui.node.ComposeUiNode): the node
// interface Layout emits, with the Companion's Constructor and property setters that compiled-form
// layouts pass to Composer.createNode and Updater.set. LayoutNode (LayoutNode.kt) implements it.
package androidx.compose.ui.node

import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy

interface ComposeUiNode {
    var measurePolicy: MeasurePolicy
    var compositionLocalMap: CompositionLocalMap
    var modifier: Modifier
    var compositeKeyHash: Int

    companion object {
        val Constructor: () -> ComposeUiNode = LayoutNode.Constructor
        val SetMeasurePolicy: ComposeUiNode.(MeasurePolicy) -> Unit = { this.measurePolicy = it }
        val SetResolvedCompositionLocals: ComposeUiNode.(CompositionLocalMap) -> Unit =
            { this.compositionLocalMap = it }
        val SetModifier: ComposeUiNode.(Modifier) -> Unit = { this.modifier = it }
        val SetCompositeKeyHash: ComposeUiNode.(Int) -> Unit = { this.compositeKeyHash = it }
    }
}
