// Stand-in for Material 3's ColorScheme under the invented name material.ColorPalette (ToolsPanelLambda.kt):
// androidx.compose.material3.ColorScheme implements it. The roles are read under their real names.
package material

interface ColorPalette {
    val primary: Long
    val onSurface: Long
    val onSurfaceVariant: Long
}
