// Stand-in for Jetpack Compose's graphics layer (androidx.compose.ui.graphics: GraphicsLayerScope,
// Modifier.graphicsLayer). The layer block is kept but never applied: nothing is drawn.
@file:JvmName("GraphicsLayerModifierKt")

package androidx.compose.ui.graphics

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density

interface GraphicsLayerScope : Density {
    var scaleX: Float
    var scaleY: Float
    var alpha: Float
    var translationX: Float
    var translationY: Float
    var shadowElevation: Float
    var rotationX: Float
    var rotationY: Float
    var rotationZ: Float
    var cameraDistance: Float
    var shape: Shape
    var clip: Boolean
}

internal class GraphicsLayerElement(val block: GraphicsLayerScope.() -> Unit) : Modifier.Element {
    override fun toString() = "graphicsLayer"
}

fun Modifier.graphicsLayer(block: GraphicsLayerScope.() -> Unit): Modifier = this.then(GraphicsLayerElement(block))

/**
 * Compose's overload takes more parameters, with shadowElevation sixth; here the sixth positional
 * argument is rotationZ, so positional calls bind differently.
 */
fun Modifier.graphicsLayer(
    scaleX: Float = 1f,
    scaleY: Float = 1f,
    alpha: Float = 1f,
    translationX: Float = 0f,
    translationY: Float = 0f,
    rotationZ: Float = 0f,
): Modifier = this.then(GraphicsLayerElement {
    this.scaleX = scaleX; this.scaleY = scaleY; this.alpha = alpha
    this.translationX = translationX; this.translationY = translationY; this.rotationZ = rotationZ
})
