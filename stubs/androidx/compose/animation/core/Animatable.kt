// Stand-in for Jetpack Compose's Animatable, AnimationVector and the animate*AsState functions
// (androidx.compose.animation.core: Animatable, AnimationVector1D/2D/4D, AnimationResult,
// animateFloatAsState, animateDpAsState, animateIntAsState). No frames run: animateTo sets the target
// at once and the *AsState functions return a state holding the target. Dp is a Float here. The
// compiled animateDpAsState takes (target, spec, label, composer, $changed, $default).
@file:JvmName("AnimateAsStateKt")

package androidx.compose.animation.core

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf

abstract class AnimationVector

open class AnimationVector1D(var value: Float) : AnimationVector() {
    override fun toString() = "AnimationVector1D: $value"
}

open class AnimationVector2D(var v1: Float, var v2: Float) : AnimationVector()

open class AnimationVector4D(var v1: Float, var v2: Float, var v3: Float, var v4: Float) : AnimationVector()

enum class AnimationEndReason { BoundReached, Finished }

class AnimationResult<T, V : AnimationVector>(val endState: T, val endReason: AnimationEndReason)

class Animatable<T, V : AnimationVector>(initialValue: T) {
    private val state: MutableState<T> = mutableStateOf(initialValue)
    private val target: MutableState<T> = mutableStateOf(initialValue)

    val value: T get() = state.value
    val targetValue: T get() = target.value
    /**
     * Fixed false in this stub, since no animation ever runs over frames.
     */
    val isRunning: Boolean get() = false
    /**
     * Returns the current value, unlike Compose, where velocity is the animation's speed (zero at
     * rest).
     */
    val velocity: T get() = state.value

    suspend fun snapTo(targetValue: T) {
        target.value = targetValue
        state.value = targetValue
    }

    suspend fun animateTo(
        targetValue: T,
        animationSpec: AnimationSpec<T>? = null,
        initialVelocity: T? = null,
        block: (Animatable<T, V>.() -> Unit)? = null,
    ): AnimationResult<T, V> {
        // Jumps to the target without waiting for frames, whereas Compose moves along the spec;
        // block runs once after the jump, not on each frame.
        snapTo(targetValue)
        block?.invoke(this)
        return AnimationResult(targetValue, AnimationEndReason.Finished)
    }

    /**
     * Leaves the value where it is, unlike Compose's decay, which moves it from the start
     * velocity.
     */
    suspend fun animateDecay(initialVelocity: T, animationSpec: Any?): AnimationResult<T, V> =
        AnimationResult(value, AnimationEndReason.Finished)

    suspend fun stop() {}

    /**
     * Bounds are ignored here; Compose clamps the value to them.
     */
    fun updateBounds(lowerBound: T? = null, upperBound: T? = null) {}
}

fun Animatable(initialValue: Float, visibilityThreshold: Float = 0.01f): Animatable<Float, AnimationVector1D> = Animatable<Float, AnimationVector1D>(initialValue)

/** A remembered state that holds [target] (no frames run). */
private fun <T> targetState(composer: Composer, target: T): State<T> {
    composer.startReplaceGroup(-1_454_207_823)
    val stored = composer.rememberedValue()
    @Suppress("UNCHECKED_CAST")
    val state = if (stored is MutableState<*>) stored as MutableState<T> else mutableStateOf(target).also { composer.updateRememberedValue(it) }
    if (state.value != target) state.value = target
    composer.endReplaceGroup()
    return state
}

@Composable
fun animateFloatAsState(
    targetValue: Float,
    animationSpec: AnimationSpec<Float>? = null,
    visibilityThreshold: Float = 0.01f,
    label: String = "FloatAnimation",
    finishedListener: ((Float) -> Unit)? = null,
): State<Float> = targetState(currentComposer, targetValue)

@Composable
fun animateDpAsState(
    targetValue: Float,
    animationSpec: AnimationSpec<Float>? = null,
    label: String = "DpAnimation",
    finishedListener: ((Float) -> Unit)? = null,
): State<Float> = targetState(currentComposer, targetValue)

/** Compiled form as written: (targetValue, animationSpec, label, composer, $changed, $default). */
fun animateDpAsState(targetValue: Float, animationSpec: AnimationSpec<Float>?, label: String?, composer: Composer, changed: Int, default: Int): State<Float> =
    targetState(composer, targetValue)

@Composable
fun animateIntAsState(
    targetValue: Int,
    animationSpec: AnimationSpec<Int>? = null,
    label: String = "IntAnimation",
    finishedListener: ((Int) -> Unit)? = null,
): State<Int> = targetState(currentComposer, targetValue)
