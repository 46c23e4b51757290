// Stand-in for compose-ui's Alignment constants under the invented holder app.ui.Alignments
// (BuybackAllocationContent.kt).
package app.ui

import androidx.compose.ui.Alignment

object Alignments {
    @JvmField
    val CENTER_VERTICALLY: Alignment.Vertical = Alignment.CenterVertically

    @JvmField
    val START: Alignment.Horizontal = Alignment.Start
}
