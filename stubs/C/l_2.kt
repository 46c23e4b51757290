// Stand-in for the restart lambda of Compose foundation's LazyListItemProviderImpl.Item under the
// name R8 gave it here (C.l_2(provider, index, key, $changed)): recomposing the item calls Item again.
package C

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class l_2(
    private val provider: D.O_2,
    private val index: Int,
    private val key: Any?,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        provider.d(index, key, composer as a0.r_2, updateChangedFlags(changed or 1))
    }
}
