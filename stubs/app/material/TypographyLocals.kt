// Stand-in for Material 3's LocalTypography under the invented holder app.material.TypographyLocals
// (BuybackAllocationContent.kt).
package app.material

import androidx.compose.material3.LocalTypography
import androidx.compose.runtime.ProvidableCompositionLocal

object TypographyLocals {
    @JvmField
    val LOCAL: ProvidableCompositionLocal<androidx.compose.material3.Typography> = LocalTypography
}
