// Stand-in for Material 3's LocalTypography under the invented holder material.TypeScaleLocal (SessionFactory.kt).
package material

import androidx.compose.material3.LocalTypography
import androidx.compose.runtime.ProvidableCompositionLocal

object TypeScaleLocal {
    @JvmField
    val current: ProvidableCompositionLocal<androidx.compose.material3.Typography> = LocalTypography
}
