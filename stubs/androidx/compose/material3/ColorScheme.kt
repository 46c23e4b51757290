// Stand-in for Material 3's theme (androidx.compose.material3: ColorScheme, lightColorScheme,
// darkColorScheme, LocalColorScheme, fromToken, Typography, LocalTypography, Shapes, MaterialTheme,
// LocalContentColor, LocalTextStyle). Colours are packed Longs (Color is a Long here) so compiled
// callers read `colorScheme.surface` as the Long they pass on; Java reads getSurface().
// The default colours are Material's baseline light scheme.
@file:JvmName("ColorSchemeKt")

package androidx.compose.material3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

class ColorScheme(
    override val primary: Color,
    val onPrimary: Color,
    val primaryContainer: Color,
    val onPrimaryContainer: Color,
    val inversePrimary: Color,
    val secondary: Color,
    val onSecondary: Color,
    val secondaryContainer: Color,
    val onSecondaryContainer: Color,
    val tertiary: Color,
    val onTertiary: Color,
    val tertiaryContainer: Color,
    val onTertiaryContainer: Color,
    val background: Color,
    val onBackground: Color,
    val surface: Color,
    override val onSurface: Color,
    val surfaceVariant: Color,
    override val onSurfaceVariant: Color,
    val surfaceTint: Color,
    val inverseSurface: Color,
    val inverseOnSurface: Color,
    val error: Color,
    val onError: Color,
    val errorContainer: Color,
    val onErrorContainer: Color,
    val outline: Color,
    val outlineVariant: Color,
    val scrim: Color,
    val surfaceBright: Color,
    val surfaceDim: Color,
    val surfaceContainer: Color,
    val surfaceContainerHigh: Color,
    val surfaceContainerHighest: Color,
    val surfaceContainerLow: Color,
    val surfaceContainerLowest: Color,
) : W.c0_2(primary, tertiary, background, surface, onSurface, onSurfaceVariant, error, outlineVariant), material.ColorScheme, material.ColorPalette, material.Palette,
    app.material.ColorSchemeValues, app.material.ColorPalette, graphics.ColorPalette {
    /** The TopAppBar default colours, built once per scheme (compiled callers fill it in). */
    var defaultTopAppBarColorsCached: TopAppBarColors? = null

    /** surfaceContainerHigh under R8's field name (declaration order), as HomeScreens.kt reads it. */
    val F: Color get() = surfaceContainerHigh

    /**
     * This copy takes only ten colour roles, and every other role is carried over unchanged,
     * whereas the library's copy accepts every role in the scheme.
     */
    fun copy(
        primary: Color = this.primary,
        onPrimary: Color = this.onPrimary,
        secondary: Color = this.secondary,
        background: Color = this.background,
        onBackground: Color = this.onBackground,
        surface: Color = this.surface,
        onSurface: Color = this.onSurface,
        onSurfaceVariant: Color = this.onSurfaceVariant,
        error: Color = this.error,
        outlineVariant: Color = this.outlineVariant,
    ): ColorScheme = ColorScheme(
        primary, onPrimary, primaryContainer, onPrimaryContainer, inversePrimary, secondary, onSecondary,
        secondaryContainer, onSecondaryContainer, tertiary, onTertiary, tertiaryContainer, onTertiaryContainer,
        background, onBackground, surface, onSurface, surfaceVariant, onSurfaceVariant, surfaceTint, inverseSurface,
        inverseOnSurface, error, onError, errorContainer, onErrorContainer, outline, outlineVariant, scrim,
        surfaceBright, surfaceDim, surfaceContainer, surfaceContainerHigh, surfaceContainerHighest,
        surfaceContainerLow, surfaceContainerLowest,
    )
}

private fun c(argb: Long): Color = (argb and 0xFFFFFFFFL) shl 32

fun lightColorScheme(
    primary: Color = c(0xFF6750A4), onPrimary: Color = c(0xFFFFFFFF), primaryContainer: Color = c(0xFFEADDFF),
    onPrimaryContainer: Color = c(0xFF21005D), inversePrimary: Color = c(0xFFD0BCFF), secondary: Color = c(0xFF625B71),
    onSecondary: Color = c(0xFFFFFFFF), secondaryContainer: Color = c(0xFFE8DEF8), onSecondaryContainer: Color = c(0xFF1D192B),
    tertiary: Color = c(0xFF7D5260), onTertiary: Color = c(0xFFFFFFFF), tertiaryContainer: Color = c(0xFFFFD8E4),
    onTertiaryContainer: Color = c(0xFF31111D), background: Color = c(0xFFFEF7FF), onBackground: Color = c(0xFF1D1B20),
    surface: Color = c(0xFFFEF7FF), onSurface: Color = c(0xFF1D1B20), surfaceVariant: Color = c(0xFFE7E0EC),
    onSurfaceVariant: Color = c(0xFF49454F), surfaceTint: Color = primary, inverseSurface: Color = c(0xFF322F35),
    inverseOnSurface: Color = c(0xFFF5EFF7), error: Color = c(0xFFB3261E), onError: Color = c(0xFFFFFFFF),
    errorContainer: Color = c(0xFFF9DEDC), onErrorContainer: Color = c(0xFF410E0B), outline: Color = c(0xFF79747E),
    outlineVariant: Color = c(0xFFCAC4D0), scrim: Color = c(0xFF000000), surfaceBright: Color = c(0xFFFEF7FF),
    surfaceContainer: Color = c(0xFFF3EDF7), surfaceContainerHigh: Color = c(0xFFECE6F0),
    surfaceContainerHighest: Color = c(0xFFE6E0E9), surfaceContainerLow: Color = c(0xFFF7F2FA),
    surfaceContainerLowest: Color = c(0xFFFFFFFF), surfaceDim: Color = c(0xFFDED8E1),
): ColorScheme = ColorScheme(
    primary, onPrimary, primaryContainer, onPrimaryContainer, inversePrimary, secondary, onSecondary,
    secondaryContainer, onSecondaryContainer, tertiary, onTertiary, tertiaryContainer, onTertiaryContainer,
    background, onBackground, surface, onSurface, surfaceVariant, onSurfaceVariant, surfaceTint, inverseSurface,
    inverseOnSurface, error, onError, errorContainer, onErrorContainer, outline, outlineVariant, scrim,
    surfaceBright, surfaceDim, surfaceContainer, surfaceContainerHigh, surfaceContainerHighest,
    surfaceContainerLow, surfaceContainerLowest,
)

fun darkColorScheme(
    primary: Color = c(0xFFD0BCFF), onPrimary: Color = c(0xFF381E72), primaryContainer: Color = c(0xFF4F378B),
    onPrimaryContainer: Color = c(0xFFEADDFF), inversePrimary: Color = c(0xFF6750A4), secondary: Color = c(0xFFCCC2DC),
    onSecondary: Color = c(0xFF332D41), secondaryContainer: Color = c(0xFF4A4458), onSecondaryContainer: Color = c(0xFFE8DEF8),
    tertiary: Color = c(0xFFEFB8C8), onTertiary: Color = c(0xFF492532), tertiaryContainer: Color = c(0xFF633B48),
    onTertiaryContainer: Color = c(0xFFFFD8E4), background: Color = c(0xFF141218), onBackground: Color = c(0xFFE6E0E9),
    surface: Color = c(0xFF141218), onSurface: Color = c(0xFFE6E0E9), surfaceVariant: Color = c(0xFF49454F),
    onSurfaceVariant: Color = c(0xFFCAC4D0), surfaceTint: Color = primary, inverseSurface: Color = c(0xFFE6E0E9),
    inverseOnSurface: Color = c(0xFF322F35), error: Color = c(0xFFF2B8B5), onError: Color = c(0xFF601410),
    errorContainer: Color = c(0xFF8C1D18), onErrorContainer: Color = c(0xFFF9DEDC), outline: Color = c(0xFF938F99),
    outlineVariant: Color = c(0xFF49454F), scrim: Color = c(0xFF000000), surfaceBright: Color = c(0xFF3B383E),
    surfaceContainer: Color = c(0xFF211F26), surfaceContainerHigh: Color = c(0xFF2B2930),
    surfaceContainerHighest: Color = c(0xFF36343B), surfaceContainerLow: Color = c(0xFF1D1B20),
    surfaceContainerLowest: Color = c(0xFF0F0D13), surfaceDim: Color = c(0xFF141218),
): ColorScheme = lightColorScheme(
    primary, onPrimary, primaryContainer, onPrimaryContainer, inversePrimary, secondary, onSecondary,
    secondaryContainer, onSecondaryContainer, tertiary, onTertiary, tertiaryContainer, onTertiaryContainer,
    background, onBackground, surface, onSurface, surfaceVariant, onSurfaceVariant, surfaceTint, inverseSurface,
    inverseOnSurface, error, onError, errorContainer, onErrorContainer, outline, outlineVariant, scrim,
    surfaceBright, surfaceContainer, surfaceContainerHigh, surfaceContainerHighest, surfaceContainerLow,
    surfaceContainerLowest, surfaceDim,
)

val LocalColorScheme: ProvidableCompositionLocal<ColorScheme> = staticCompositionLocalOf { lightColorScheme() }

/**
 * ColorSchemeKt.fromToken as the compiled callers use it: (scheme, token ordinal). The ordinals are
 * those of ColorSchemeKeyTokens (Background = 0 ... in the library's declaration order).
 */
fun fromToken(colorScheme: ColorScheme, value: Int): Color = with(colorScheme) {
    // Any ordinal not listed, for example 11, 12 or 15, yields the fixed value 16L here, whereas
    // the library's fromToken maps every token to a colour from the scheme.
    when (value) {
        0 -> background; 1 -> error; 2 -> errorContainer; 3 -> inverseOnSurface; 4 -> inversePrimary
        5 -> inverseSurface; 6 -> onBackground; 7 -> onError; 8 -> onErrorContainer; 9 -> onPrimary
        10 -> onPrimaryContainer; 13 -> onSecondary; 14 -> onSecondaryContainer; 17 -> onSurface
        18 -> onSurfaceVariant; 19 -> onTertiary; 20 -> onTertiaryContainer; 23 -> outline; 24 -> outlineVariant
        25 -> primary; 26 -> primaryContainer; 29 -> scrim; 30 -> secondary; 31 -> secondaryContainer
        34 -> surface; 35 -> surfaceBright; 36 -> surfaceContainer; 37 -> surfaceContainerHigh
        38 -> surfaceContainerHighest; 39 -> surfaceContainerLow; 40 -> surfaceContainerLowest; 41 -> surfaceDim
        42 -> surfaceTint; 43 -> surfaceVariant; 44 -> tertiary; 45 -> tertiaryContainer
        else -> 16L
    }
}
