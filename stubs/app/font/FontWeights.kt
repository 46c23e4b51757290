// Stand-in for compose-ui-text's FontWeight constants under the invented holder app.font.FontWeights
// (BuybackAllocationContent.kt): EMPHASIS = FontWeight.SemiBold (med).
package app.font

import androidx.compose.ui.text.font.FontWeight

object FontWeights {
    @JvmField
    val EMPHASIS: FontWeight = FontWeight.SemiBold
}
