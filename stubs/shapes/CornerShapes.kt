// Stand-in for compose-foundation's RoundedCornerShape under the invented holder shapes.CornerShapes
// (SessionFactory.kt: `rounded(16)`); the Int is taken as the corner size in dp (med: the real Int
// overload is a percentage).
package shapes

import androidx.compose.foundation.shape.RoundedCornerShape

object CornerShapes {
    @JvmStatic
    fun rounded(size: Int): RoundedCornerShape = RoundedCornerShape(size.toFloat())
}
