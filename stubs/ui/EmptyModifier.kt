// Stand-in for compose-ui's Modifier (the empty Modifier companion) under the invented name
// ui.EmptyModifier (ProfileScreen.kt).
package ui

import androidx.compose.ui.Modifier

object EmptyModifier {
    @JvmField
    val INSTANCE: Modifier = Modifier
}
