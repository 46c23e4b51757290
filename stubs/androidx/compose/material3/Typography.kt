// Stand-in for Material 3's Typography, Shapes, MaterialTheme and the content locals
// (androidx.compose.material3: Typography, LocalTypography, Shapes, MaterialTheme, LocalContentColor,
// LocalTextStyle, ProvideTextStyle). Type scale sizes are Material's baseline ones.
@file:JvmName("TypographyKt")

package androidx.compose.material3

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Holds the theme's type scale and corner shapes in static composition locals, which the
 * MaterialTheme getters and their composer-taking forms read, while MaterialTheme provides the
 * values that replace them.
 */
private fun style(size: Int, line: Int, weight: FontWeight = FontWeight.Normal) =
    TextStyle(fontSize = size.sp, lineHeight = line.sp, fontWeight = weight)

/**
 * Baseline styles here set only size, line height and weight; Material's baseline ones also set
 * letter spacing.
 */
class Typography(
    val displayLarge: TextStyle = style(57, 64),
    val displayMedium: TextStyle = style(45, 52),
    val displaySmall: TextStyle = style(36, 44),
    val headlineLarge: TextStyle = style(32, 40),
    val headlineMedium: TextStyle = style(28, 36),
    val headlineSmall: TextStyle = style(24, 32),
    val titleLarge: TextStyle = style(22, 28),
    val titleMedium: TextStyle = style(16, 24, FontWeight.Medium),
    val titleSmall: TextStyle = style(14, 20, FontWeight.Medium),
    override val bodyLarge: TextStyle = style(16, 24),
    val bodyMedium: TextStyle = style(14, 20),
    val bodySmall: TextStyle = style(12, 16),
    val labelLarge: TextStyle = style(14, 20, FontWeight.Medium),
    val labelMedium: TextStyle = style(12, 16, FontWeight.Medium),
    val labelSmall: TextStyle = style(11, 16, FontWeight.Medium),
) :
    // Invented names the app's files give Typography (stubs/material, stubs/app/material); Java reads their fields.
    app.material.TextStyles(bodyMedium, bodyMedium), W.L3_2, material.Typography,
    app.material.TypographyStyles {
    /** The style the app's files read as `caption` (material.Typography, material.TypeScale). */
    override val caption: TextStyle get() = bodySmall
}

val LocalTypography: ProvidableCompositionLocal<Typography> = staticCompositionLocalOf { Typography() }

/**
 * These corner sizes are Float pixels, unlike Material, whose defaults are in dp.
 */
class Shapes(
    val extraSmall: CornerBasedShape = RoundedCornerShape(4f),
    val small: CornerBasedShape = RoundedCornerShape(8f),
    val medium: CornerBasedShape = RoundedCornerShape(12f),
    val large: CornerBasedShape = RoundedCornerShape(16f),
    val extraLarge: CornerBasedShape = RoundedCornerShape(28f),
)

val LocalShapes: ProvidableCompositionLocal<Shapes> = staticCompositionLocalOf { Shapes() }

val LocalContentColor: ProvidableCompositionLocal<Color> = compositionLocalOf { (0xFF000000L and 0xFFFFFFFFL) shl 32 }

val LocalTextStyle: ProvidableCompositionLocal<TextStyle> = compositionLocalOf { TextStyle.Default }

@Composable
fun ProvideTextStyle(value: TextStyle, content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalTextStyle provides LocalTextStyle.current.merge(value), content = content)
}

object MaterialTheme {
    val colorScheme: ColorScheme
        @Composable get() = LocalColorScheme.current

    val typography: Typography
        @Composable get() = LocalTypography.current

    val shapes: Shapes
        @Composable get() = LocalShapes.current

    /** Compiled-form getter as the callers write it: only the composer. */
    fun getColorScheme(composer: Composer): ColorScheme = composer.consume(LocalColorScheme)

    fun getColorScheme(composer: Composer, changed: Int): ColorScheme = composer.consume(LocalColorScheme)

    /** Compiled-form getter as the callers write it: only the composer. */
    fun getTypography(composer: Composer): Typography = composer.consume(LocalTypography)

    fun getTypography(composer: Composer, changed: Int): Typography = composer.consume(LocalTypography)
}

@Composable
fun MaterialTheme(
    colorScheme: ColorScheme = MaterialTheme.colorScheme,
    shapes: Shapes = MaterialTheme.shapes,
    typography: Typography = MaterialTheme.typography,
    content: @Composable () -> Unit,
) {
    // Unlike Material, which leaves LocalContentColor alone and wraps content in
    // ProvideTextStyle(typography.bodyLarge), this stub sets the content color to onSurface and
    // provides no text style.
    CompositionLocalProvider(
        LocalColorScheme provides colorScheme,
        LocalShapes provides shapes,
        LocalTypography provides typography,
        LocalContentColor provides colorScheme.onSurface,
        content = content,
    )
}
