// Stand-in for Compose's VectorKt under the name R8 gave it here (z0.G_2): a = DefaultFillType.
package z0

import androidx.compose.ui.graphics.vector.DefaultFillType

object G_2 {
    val a = DefaultFillType
}
