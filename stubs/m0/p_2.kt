// Stand-in for Compose's Modifier.Companion under the name R8 gave it here (m0.p_2): e = the empty Modifier.
package m0

import androidx.compose.ui.Modifier

object p_2 {
    @JvmField
    val e: Modifier = Modifier
}
