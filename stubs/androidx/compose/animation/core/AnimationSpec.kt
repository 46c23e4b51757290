// Stand-in for Jetpack Compose's animation specs (androidx.compose.animation.core: AnimationSpec,
// tween, spring, keyframes, Easing and the standard easings, Spring constants). No frames run in
// the stand-in: every animation jumps to its target, so a spec only carries its parameters. The
// compiled default-args forms take the arguments as the callers write them, then $default.
@file:JvmName("AnimationSpecKt")

package androidx.compose.animation.core

fun interface Easing {
    fun transform(fraction: Float): Float
}

class CubicBezierEasing(private val a: Float, private val b: Float, private val c: Float, private val d: Float) : Easing {
    /**
     * Returns the fraction unchanged, unlike Compose, which evaluates the cubic curve.
     */
    override fun transform(fraction: Float): Float = fraction
    override fun toString() = "CubicBezierEasing($a, $b, $c, $d)"
}

@get:JvmName("getFastOutSlowInEasing") val FastOutSlowInEasing: Easing = CubicBezierEasing(0.4f, 0.0f, 0.2f, 1.0f)
@get:JvmName("getLinearOutSlowInEasing") val LinearOutSlowInEasing: Easing = CubicBezierEasing(0.0f, 0.0f, 0.2f, 1.0f)
@get:JvmName("getFastOutLinearInEasing") val FastOutLinearInEasing: Easing = CubicBezierEasing(0.4f, 0.0f, 1.0f, 1.0f)
@get:JvmName("getLinearEasing") val LinearEasing: Easing = Easing { it }

interface AnimationSpec<T>

interface FiniteAnimationSpec<T> : AnimationSpec<T>

data class TweenSpec<T>(val durationMillis: Int = 300, val delay: Int = 0, val easing: Easing = FastOutSlowInEasing) : FiniteAnimationSpec<T>

data class SpringSpec<T>(val dampingRatio: Float = 1f, val stiffness: Float = 1500f, val visibilityThreshold: T? = null) : FiniteAnimationSpec<T>

object Spring {
    const val StiffnessHigh = 10_000f
    const val StiffnessMedium = 1500f
    const val StiffnessMediumLow = 400f
    const val StiffnessLow = 200f
    const val StiffnessVeryLow = 50f
    const val DampingRatioHighBouncy = 0.2f
    const val DampingRatioMediumBouncy = 0.5f
    const val DampingRatioLowBouncy = 0.75f
    const val DampingRatioNoBouncy = 1f
}

fun <T> tween(durationMillis: Int = 300, delayMillis: Int = 0, easing: Easing = FastOutSlowInEasing): TweenSpec<T> =
    TweenSpec(durationMillis, delayMillis, easing)

/** Compiled default-args form as written: (durationMillis, delayMillis, easing, $default). */
fun <T> tween(durationMillis: Int, delayMillis: Int, easing: Easing?, default: Int): TweenSpec<T> = TweenSpec(
    if ((default and 1) != 0) 300 else durationMillis,
    if ((default and 2) != 0) 0 else delayMillis,
    if ((default and 4) != 0 || easing == null) FastOutSlowInEasing else easing,
)

fun <T> spring(dampingRatio: Float = Spring.DampingRatioNoBouncy, stiffness: Float = Spring.StiffnessMedium, visibilityThreshold: T? = null): SpringSpec<T> =
    SpringSpec(dampingRatio, stiffness, visibilityThreshold)

/**
 * Compiled default-args form as written: (value, visibilityThreshold, $default). R8 dropped one of
 * dampingRatio/stiffness: with bit 4 set the value is the stiffness, as in the callers' `(700f, null, 4)`.
 */
fun <T> spring(value: Float, visibilityThreshold: T?, default: Int): SpringSpec<T> =
    SpringSpec(Spring.DampingRatioNoBouncy, value, visibilityThreshold)

/**
 * A zero-length tween here, where Compose returns a SnapSpec.
 */
fun <T> snap(delayMillis: Int = 0): FiniteAnimationSpec<T> = TweenSpec(0, delayMillis)

class InfiniteRepeatableSpec<T>(val animation: FiniteAnimationSpec<T>) : AnimationSpec<T>

/**
 * repeatMode is dropped here; Compose keeps it on the spec.
 */
fun <T> infiniteRepeatable(animation: FiniteAnimationSpec<T>, repeatMode: RepeatMode = RepeatMode.Restart): InfiniteRepeatableSpec<T> =
    InfiniteRepeatableSpec(animation)

enum class RepeatMode { Restart, Reverse }
