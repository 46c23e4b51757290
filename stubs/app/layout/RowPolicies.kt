// Stand-in for compose-foundation-layout's RowKt.rowMeasurePolicy under the invented holder
// app.layout.RowPolicies (BuybackAllocationContent.kt).
package app.layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy

object RowPolicies {
    @JvmStatic
    fun rowMeasurePolicy(
        horizontalArrangement: Arrangement.Horizontal, verticalAlignment: Alignment.Vertical, composer: Composer, changed: Int,
    ): MeasurePolicy = androidx.compose.foundation.layout.rowMeasurePolicy(horizontalArrangement, verticalAlignment, composer, changed)
}
