// Stand-in for Material 3's LocalColorScheme under the invented holder material.PaletteLocal (SessionFactory.kt).
package material

import androidx.compose.material3.LocalColorScheme
import androidx.compose.runtime.ProvidableCompositionLocal

object PaletteLocal {
    @JvmField
    val current: ProvidableCompositionLocal<androidx.compose.material3.ColorScheme> = LocalColorScheme
}
