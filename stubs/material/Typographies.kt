// Stand-in for Material 3's LocalTypography under the invented holder material.Typographies (ProfileScreen.kt).
package material

import androidx.compose.material3.LocalTypography
import androidx.compose.runtime.ProvidableCompositionLocal

object Typographies {
    @JvmField
    val local: ProvidableCompositionLocal<androidx.compose.material3.Typography> = LocalTypography
}
