// Stand-in for Material 3's ColorScheme under the invented name app.material.ColorPalette
// (PagerContentLambda.kt): androidx.compose.material3.ColorScheme implements it.
// outlineColor = outlineVariant (med), surfaceColor = surface.
package app.material

interface ColorPalette {
    val outlineColor: Long get() = (this as androidx.compose.material3.ColorScheme).outlineVariant
    val surfaceColor: Long get() = (this as androidx.compose.material3.ColorScheme).surface
}
