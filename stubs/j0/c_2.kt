// Stand-in for Compose's SaveableStateHolder under the name R8 gave it here (j0.c_2): a =
// SaveableStateProvider(key, content, composer, $changed), f = removeState(key); forwards to
// androidx.compose.runtime.saveable.SaveableStateHolder.
package j0

import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.SaveableStateHolder

interface c_2 : SaveableStateHolder {
    fun a(key: Any, content: (Composer, Int) -> Any?, composer: Composer, changed: Int) = SaveableStateProvider(key, content, composer, changed)

    fun f(key: Any) = removeState(key)
}
