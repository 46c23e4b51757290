// Stand-in for Jetpack Compose's VectorPainter and rememberVectorPainter
// (androidx.compose.ui.graphics.vector).
@file:JvmName("VectorPainterKt")

package androidx.compose.ui.graphics.vector

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter

class VectorPainter(val imageVector: ImageVector) : Painter() {
    override val description: String get() = imageVector.name
}

/**
 * Unlike Compose's, this makes a new painter every call, remembering nothing.
 */
@Composable
fun rememberVectorPainter(image: ImageVector): VectorPainter = VectorPainter(image)
