// Stand-in for compose-ui-text's FontWeight constants under the invented holder fonts.FontWeights (SessionFactory.kt).
package fonts

import androidx.compose.ui.text.font.FontWeight

object FontWeights {
    @JvmField
    val bold: FontWeight = FontWeight.Bold

    @JvmField
    val semiBold: FontWeight = FontWeight.SemiBold
}
