// Stand-in for Compose's GraphicsLayerModifierKt under the name R8 gave it here
// (androidx.compose.ui.graphics.a_2): a = graphicsLayer(block), the block typed as the callers cast it.
// Forwards to Modifier.graphicsLayer.
package androidx.compose.ui.graphics

import androidx.compose.ui.Modifier

object a_2 {
    @JvmStatic
    fun a(modifier: Modifier, block: (Any?) -> Unit): Modifier = modifier.graphicsLayer { block(this) }
}
