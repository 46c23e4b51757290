// Stand-in for compose-ui-unit's Density under the invented name units.ScreenDensity (SessionFactory.kt,
// which calls fontScale() as a method): the real-named Density implementations implement it.
package units

import androidx.compose.ui.unit.Density

interface ScreenDensity : Density {
    fun fontScale(): Float = fontScale
}
