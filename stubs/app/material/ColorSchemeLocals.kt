// Stand-in for Material 3's LocalColorScheme under the invented holder app.material.ColorSchemeLocals
// (BuybackAllocationContent.kt).
package app.material

import androidx.compose.material3.LocalColorScheme
import androidx.compose.runtime.ProvidableCompositionLocal

object ColorSchemeLocals {
    @JvmField
    val LOCAL: ProvidableCompositionLocal<androidx.compose.material3.ColorScheme> = LocalColorScheme
}
