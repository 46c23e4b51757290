// Stand-in for the composite-key-hash write that R8 outlined out of Compose's layout emitters
// (ComposeUiNode.SetCompositeKeyHash applied through the composer) under the invented holder
// pointer.KeyHashUpdates (ToolsPanelLambda.kt). Callers pass (hash, composer, hash, setter).
package pointer

import androidx.compose.runtime.Composer
import androidx.compose.ui.node.ComposeUiNode

object KeyHashUpdates {
    @JvmStatic
    fun applyKeyHash(hash: Int, composer: Composer, value: Int, setter: ComposeUiNode.(Int) -> Unit) {
        // Always writes the hash, unlike Compose's emitters, which skip the write when not
        // inserting and the remembered hash is unchanged.
        composer.updateRememberedValue(hash)
        composer.apply(value, setter)
    }
}
