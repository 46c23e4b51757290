// Stand-in for Material 3's LocalColorScheme under the invented holder app.material.ThemeLocals
// (PagerContentLambda.kt).
package app.material

import androidx.compose.material3.LocalColorScheme
import androidx.compose.runtime.ProvidableCompositionLocal

object ThemeLocals {
    @JvmField
    val colorScheme: ProvidableCompositionLocal<androidx.compose.material3.ColorScheme> = LocalColorScheme
}
