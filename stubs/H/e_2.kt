// Stand-in for Compose foundation's RoundedCornerShapeKt under the name R8 gave it here (H.e_2):
// a(Float) = RoundedCornerShape(size: Dp), a(Int) = RoundedCornerShape(percent).
package H

import androidx.compose.foundation.shape.RoundedCornerShape

object e_2 {
    /**
     * A Float selects Compose's pixel overload, not Dp, so there is no density scaling.
     */
    @JvmStatic
    fun a(size: Float): RoundedCornerShape = RoundedCornerShape(size)

    @JvmStatic
    fun a(percent: Int): RoundedCornerShape = RoundedCornerShape(percent)
}
