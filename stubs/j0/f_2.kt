// Stand-in for Compose's SaveableStateRegistry under the name R8 gave it here (j0.f_2): b(value) =
// canBeSaved(value). androidx.compose.runtime.saveable.SaveableStateRegistryImpl implements it.
package j0

import androidx.compose.runtime.saveable.SaveableStateRegistry

interface f_2 : SaveableStateRegistry {
    fun b(value: Any?): Boolean = canBeSaved(value as Any)
}
