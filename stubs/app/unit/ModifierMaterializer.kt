// Stand-in for compose-ui's Composer.materializeModifier under the invented holder
// app.unit.ModifierMaterializer (BuybackAllocationContent.kt).
package app.unit

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier

object ModifierMaterializer {
    @JvmStatic
    fun materialize(composer: Composer, modifier: Modifier): Modifier = composer.materializeModifier(modifier)
}
