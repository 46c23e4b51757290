package app.wallet

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * The graphics-layer block of TabRowContent's indicator (kind 1): moves the layer right by the
 * animated offset, a Dp turned into pixels with the layer's density.
 */
class AnimatedOffsetBlock(private val offset: State<*>, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(scope: Any?) {
        // This throws if the scope is not a GraphicsLayerScope.
        val layer = scope as GraphicsLayerScope
        // The value is scaled by the layer's density. For example, an offset of 8 at density 2
        // moves the layer 16 px.
        with(layer) { layer.translationX = (offset.value as Float).toPx() }
    }
}
