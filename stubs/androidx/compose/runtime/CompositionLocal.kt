// Stand-in for Jetpack Compose's composition locals (androidx.compose.runtime: CompositionLocal,
// ProvidableCompositionLocal, staticCompositionLocalOf, compositionLocalOf, ProvidedValue,
// CompositionLocalProvider, CompositionLocalMap). Values are looked up in the providers the
// composer has open at the current position, else the local's default.
package androidx.compose.runtime

abstract class CompositionLocal<T> internal constructor(defaultFactory: () -> T) {
    private val defaultValueHolder = lazy(defaultFactory)

    internal val defaultValue: T get() = defaultValueHolder.value

    /** The value at the current position of the running composition. */
    val current: T
        @Composable get() = currentComposer.consume(this)
}

abstract class ProvidableCompositionLocal<T> internal constructor(defaultFactory: () -> T) :
    CompositionLocal<T>(defaultFactory) {
    infix fun provides(value: T): ProvidedValue<T> = ProvidedValue(this, value)
}

// Both concrete locals extend a0.Y0_2 (-> a0.C_2 -> ProvidableCompositionLocal): the names R8 gave
// the local types, which decompiled Java files declare.
class StaticProvidableCompositionLocal<T>(defaultFactory: () -> T) :
    a0.Y0_2<T>(defaultFactory)

/**
 * The policy is kept but never used here. Compose uses it to decide whether a newly provided value
 * counts as changed.
 */
class DynamicProvidableCompositionLocal<T>(
    val policy: SnapshotMutationPolicy<T>,
    defaultFactory: () -> T,
) : a0.Y0_2<T>(defaultFactory)

class ProvidedValue<T> internal constructor(
    val compositionLocal: CompositionLocal<T>,
    val value: T,
)

fun <T> staticCompositionLocalOf(defaultFactory: () -> T): ProvidableCompositionLocal<T> =
    StaticProvidableCompositionLocal(defaultFactory)

fun <T> compositionLocalOf(
    policy: SnapshotMutationPolicy<T> = structuralEqualityPolicy(),
    defaultFactory: () -> T,
): ProvidableCompositionLocal<T> = DynamicProvidableCompositionLocal(policy, defaultFactory)

/** The composition locals visible at one position; `get` falls back to the local's default. */
interface CompositionLocalMap {
    operator fun <T> get(key: CompositionLocal<T>): T

    companion object {
        val Empty: CompositionLocalMap = CompositionLocalMapImpl(emptyMap())
    }
}

internal class CompositionLocalMapImpl(
    internal val values: Map<CompositionLocal<*>, Any?>,
) : CompositionLocalMap {
    @Suppress("UNCHECKED_CAST")
    override fun <T> get(key: CompositionLocal<T>): T =
        if (values.containsKey(key)) values[key] as T else key.defaultValue

    fun plus(provided: Array<out ProvidedValue<*>>): CompositionLocalMapImpl {
        if (provided.isEmpty()) return this
        val next = LinkedHashMap(values)
        for (p in provided) next[p.compositionLocal] = p.value
        return CompositionLocalMapImpl(next)
    }

    override fun toString() = "CompositionLocalMap(${values.size})"
}

@Composable
fun CompositionLocalProvider(vararg values: ProvidedValue<*>, content: @Composable () -> Unit) {
    val composer = currentComposer
    composer.startProviders(values)
    content()
    composer.endProviders()
}
