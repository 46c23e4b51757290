// Stand-in for Compose's GraphicsLayerScope under the name R8 gave it here (t0.I_2): f = set scaleX,
// g = set scaleY (R8 letters read from a press-scale lambda that sets both to one value; med);
// s = read scaleX, b = set alpha, q = set translationY (FeedUpdater's pager depth layer: scale, alpha, drag offset; q med).
// Forwards to androidx.compose.ui.graphics.GraphicsLayerScope.
package t0

import androidx.compose.ui.graphics.GraphicsLayerScope

interface I_2 : GraphicsLayerScope {
    fun f(value: Float) {
        scaleX = value
    }

    fun g(value: Float) {
        scaleY = value
    }

    val s: Float
        get() = scaleX

    fun b(value: Float) {
        alpha = value
    }

    fun q(value: Float) {
        translationY = value
    }
}
