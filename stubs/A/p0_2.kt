// Stand-in for Compose foundation-layout's RowKt under the name R8 gave it here (A.p0_2):
// a = rowMeasurePolicy(horizontalArrangement, verticalAlignment, composer, $changed).
package A

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy

object p0_2 {
    @JvmStatic
    fun a(horizontalArrangement: Arrangement.Horizontal, verticalAlignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicy =
        rowMeasurePolicy(horizontalArrangement, verticalAlignment, composer, changed)
}
