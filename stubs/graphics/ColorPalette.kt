// Stand-in for Material 3's ColorScheme under the invented name graphics.ColorPalette (ListSectionContent.java:
// a field type; androidx.compose.material3.ColorScheme implements it), with Compose's Color.Black read
// as the static graphics.ColorPalette.black (ThemeAndCounterContent.java).
package graphics

import androidx.compose.ui.graphics.Black

interface ColorPalette {
    companion object {
        @JvmField
        val black: Long = Long.Black
    }
}
