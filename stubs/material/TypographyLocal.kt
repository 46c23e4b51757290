// Stand-in for Material 3's LocalTypography under the invented holder material.TypographyLocal
// (ThemeAndCounterContent.java: `TypographyLocal.current`).
package material

import androidx.compose.material3.LocalTypography
import androidx.compose.runtime.ProvidableCompositionLocal

object TypographyLocal {
    @JvmField
    val current: ProvidableCompositionLocal<androidx.compose.material3.Typography> = LocalTypography
}
