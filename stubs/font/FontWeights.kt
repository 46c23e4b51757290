// Stand-in for compose-ui-text's FontWeight constants under the invented holder font.FontWeights
// (ProfileScreen.kt): emphasized = FontWeight.SemiBold (med), regular = FontWeight.Normal.
package font

import androidx.compose.ui.text.font.FontWeight

object FontWeights {
    @JvmField
    val emphasized: FontWeight = FontWeight.SemiBold

    @JvmField
    val regular: FontWeight = FontWeight.Normal
}
