// Stand-in for compose-foundation-layout's ColumnKt.columnMeasurePolicy under the invented holder
// app.layout.ColumnPolicies (BuybackAllocationContent.kt).
package app.layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy

object ColumnPolicies {
    @JvmStatic
    fun columnMeasurePolicy(
        verticalArrangement: Arrangement.Vertical, horizontalAlignment: Alignment.Horizontal, composer: Composer, changed: Int,
    ): MeasurePolicy = androidx.compose.foundation.layout.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer, changed)
}
