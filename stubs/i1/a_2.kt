// Stand-in for an R8-merged facade (i1.a_2) as far as the UI files call Compose through it:
// G(Int) = TextUnitKt.getSp (K `n.sp`), o(modifier, shape) = ClipKt.clip.
package i1

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.sp

object a_2 {
    @JvmStatic
    fun G(value: Int): Long = value.sp

    @JvmStatic
    fun o(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)

    /** z(minWidth, maxWidth, minHeight, maxHeight) = ConstraintsKt.Constraints. */
    @JvmStatic
    fun z(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): androidx.compose.ui.unit.Constraints =
        androidx.compose.ui.unit.Constraints(minWidth, maxWidth, minHeight, maxHeight)
}
