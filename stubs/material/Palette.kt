// Stand-in for Material 3's ColorScheme under the invented name material.Palette (SessionFactory.kt):
// androidx.compose.material3.ColorScheme implements it. `mutedText` is onSurfaceVariant.
package material

interface Palette {
    val mutedText: Long get() = (this as androidx.compose.material3.ColorScheme).onSurfaceVariant
}
