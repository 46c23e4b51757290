// Stand-in for Material 3's ColorScheme under the invented name material.ColorScheme (ProfileScreen.kt):
// androidx.compose.material3.ColorScheme implements it. The role the code reads as `muted` is
// onSurfaceVariant (the secondary text colour).
package material

interface ColorScheme {
    val muted: Long get() = (this as androidx.compose.material3.ColorScheme).onSurfaceVariant
}
