// Stand-in for Jetpack Compose's effects (androidx.compose.runtime: SideEffect, LaunchedEffect,
// DisposableEffect with DisposableEffectScope/DisposableEffectResult, rememberCoroutineScope,
// RememberObserver). Effects start after the composition pass that remembered them and are
// cancelled or disposed when their keys change or their group leaves the composition; coroutines run
// on the composition's context (the Android main looper, AndroidUiDispatcher.Main).
@file:JvmName("EffectsKt")

package androidx.compose.runtime

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/** Objects stored with remember that want to know when they enter and leave the composition. */
interface RememberObserver {
    fun onRemembered()
    fun onForgotten()
    fun onAbandoned()
}

@Composable
fun SideEffect(effect: () -> Unit) {
    (currentComposer as ComposerImpl).recordSideEffect(effect)
}

/** Result of a DisposableEffect's setup: its `dispose` runs when the effect leaves. */
interface DisposableEffectResult {
    fun dispose()
}

class DisposableEffectScope {
    inline fun onDispose(crossinline onDisposeEffect: () -> Unit): DisposableEffectResult =
        object : DisposableEffectResult {
            override fun dispose() {
                onDisposeEffect()
            }
        }
}

private val InternalDisposableEffectScope = DisposableEffectScope()

private class DisposableEffectImpl(
    private val effect: DisposableEffectScope.() -> DisposableEffectResult,
) : RememberObserver {
    private var onDispose: DisposableEffectResult? = null

    override fun onRemembered() {
        onDispose = InternalDisposableEffectScope.effect()
    }

    override fun onForgotten() {
        onDispose?.dispose()
        onDispose = null
    }

    override fun onAbandoned() {}
}

@Composable
fun DisposableEffect(key1: Any?, effect: DisposableEffectScope.() -> DisposableEffectResult) {
    rememberSlot(effect.callSiteKey(), { DisposableEffectImpl(effect) }) { it.changed(key1) }
}

@Composable
fun DisposableEffect(
    key1: Any?,
    key2: Any?,
    effect: DisposableEffectScope.() -> DisposableEffectResult,
) {
    rememberSlot(effect.callSiteKey(), { DisposableEffectImpl(effect) }) { it.changed(key1) or it.changed(key2) }
}

@Composable
fun DisposableEffect(
    key1: Any?,
    key2: Any?,
    key3: Any?,
    effect: DisposableEffectScope.() -> DisposableEffectResult,
) {
    rememberSlot(effect.callSiteKey(), { DisposableEffectImpl(effect) }) {
        it.changed(key1) or it.changed(key2) or it.changed(key3)
    }
}

@Composable
fun DisposableEffect(vararg keys: Any?, effect: DisposableEffectScope.() -> DisposableEffectResult) {
    rememberSlot(effect.callSiteKey(), { DisposableEffectImpl(effect) }) { composer ->
        var invalid = false
        for (key in keys) invalid = invalid or composer.changed(key)
        invalid
    }
}

internal class LaunchedEffectImpl(
    parentCoroutineContext: CoroutineContext,
    private val task: suspend CoroutineScope.() -> Unit,
) : RememberObserver {
    private val scope = CoroutineScope(parentCoroutineContext)
    private var job: Job? = null

    override fun onRemembered() {
        job?.cancel(CancellationException("Old job was still running!"))
        job = scope.launch(block = task)
    }

    override fun onForgotten() {
        job?.cancel(LeftCompositionCancellationException())
        job = null
    }

    override fun onAbandoned() {
        job?.cancel(LeftCompositionCancellationException())
        job = null
    }
}

private class LeftCompositionCancellationException :
    CancellationException("The coroutine scope left the composition")

@Composable
fun LaunchedEffect(key1: Any?, block: suspend CoroutineScope.() -> Unit) {
    val applyContext = currentComposer.applyCoroutineContext
    rememberSlot(block.callSiteKey(), { LaunchedEffectImpl(applyContext, block) }) { it.changed(key1) }
}

@Composable
fun LaunchedEffect(key1: Any?, key2: Any?, block: suspend CoroutineScope.() -> Unit) {
    val applyContext = currentComposer.applyCoroutineContext
    rememberSlot(block.callSiteKey(), { LaunchedEffectImpl(applyContext, block) }) { it.changed(key1) or it.changed(key2) }
}

@Composable
fun LaunchedEffect(vararg keys: Any?, block: suspend CoroutineScope.() -> Unit) {
    val applyContext = currentComposer.applyCoroutineContext
    rememberSlot(block.callSiteKey(), { LaunchedEffectImpl(applyContext, block) }) { composer ->
        var invalid = false
        for (key in keys) invalid = invalid or composer.changed(key)
        invalid
    }
}

/** Holds a composition-scoped coroutine scope and cancels it when it leaves the composition. */
internal class CompositionScopedCoroutineScopeCanceller(val coroutineScope: CoroutineScope) :
    RememberObserver {
    override fun onRemembered() {}

    override fun onForgotten() {
        coroutineScope.cancel(LeftCompositionCancellationException())
    }

    override fun onAbandoned() {
        coroutineScope.cancel(LeftCompositionCancellationException())
    }
}

internal fun createCompositionCoroutineScope(
    coroutineContext: CoroutineContext,
    composer: Composer,
): CoroutineScope {
    val applyContext = composer.applyCoroutineContext
    // Unlike Compose, nothing rejects a supplied context that already holds a Job. Compose hands
    // back a scope whose Job has already failed with IllegalArgumentException in that case. Here
    // the supplied Job, added last, replaces the child of the apply context's Job, so the scope is
    // parented by it instead.
    return CoroutineScope(applyContext + Job(applyContext[Job]) + coroutineContext)
}

@Composable
fun rememberCoroutineScope(
    getContext: () -> CoroutineContext = { EmptyCoroutineContext },
): CoroutineScope {
    val composer = currentComposer
    val wrapper = remember {
        CompositionScopedCoroutineScopeCanceller(createCompositionCoroutineScope(getContext(), composer))
    }
    return wrapper.coroutineScope
}
