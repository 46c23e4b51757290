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
}
