// Stand-in for Compose's Modifier.Companion under the name m0.ModifierCompanion (INSTANCE = the empty Modifier).
package m0

import androidx.compose.ui.Modifier

object ModifierCompanion {
    @JvmField
    val INSTANCE: Modifier = Modifier
}
