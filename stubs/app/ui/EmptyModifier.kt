// Stand-in for compose-ui's Modifier (the empty Modifier companion) under the invented name
// app.ui.EmptyModifier (BuybackAllocationContent.kt).
package app.ui

import androidx.compose.ui.Modifier

object EmptyModifier {
    @JvmField
    val INSTANCE: Modifier = Modifier
}
