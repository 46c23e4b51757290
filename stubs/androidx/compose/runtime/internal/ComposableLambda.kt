// Stand-in for Jetpack Compose's composable lambdas (androidx.compose.runtime.internal:
// ComposableLambda, ComposableLambdaImpl, rememberComposableLambda).
// A ComposableLambdaImpl wraps a compiled-form FunctionN (its parameters, then composer and $changed)
// and invokes it inside a restart group with the given key. For source-level callers it also works
// as a plain `() -> Unit` / `(P1) -> Unit` (the block then runs with `currentComposer`).
@file:JvmName("ComposableLambdaKt")

package androidx.compose.runtime.internal

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.updateChangedFlags

interface ComposableLambda :
    Function2<Composer, Int, Any?>,
    Function3<Any?, Composer, Int, Any?>,
    Function4<Any?, Any?, Composer, Int, Any?>,
    Function5<Any?, Any?, Any?, Composer, Int, Any?>,
    Function6<Any?, Any?, Any?, Any?, Composer, Int, Any?>,
    Function7<Any?, Any?, Any?, Any?, Any?, Composer, Int, Any?>

@Suppress("UNCHECKED_CAST")
open class ComposableLambdaImpl(
    val key: Int,
    private val tracked: Boolean,
    block: Any?,
) : ComposableLambda, Function0<Any?>, Function1<Any?, Any?> {
    /** The order R8 gave the constructor in the compiled callers: (tracked, key, block). */
    constructor(tracked: Boolean, key: Int, block: Any?) : this(key, tracked, block)

    private var _block: Any? = block

    /**
     * This only swaps the block; Compose also invalidates the scopes that read this lambda when
     * the block changes.
     */
    fun update(block: Any) {
        _block = block
    }

    private inline fun run(composer: Composer, changed: Int, crossinline call: (Any?, Composer, Int) -> Any?): Any? {
        // Unlike Compose, the read of this lambda is not recorded, and $changed gets none of the
        // lambda's own changed bits.
        val c = composer.startRestartGroup(key)
        val result = call(_block, c, changed)
        c.endRestartGroup()?.updateScope { nc, _ -> call(_block, nc, updateChangedFlags(changed) or 1) }
        return result
    }

    override fun invoke(c: Composer, changed: Int): Any? =
        run(c, changed) { b, nc, ch -> (b as (Composer, Int) -> Any?)(nc, ch) }

    /** A source-level one-parameter block (PlaybookListContent, a `@Composable (Any?) -> Unit` class) runs as it is. */
    override fun invoke(p1: Any?, c: Composer, changed: Int): Any? =
        run(c, changed) { b, nc, ch -> if (b is Function3<*, *, *, *>) (b as (Any?, Composer, Int) -> Any?)(p1, nc, ch) else (b as (Any?) -> Any?)(p1) }

    override fun invoke(p1: Any?, p2: Any?, c: Composer, changed: Int): Any? =
        run(c, changed) { b, nc, ch -> (b as (Any?, Any?, Composer, Int) -> Any?)(p1, p2, nc, ch) }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, c: Composer, changed: Int): Any? =
        run(c, changed) { b, nc, ch -> (b as (Any?, Any?, Any?, Composer, Int) -> Any?)(p1, p2, p3, nc, ch) }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?, c: Composer, changed: Int): Any? =
        run(c, changed) { b, nc, ch ->
            (b as (Any?, Any?, Any?, Any?, Composer, Int) -> Any?)(p1, p2, p3, p4, nc, ch)
        }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Any?, c: Composer, changed: Int): Any? =
        run(c, changed) { b, nc, ch ->
            (b as (Any?, Any?, Any?, Any?, Any?, Composer, Int) -> Any?)(p1, p2, p3, p4, p5, nc, ch)
        }

    /** Source-level call without a composer: runs with the running composition's composer. */
    override fun invoke(): Any? = invoke(currentComposer, 1)

    /** Source-level call of a receiver/parameter content (`RowScope.() -> Unit`, `(Int) -> Unit`). */
    override fun invoke(p1: Any?): Any? = invoke(p1, currentComposer, 1)
}

/** Compiled-form call as written: (key, block, composer) — R8 dropped `tracked` (always true). */
fun rememberComposableLambda(key: Int, block: Any, composer: Composer): ComposableLambdaImpl {
    val stored = composer.rememberedValue()
    // Any other remembered value is replaced here, while Compose casts it to ComposableLambdaImpl
    // and fails.
    val lambda = if (stored is ComposableLambdaImpl && stored.key == key) {
        stored
    } else {
        // an i0.f_2 (the name R8 gave ComposableLambdaImpl), so the compiled callers' casts hold
        i0.f_2(true, key, block).also { composer.updateRememberedValue(it) }
    }
    lambda.update(block)
    return lambda
}

/** Source-level call as written in ScreenContent.kt: (key, tracked, block). */
@Composable
fun rememberComposableLambda(key: Int, tracked: Boolean, block: Any): ComposableLambdaImpl {
    // Source-level callers have no compiler-made groups around branches; a group keyed by the
    // lambda key keeps each call site's slot apart.
    val composer = currentComposer
    composer.startReplaceGroup(key)
    val lambda = rememberComposableLambda(key, block, composer)
    composer.endReplaceGroup()
    return lambda
}

/**
 * A content slot as the compiled (composer, $changed) block: a ComposableLambdaImpl is every FunctionN at
 * once, which a cast to one function type rejects, so it is taken by its matching invoke.
 */
@Suppress("UNCHECKED_CAST")
fun composableSlot(content: Any?): (Composer, Int) -> Any? =
    if (content is ComposableLambda) content::invoke else content as (Composer, Int) -> Any?

/** A receiver content slot (`RowScope.() -> Unit` compiled: scope, composer, $changed), as composableSlot. */
@Suppress("UNCHECKED_CAST")
fun <S> composableSlot1(content: Any?): (S, Composer, Int) -> Any? =
    if (content is ComposableLambda) { scope, c, changed -> content.invoke(scope, c, changed) } else content as (S, Composer, Int) -> Any?
