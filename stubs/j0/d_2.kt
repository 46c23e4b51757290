// Stand-in for Compose's SaveableStateHolderImpl under the name R8 gave it here (j0.d_2): built by
// its Saver's restore step from the saved states (d_2(map)); `X` = parentSaveableStateRegistry.
// Forwards to androidx.compose.runtime.saveable.SaveableStateHolderImpl.
package j0

import androidx.compose.runtime.saveable.SaveableStateHolderImpl

/**
 * X never reaches the wrapped holder's parentSaveableStateRegistry.
 */
@Suppress("UNCHECKED_CAST")
class d_2 private constructor(
    private val holder: SaveableStateHolderImpl,
) : c_2 by holder {
    constructor(savedStates: Map<*, *>) : this(
        SaveableStateHolderImpl(
            savedStates.entries.associateTo(LinkedHashMap<Any, Map<String, List<Any?>>>()) {
                it.key as Any to it.value as Map<String, List<Any?>>
            },
        ),
    )

    /** The registry of the enclosing composition; null when there is none. */
    @JvmField
    var X: f_2? = null
}
