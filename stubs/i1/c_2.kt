// Stand-in for Compose's ConstraintsKt under the name R8 gave it here (i1.c_2): b(minWidth, minHeight,
// $default) = Constraints$default (a set bit keeps that bound's default: 1 minWidth, 2 maxWidth,
// 4 minHeight, 8 maxHeight); d(constraints, size) = constrain(IntSize), sizes packed as IntSize.
package i1

import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.constrainWidth

object c_2 {
    @JvmStatic
    fun b(minWidth: Int, minHeight: Int, default: Int): Constraints =
        Constraints(if (default and 1 != 0) 0 else minWidth, Constraints.Infinity, if (default and 4 != 0) 0 else minHeight, Constraints.Infinity)

    @JvmStatic
    fun d(constraints: Constraints, size: Long): Long {
        val s = IntSize(size)
        return IntSize(constraints.constrainWidth(s.width), constraints.constrainHeight(s.height)).packedValue
    }
}
