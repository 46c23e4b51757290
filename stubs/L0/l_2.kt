// Stand-in for Compose's ComposeUiNode.Companion under the name R8 gave it here (L0.l_2): the node
// constructor and property setters that compiled layouts pass to Composer.createNode and
// Updater.set. Each field is the real-named stand-in's own (androidx.compose.ui.node.ComposeUiNode).
package L0

import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode

object l_2 {
    /** ComposeUiNode.Constructor. */
    @JvmField val b: k_2 = ComposeUiNode.Constructor

    /** ComposeUiNode.SetModifier. */
    @JvmField val d: ComposeUiNode.(Modifier) -> Unit = ComposeUiNode.SetModifier

    /** ComposeUiNode.SetResolvedCompositionLocals. */
    @JvmField val e: ComposeUiNode.(CompositionLocalMap) -> Unit = ComposeUiNode.SetResolvedCompositionLocals

    /** ComposeUiNode.SetMeasurePolicy. */
    @JvmField val f: ComposeUiNode.(MeasurePolicy) -> Unit = ComposeUiNode.SetMeasurePolicy

    /** ComposeUiNode.SetCompositeKeyHash. */
    @JvmField val g: j_2 = ComposeUiNode.SetCompositeKeyHash
}
