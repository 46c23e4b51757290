// Stand-in for Material 3's LocalTypography under the invented holder material.TypographyLocals (ToolsPanelLambda.kt).
package material

import androidx.compose.material3.LocalTypography
import androidx.compose.runtime.ProvidableCompositionLocal

object TypographyLocals {
    @JvmField
    val typography: ProvidableCompositionLocal<androidx.compose.material3.Typography> = LocalTypography
}
