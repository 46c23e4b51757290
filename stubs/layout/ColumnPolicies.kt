// Stand-in for compose-foundation-layout's ColumnKt.columnMeasurePolicy under the invented holder
// layout.ColumnPolicies (SessionFactory.kt).
package layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy

object ColumnPolicies {
    @JvmStatic
    fun columnPolicy(
        verticalArrangement: Arrangement.Vertical, horizontalAlignment: Alignment.Horizontal, composer: Composer, changed: Int,
    ): MeasurePolicy = columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer, changed)
}
