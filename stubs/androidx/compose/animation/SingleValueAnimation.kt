// Stand-in for Jetpack Compose's animateColorAsState (androidx.compose.animation
// SingleValueAnimationKt). Colours are packed Longs here; the state holds the target (no frames).
// Compiled form as written: (targetValue, animationSpec, label, composer, $changed, $default).
@file:JvmName("SingleValueAnimationKt")

package androidx.compose.animation

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf

private fun colorState(composer: Composer, target: Long): State<Long> {
    composer.startReplaceGroup(-1_454_207_824)
    val stored = composer.rememberedValue()
    @Suppress("UNCHECKED_CAST")
    val state = if (stored is MutableState<*>) stored as MutableState<Long> else mutableStateOf(target).also { composer.updateRememberedValue(it) }
    if (state.value != target) state.value = target
    composer.endReplaceGroup()
    return state
}

/**
 * finishedListener is never called here; Compose calls it when each animation reaches its target.
 */
@Composable
fun animateColorAsState(
    targetValue: Long,
    animationSpec: AnimationSpec<Long>? = null,
    label: String = "ColorAnimation",
    finishedListener: ((Long) -> Unit)? = null,
): State<Long> = colorState(currentComposer, targetValue)

/** Compiled form as written. */
fun animateColorAsState(targetValue: Long, animationSpec: AnimationSpec<Long>?, label: String?, composer: Composer, changed: Int, default: Int): State<Long> =
    colorState(composer, targetValue)
