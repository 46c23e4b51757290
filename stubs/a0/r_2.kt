// Stand-in for Compose's Composer under the name R8 gave it here (a0.r_2): forwards the R8 member
// names the compiled-form UI files call to androidx.compose.runtime.Composer (ComposerImpl implements it).
package a0

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.ScopeUpdateScope

interface r_2 : Composer {
    /** shouldExecute, in the callers' order (flags, parametersChanged). */
    fun R(flags: Int, parametersChanged: Boolean): Boolean = shouldExecute(flags, parametersChanged)
    fun U() = skipToGroupEnd()
    fun O(): Any? = rememberedValue()
    fun l0(value: Any?) = updateRememberedValue(value)
    fun f(value: Any?): Boolean = changed(value)
    fun g(value: Boolean): Boolean = changed(value)
    fun d(value: Int): Boolean = changed(value)
    fun h(value: Any?): Boolean = changedInstance(value)
    fun a0(key: Int) = startReplaceGroup(key)
    /** `p(false)` closes a replace group, `p(true)` the node opened by [e0]. */
    fun p(node: Boolean) {
        if (node) endNode() else endReplaceGroup()
    }
    fun c0(key: Int): Composer = startRestartGroup(key)
    /** endRestartGroup; R8 inlined `updateScope(block)` into a write of the scope's field `d`. */
    fun t(): Scope? = endRestartGroup()?.let { Scope(it) }
    fun e0() = startReusableNode()
    fun <T> k(factory: () -> T) = createNode(factory)
    fun o0() = useNode()
    val S: Boolean get() = inserting
    val T: Long get() = compositeKeyHashCode
    fun l(): androidx.compose.runtime.CompositionLocalMap = currentCompositionLocalMap as androidx.compose.runtime.CompositionLocalMap
    fun <T> j(key: CompositionLocal<T>): T = consume(key)

    /** The restart scope as the callers see it: setting `d` registers the restart block. */
    class Scope(private val scope: ScopeUpdateScope) {
        var d: Any? = null
            set(value) {
                field = value
                @Suppress("UNCHECKED_CAST")
                if (value is Function2<*, *, *>) scope.updateScope(value as (Composer, Int) -> Unit)
            }
    }
}
