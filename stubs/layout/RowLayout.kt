// Stand-in for compose-foundation-layout's RowKt.rowMeasurePolicy under the invented holder
// layout.RowLayout (ProfileScreen.kt).
package layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy

object RowLayout {
    @JvmStatic
    fun measurePolicy(
        horizontalArrangement: Arrangement.Horizontal, verticalAlignment: Alignment.Vertical, composer: Composer, changed: Int,
    ): MeasurePolicy = rowMeasurePolicy(horizontalArrangement, verticalAlignment, composer, changed)
}
