// Stand-in for compose-ui's Composer.materializeModifier under the invented holder modifiers.ModifierMaterializer (ToolsPanelLambda.kt).
package modifiers

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier

object ModifierMaterializer {
    @JvmStatic
    fun materialize(composer: Composer, modifier: Modifier): Modifier = composer.materializeModifier(modifier)
}
