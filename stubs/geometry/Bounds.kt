// Stand-in for Compose's Rect under the invented name geometry.Bounds (CommonHelpers.kt, where it is
// translated by a packed Offset): androidx.compose.ui.geometry.Rect implements it.
package geometry

interface Bounds {
    fun translate(offset: Long): Bounds
}
