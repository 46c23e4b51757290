// Stand-in for compose-foundation's RoundedCornerShape under the invented holder app.shapes.Shapes
// (PagerContentLambda.kt: `rounded(24)`); the Int is taken as the corner size in dp (med: the real Int
// overload is a percentage).
package app.shapes

import androidx.compose.foundation.shape.RoundedCornerShape

object Shapes {
    @JvmStatic
    fun rounded(size: Int): RoundedCornerShape = RoundedCornerShape(size.toFloat())
}
