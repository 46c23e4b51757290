/*
 * Graphics-layer block: shadow elevation is density × scale × 0.04 (density 2 and scale 10 give
 * 0.8), and both axes always shrink to 0.95.
 */
package app.wallet

import androidx.compose.ui.graphics.GraphicsLayerScope

class PressScaleEffect(
    private val scale: Float,
) : (Any) -> Any {
    override fun invoke(p1: Any): Any {
        val layer = p1 as GraphicsLayerScope
        val scale = this.scale
        layer.shadowElevation = layer.density * scale * 0.04f
        layer.scaleX = 0.95f
        layer.scaleY = 0.95f
        return Unit
    }
}
