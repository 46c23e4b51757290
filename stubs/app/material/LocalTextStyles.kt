// Stand-in for Material 3's LocalTypography under the invented holder app.material.LocalTextStyles
// (ListItemComposable.java: `LocalTextStyles.current`).
package app.material

import androidx.compose.material3.LocalTypography
import androidx.compose.runtime.ProvidableCompositionLocal

object LocalTextStyles {
    @JvmField
    val current: ProvidableCompositionLocal<androidx.compose.material3.Typography> = LocalTypography
}
