// Stand-in for Jetpack Compose's saveable state (androidx.compose.runtime.saveable: rememberSaveable,
// Saver, SaveableStateRegistry, LocalSaveableStateRegistry, SaveableStateHolder,
// SaveableStateHolderImpl, rememberSaveableStateHolder). There is no saved-instance-state here:
// rememberSaveable remembers like remember, and a SaveableStateHolder keeps each key's content in its
// own group so switching between keys gives each its own remembered state (what the app's router
// relies on); removeState forgets a key's saved values.
@file:JvmName("SaveableStateRegistryKt")

package androidx.compose.runtime.saveable

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf

interface SaverScope {
    fun canBeSaved(value: Any): Boolean
}

interface Saver<Original, Saveable : Any> {
    fun SaverScope.save(value: Original): Saveable?
    fun restore(value: Saveable): Original?
}

fun <Original, Saveable : Any> Saver(
    save: SaverScope.(value: Original) -> Saveable?,
    restore: (value: Saveable) -> Original?,
): Saver<Original, Saveable> = object : Saver<Original, Saveable> {
    override fun SaverScope.save(value: Original): Saveable? = save.invoke(this, value)
    override fun restore(value: Saveable): Original? = restore.invoke(value)
}

interface SaveableStateRegistry {
    fun canBeSaved(value: Any): Boolean
    fun consumeRestored(key: String): Any?
    fun registerProvider(key: String, valueProvider: () -> Any?): Entry
    fun performSave(): Map<String, List<Any?>>

    interface Entry {
        fun unregister()
    }
}

/** A registry that restores what it was given and saves what its providers give. */
class SaveableStateRegistryImpl(restored: Map<String, List<Any?>>?, private val canBeSaved: (Any) -> Boolean) : SaveableStateRegistry, j0.f_2 {
    private val restored = restored?.mapValues { it.value.toMutableList() }?.toMutableMap() ?: mutableMapOf()
    private val providers = mutableMapOf<String, MutableList<() -> Any?>>()

    override fun canBeSaved(value: Any): Boolean = canBeSaved.invoke(value)

    override fun consumeRestored(key: String): Any? {
        val list = restored[key] ?: return null
        // If a key maps to an empty list, removeAt throws IndexOutOfBoundsException here, while
        // Compose's registry returns null for it.
        val value = list.removeAt(0)
        if (list.isEmpty()) restored.remove(key)
        return value
    }

    override fun registerProvider(key: String, valueProvider: () -> Any?): SaveableStateRegistry.Entry {
        providers.getOrPut(key) { mutableListOf() }.add(valueProvider)
        return object : SaveableStateRegistry.Entry {
            override fun unregister() {
                providers[key]?.remove(valueProvider)
            }
        }
    }

    override fun performSave(): Map<String, List<Any?>> {
        val out = HashMap<String, List<Any?>>(restored)
        for ((key, list) in providers) out[key] = list.map { it() }
        return out
    }
}

fun SaveableStateRegistry(restoredValues: Map<String, List<Any?>>?, canBeSaved: (Any) -> Boolean): SaveableStateRegistry =
    SaveableStateRegistryImpl(restoredValues, canBeSaved)

val LocalSaveableStateRegistry: ProvidableCompositionLocal<SaveableStateRegistry?> = staticCompositionLocalOf { null }

/**
 * Ignores saver and key and never reads LocalSaveableStateRegistry, so unlike Compose nothing is
 * saved or restored; the value lasts only as long as a plain remember with these inputs.
 */
@Composable
fun <T : Any> rememberSaveable(vararg inputs: Any?, saver: Saver<T, out Any>? = null, key: String? = null, init: () -> T): T =
    remember(*inputs, calculation = init)

interface SaveableStateHolder {
    @Composable
    fun SaveableStateProvider(key: Any, content: @Composable () -> Unit)

    /** Compiled form as written: (key, content, composer, $changed). */
    fun SaveableStateProvider(key: Any, content: (Composer, Int) -> Any?, composer: Composer, changed: Int)

    fun removeState(key: Any)
}

class SaveableStateHolderImpl(
    private val savedStates: MutableMap<Any, Map<String, List<Any?>>> = mutableMapOf(),
) : j0.c_2 {
    private val removed = HashSet<Any>()

    /**
     * Only opens a movable group keyed by key. Unlike Compose, the content gets no per-key
     * LocalSaveableStateRegistry, and nothing is saved when the group leaves.
     */
    @Composable
    override fun SaveableStateProvider(key: Any, content: @Composable () -> Unit) {
        val composer = currentComposer
        composer.startMovableGroup(SAVEABLE_KEY, key)
        content()
        composer.endMovableGroup()
    }

    override fun SaveableStateProvider(key: Any, content: (Composer, Int) -> Any?, composer: Composer, changed: Int) {
        composer.startMovableGroup(SAVEABLE_KEY, key)
        content(composer, 0)
        composer.endMovableGroup()
    }

    override fun removeState(key: Any) {
        savedStates.remove(key)
        removed.add(key)
    }

    private companion object {
        const val SAVEABLE_KEY = -1_198_538_093
    }
}

@Composable
fun rememberSaveableStateHolder(): SaveableStateHolder = remember { SaveableStateHolderImpl() }
