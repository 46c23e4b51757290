// Stand-in for Material 3's ColorSchemeKt facade under the name R8 gave it here (W.e0_2):
// a = LocalColorScheme; c(scheme, token) = fromToken, where R8 unboxed the ColorSchemeKeyTokens enum
// to its ordinal + 1 (35 = Surface), so the token is shifted back to the ordinal fromToken takes.
package W

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.fromToken

object e0_2 {
    /** LocalColorScheme (a StaticProvidableCompositionLocal, so an a0.Y0_2, the type Java declares). */
    @JvmField val a: a0.Y0_2<ColorScheme> = LocalColorScheme as a0.Y0_2<ColorScheme>

    @JvmStatic
    fun c(colorScheme: c0_2, token: Int): Long = fromToken(colorScheme as ColorScheme, token - 1)
}
