// Stand-in for Compose's FontWeight.Companion under the name R8 gave it here (a1.t_2): the same
// members as the code's FontWeight.Z/d0/e0/f0 (HomeScreens), so Z = Normal, d0 = Medium,
// e0 = SemiBold (HomeScreens pairs these letters with the regular, medium and semibold font files).
package a1

import androidx.compose.ui.text.font.FontWeight

object t_2 {
    @JvmField val Z: FontWeight = FontWeight.Z
    @JvmField val d0: FontWeight = FontWeight.d0
    @JvmField val e0: FontWeight = FontWeight.e0
}
