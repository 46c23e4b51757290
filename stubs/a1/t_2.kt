// Stand-in for Compose's FontWeight.Companion under the name R8 gave it here (a1.t_2):
// Z = Normal, d0 = SemiBold, e0 = Bold (med: R8 letters by declaration order).
package a1

import androidx.compose.ui.text.font.FontWeight

object t_2 {
    @JvmField val Z: FontWeight = FontWeight.Normal
    @JvmField val d0: FontWeight = FontWeight.SemiBold
    @JvmField val e0: FontWeight = FontWeight.Bold
}
