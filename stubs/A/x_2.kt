// Stand-in for Compose foundation-layout's ColumnKt under the name R8 gave it here (A.x_2):
// a = columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer, $changed).
package A

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment

object x_2 {
    @JvmStatic
    fun a(verticalArrangement: Arrangement.Vertical, horizontalAlignment: Alignment.Horizontal, composer: Composer, changed: Int): androidx.compose.ui.layout.MeasurePolicy =
        columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer, changed) as androidx.compose.ui.layout.MeasurePolicy
}
