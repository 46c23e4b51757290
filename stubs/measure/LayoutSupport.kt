// Stand-in for the composite-key-hash write that R8 outlined out of Compose's layout emitters
// (ComposeUiNode.SetCompositeKeyHash applied through the composer) under the invented holder
// measure.LayoutSupport (ProfileScreen.kt). Callers pass (hash, composer, hash, setter).
package measure

import androidx.compose.runtime.Composer
import androidx.compose.ui.node.ComposeUiNode

object LayoutSupport {
    @JvmStatic
    fun updateKeyHash(hash: Int, composer: Composer, value: Int, setter: ComposeUiNode.(Int) -> Unit) {
        // Always writes the hash, unlike Compose's emitters, which skip the write when not
        // inserting and the remembered hash is unchanged.
        composer.updateRememberedValue(hash)
        composer.apply(value, setter)
    }
}
