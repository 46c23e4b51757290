// Stand-in for Jetpack Compose's runtime Composer (androidx.compose.runtime.Composer): the interface
// that compiled-form composables call (groups, remembered slots, change checks, node emission,
// composition locals). ComposerImpl (ComposerImpl.kt) is the one implementation; it always executes
// bodies (shouldExecute returns true) and keeps remembered values per group across recompositions.
package androidx.compose.runtime

import kotlin.coroutines.CoroutineContext

interface Composer {
    /** True while the current group is being created (first composition of that group). */
    val inserting: Boolean

    /** Hash of the group keys from the root to the current group (Compose 1.9's compositeKeyHashCode). */
    val compositeKeyHashCode: Long

    /** The same hash as an Int (Compose's older compoundKeyHash). */
    val compoundKeyHash: Int get() = compositeKeyHashCode.hashCode()

    /** The composition locals visible at the current position. */
    val currentCompositionLocalMap: CompositionLocalMap

    /** Context of the composition's coroutine scope (effects run here, on the Android main looper). */
    val applyCoroutineContext: CoroutineContext

    fun startReplaceGroup(key: Int)
    fun endReplaceGroup()

    fun startReplaceableGroup(key: Int)
    fun endReplaceableGroup()

    fun startMovableGroup(key: Int, dataKey: Any?)
    fun endMovableGroup()

    fun startRestartGroup(key: Int): Composer
    fun endRestartGroup(): ScopeUpdateScope?

    fun startReusableNode()
    fun <T> createNode(factory: () -> T)
    fun useNode()
    fun endNode()

    /** Applies [block] to the node being emitted (the innermost node group). */
    fun <V, T> apply(value: V, block: T.(V) -> Unit)

    fun shouldExecute(parametersChanged: Boolean, flags: Int): Boolean

    /** The same check with the parameters in the order the R8-compiled callers pass them. */
    fun shouldExecute(flags: Int, parametersChanged: Boolean): Boolean

    fun skipToGroupEnd()

    fun rememberedValue(): Any?
    fun updateRememberedValue(value: Any?)

    fun changed(value: Any?): Boolean
    fun changed(value: Boolean): Boolean
    fun changed(value: Int): Boolean
    fun changed(value: Long): Boolean
    fun changed(value: Float): Boolean
    fun changedInstance(value: Any?): Boolean

    fun <T> consume(key: CompositionLocal<T>): T

    fun startProviders(values: Array<out ProvidedValue<*>>)
    fun endProviders()

    companion object {
        /** Marker returned by [rememberedValue] for a slot that holds nothing yet. */
        val Empty: Any = object : a0.X_2(), app.runtime.EmptyMarker {
            override fun toString() = "Empty"
        }
    }
}

/** Returned by [Composer.endRestartGroup]; keeps the block that would restart the group. */
interface ScopeUpdateScope {
    fun updateScope(block: (Composer, Int) -> Unit)
}
