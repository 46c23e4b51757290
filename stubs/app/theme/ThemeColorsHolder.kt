// Stand-in for compose-material3's RippleAlpha (androidx.compose.material.ripple) under the name
// DispatchTask id 11 uses: the ripple alphas per interaction, with the theme default.
package app.theme

class ThemeColorsHolder(
    val draggedAlpha: Float,
    val focusedAlpha: Float,
    val hoveredAlpha: Float,
    val pressedAlpha: Float,
) {
    companion object {
        @JvmField
        val DEFAULT = ThemeColorsHolder(draggedAlpha = 0.16f, focusedAlpha = 0.1f, hoveredAlpha = 0.08f, pressedAlpha = 0.1f)
    }
}
