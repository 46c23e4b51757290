// Stand-in for compose-ui's Alignment constants under the invented holder ui.Alignments (ProfileScreen.kt).
package ui

import androidx.compose.ui.Alignment

object Alignments {
    @JvmField
    val horizontalStart: Alignment.Horizontal = Alignment.Start

    @JvmField
    val verticalCenter: Alignment.Vertical = Alignment.CenterVertically
}
