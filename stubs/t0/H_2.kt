// Stand-in for Compose's RectangleShapeKt under the name R8 gave it here (t0.H_2): a = RectangleShape.
package t0

import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

object H_2 {
    @JvmField
    val a: Shape = RectangleShape
}
