// Stand-in for Material 3's ColorScheme under the invented name app.material.ColorSchemeValues
// (BuybackAllocationContent.kt): androidx.compose.material3.ColorScheme implements it.
// mutedColor = onSurfaceVariant; trackColor = surfaceVariant (med: the progress track).
package app.material

interface ColorSchemeValues {
    val mutedColor: Long get() = (this as androidx.compose.material3.ColorScheme).onSurfaceVariant
    val trackColor: Long get() = (this as androidx.compose.material3.ColorScheme).surfaceVariant
}
