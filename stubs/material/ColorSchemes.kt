// Stand-in for Material 3's LocalColorScheme under the invented holder material.ColorSchemes (ProfileScreen.kt).
package material

import androidx.compose.material3.LocalColorScheme
import androidx.compose.runtime.ProvidableCompositionLocal

object ColorSchemes {
    @JvmField
    val local: ProvidableCompositionLocal<androidx.compose.material3.ColorScheme> = LocalColorScheme
}
