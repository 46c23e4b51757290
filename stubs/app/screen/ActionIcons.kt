// Stand-in for compose-material3's ripple node colour lookup (currentValueOf(LocalRippleConfiguration)
// in androidx.compose.material3) under the name DispatchTask id 11 uses: an attached node reads the
// ripple alphas provided at its position, falling back to the theme default.
package app.screen

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import app.compose.ComposeHost
import app.node.ViewHelpers
import app.theme.ThemeColorsHolder

object ActionIcons {
    val LocalRippleAlpha: ProvidableCompositionLocal<ThemeColorsHolder> = staticCompositionLocalOf { ThemeColorsHolder.DEFAULT }

    fun resolveColors(host: ComposeHost): ThemeColorsHolder = ViewHelpers.currentValueOf(host, LocalRippleAlpha)
}
