// Stand-in for Jetpack Compose's AnimatedVisibility, AnimatedContent and transitions
// (androidx.compose.animation: AnimatedVisibility, AnimatedVisibilityScope, AnimatedContent,
// AnimatedContentScope, AnimatedContentTransitionScope, ContentTransform, EnterTransition,
// ExitTransition, fadeIn/fadeOut, slideIn/OutHorizontally/Vertically, expand/shrink, SizeTransform,
// togetherWith, using). Nothing animates: visible content is shown at once, AnimatedContent shows
// its target state's content (its transitionSpec still runs, so the callers' lambdas are exercised).
// Compiled AnimatedVisibility as written: (visible, modifier, enter, exit, label, content, composer,
// $changed, $default).
@file:JvmName("AnimatedVisibilityKt")

package androidx.compose.animation

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.emitLayout
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

class EnterTransition internal constructor(val parts: List<String>) {
    operator fun plus(enter: EnterTransition) = EnterTransition(parts + enter.parts)
    override fun toString() = parts.joinToString(" + ")

    companion object {
        val None = EnterTransition(emptyList())
    }
}

class ExitTransition internal constructor(val parts: List<String>) {
    operator fun plus(exit: ExitTransition) = ExitTransition(parts + exit.parts)
    override fun toString() = parts.joinToString(" + ")

    companion object {
        val None = ExitTransition(emptyList())
    }
}

/**
 * Both arguments are ignored here, whereas the library's fadeIn builds its transition from the
 * spec and start alpha; the same holds for every transition factory below.
 */
fun fadeIn(animationSpec: FiniteAnimationSpec<Float>? = null, initialAlpha: Float = 0f) = EnterTransition(listOf("fadeIn"))
fun fadeOut(animationSpec: FiniteAnimationSpec<Float>? = null, targetAlpha: Float = 0f) = ExitTransition(listOf("fadeOut"))
fun slideInHorizontally(animationSpec: FiniteAnimationSpec<IntOffset>? = null, initialOffsetX: (fullWidth: Int) -> Int = { -it / 2 }) =
    EnterTransition(listOf("slideInHorizontally"))
fun slideOutHorizontally(animationSpec: FiniteAnimationSpec<IntOffset>? = null, targetOffsetX: (fullWidth: Int) -> Int = { -it / 2 }) =
    ExitTransition(listOf("slideOutHorizontally"))
fun slideInVertically(animationSpec: FiniteAnimationSpec<IntOffset>? = null, initialOffsetY: (fullHeight: Int) -> Int = { -it / 2 }) =
    EnterTransition(listOf("slideInVertically"))
fun slideOutVertically(animationSpec: FiniteAnimationSpec<IntOffset>? = null, targetOffsetY: (fullHeight: Int) -> Int = { -it / 2 }) =
    ExitTransition(listOf("slideOutVertically"))
fun expandVertically(animationSpec: FiniteAnimationSpec<IntSize>? = null) = EnterTransition(listOf("expandVertically"))
fun shrinkVertically(animationSpec: FiniteAnimationSpec<IntSize>? = null) = ExitTransition(listOf("shrinkVertically"))
fun expandHorizontally(animationSpec: FiniteAnimationSpec<IntSize>? = null) = EnterTransition(listOf("expandHorizontally"))
fun shrinkHorizontally(animationSpec: FiniteAnimationSpec<IntSize>? = null) = ExitTransition(listOf("shrinkHorizontally"))
fun scaleIn(animationSpec: FiniteAnimationSpec<Float>? = null, initialScale: Float = 0f) = EnterTransition(listOf("scaleIn"))
fun scaleOut(animationSpec: FiniteAnimationSpec<Float>? = null, targetScale: Float = 0f) = ExitTransition(listOf("scaleOut"))

interface SizeTransform {
    val clip: Boolean
}

/**
 * sizeAnimationSpec is dropped; only clip is kept.
 */
fun SizeTransform(clip: Boolean = true, sizeAnimationSpec: ((IntSize, IntSize) -> FiniteAnimationSpec<IntSize>)? = null): SizeTransform =
    object : SizeTransform {
        override val clip: Boolean = clip
    }

/**
 * targetContentZIndex is ignored here, whereas the library uses it to order the entering and
 * exiting content.
 */
class ContentTransform(
    val targetContentEnter: EnterTransition,
    val initialContentExit: ExitTransition,
    targetContentZIndex: Float = 0f,
    sizeTransform: SizeTransform? = SizeTransform(),
) {
    var sizeTransform: SizeTransform? = sizeTransform
        internal set
}

infix fun EnterTransition.togetherWith(exit: ExitTransition): ContentTransform = ContentTransform(this, exit)

infix fun ContentTransform.using(sizeTransform: SizeTransform?): ContentTransform = this.apply { this.sizeTransform = sizeTransform }

interface AnimatedVisibilityScope

interface AnimatedContentScope : AnimatedVisibilityScope

interface AnimatedContentTransitionScope<S> {
    val initialState: S
    val targetState: S
}

private object AnimatedScopeInstance : AnimatedContentScope

object AnimatedVisibilityMeasurePolicy : MeasurePolicy
object AnimatedContentMeasurePolicy : MeasurePolicy

@Composable
fun AnimatedVisibility(
    visible: Boolean,
    modifier: Modifier = Modifier,
    enter: EnterTransition = fadeIn() + expandVertically(),
    exit: ExitTransition = fadeOut() + shrinkVertically(),
    label: String = "AnimatedVisibility",
    content: @Composable AnimatedVisibilityScope.() -> Unit,
) {
    // When visible turns false, the content leaves the composition at once; the library keeps it
    // composed until the exit transition ends.
    if (!visible) return
    emitLayout(currentComposer, AnimatedVisibilityMeasurePolicy, modifier) { AnimatedScopeInstance.content() }
}

@Composable
fun ColumnScope.AnimatedVisibility(
    visible: Boolean,
    modifier: Modifier = Modifier,
    enter: EnterTransition = fadeIn() + expandVertically(),
    exit: ExitTransition = fadeOut() + shrinkVertically(),
    label: String = "AnimatedVisibility",
    content: @Composable AnimatedVisibilityScope.() -> Unit,
) = androidx.compose.animation.AnimatedVisibility(visible, modifier, enter, exit, label, content)

@Composable
fun RowScope.AnimatedVisibility(
    visible: Boolean,
    modifier: Modifier = Modifier,
    enter: EnterTransition = fadeIn() + expandHorizontally(),
    exit: ExitTransition = fadeOut() + shrinkHorizontally(),
    label: String = "AnimatedVisibility",
    content: @Composable AnimatedVisibilityScope.() -> Unit,
) = androidx.compose.animation.AnimatedVisibility(visible, modifier, enter, exit, label, content)

/** Compiled form as written (9 arguments). */
fun AnimatedVisibility(
    visible: Boolean, modifier: Modifier?, enter: EnterTransition?, exit: ExitTransition?, label: String?,
    content: (AnimatedVisibilityScope, Composer, Int) -> Any?, composer: Composer, changed: Int, default: Int,
) {
    if (!visible) return
    emitLayout(composer, AnimatedVisibilityMeasurePolicy, modifier ?: Modifier) { content(AnimatedScopeInstance, composer, 6) }
}

private class TransitionScope<S>(override val initialState: S, override val targetState: S) : AnimatedContentTransitionScope<S>

@Composable
fun <S> AnimatedContent(
    targetState: S,
    modifier: Modifier = Modifier,
    transitionSpec: AnimatedContentTransitionScope<S>.() -> ContentTransform = { fadeIn() togetherWith fadeOut() },
    contentAlignment: Alignment = Alignment.TopStart,
    label: String = "AnimatedContent",
    contentKey: (targetState: S) -> Any? = { it },
    content: @Composable AnimatedContentScope.(targetState: S) -> Unit,
) {
    val composer = currentComposer
    composer.startReplaceGroup(-1_186_522_337)
    val stored = composer.rememberedValue()
    @Suppress("UNCHECKED_CAST")
    val previous = if (stored === Composer.Empty) targetState else (stored as Array<Any?>)[0] as S
    // transitionSpec runs only when the state differs from the remembered one, and the
    // ContentTransform it returns is discarded; contentAlignment and label are never read.
    if (stored === Composer.Empty || previous != targetState) {
        composer.updateRememberedValue(arrayOf<Any?>(targetState))
        if (previous != targetState) TransitionScope(previous, targetState).transitionSpec()
    }
    composer.endReplaceGroup()
    emitLayout(composer, AnimatedContentMeasurePolicy, modifier) {
        composer.startMovableGroup(-1_186_522_338, contentKey(targetState))
        // Only the target state's content is composed, while the library composes the outgoing
        // content beside it until its exit finishes.
        AnimatedScopeInstance.content(targetState)
        composer.endMovableGroup()
    }
}

/** AnimatedContent whose content is a compiled-form block (scope, state, composer, $changed). */
@Composable
fun <S> AnimatedContent(
    targetState: S,
    modifier: Modifier = Modifier,
    transitionSpec: AnimatedContentTransitionScope<S>.() -> ContentTransform = { fadeIn() togetherWith fadeOut() },
    contentAlignment: Alignment = Alignment.TopStart,
    label: String = "AnimatedContent",
    contentKey: (targetState: S) -> Any? = { it },
    content: (AnimatedContentScope, S, Composer, Int) -> Any?,
) {
    val composer = currentComposer
    AnimatedContent(targetState, modifier, transitionSpec, contentAlignment, label, contentKey) { state: S ->
        content(this, state, composer, 0)
    }
}

