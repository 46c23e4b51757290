// Stand-in for compose-foundation-layout's RowScope.weight(1f) (a LayoutWeightElement(1f, fill = true))
// under the invented holder layout.WeightModifiers (SessionFactory.kt: `fillRemaining()`) (med).
package layout

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.Modifier

object WeightModifiers {
    @JvmStatic
    fun fillRemaining(): Modifier = Modifier.then(LayoutWeightElement(1f, true))
}
