// Stand-in for Jetpack Compose foundation's Box and BoxWithConstraints
// (androidx.compose.foundation.layout.BoxKt, BoxWithConstraintsKt): source-level Box emits a layout node
// ("Box") with its content's nodes; the compiled forms are the content-less Box(modifier, composer,
// $changed), Box(modifier, alignment, content, composer, $changed) and maybeCachedBoxMeasurePolicy.
// BoxWithConstraints hands its content the screen size in dp as the max constraints (nothing is
// measured; that is what callers read to pick a layout).
@file:JvmName("BoxKt")

package androidx.compose.foundation.layout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.layout.emitLayout
import androidx.compose.ui.unit.Constraints

data class BoxMeasurePolicy(val alignment: Alignment, val propagateMinConstraints: Boolean) : MeasurePolicy

fun maybeCachedBoxMeasurePolicy(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy =
    BoxMeasurePolicy(alignment, propagateMinConstraints)

/** Compiled form of the content-less Box: (modifier, composer, $changed). */
fun Box(modifier: Modifier, composer: Composer, changed: Int) {
    emitLayout(composer, BoxMeasurePolicy(Alignment.TopStart, false), modifier)
}

/** Compiled form as written: (modifier, contentAlignment, content, composer, $changed). */
fun Box(
    modifier: Modifier?,
    contentAlignment: Alignment?,
    content: (BoxScope, Composer, Int) -> Any?,
    composer: Composer,
    changed: Int,
) {
    emitLayout(composer, BoxMeasurePolicy(contentAlignment ?: Alignment.TopStart, false), modifier ?: Modifier) {
        content(BoxScopeInstance, composer, 6)
    }
}

@Composable
fun Box(modifier: Modifier) {
    emitLayout(currentComposer, BoxMeasurePolicy(Alignment.TopStart, false), modifier)
}

@Composable
fun Box(
    modifier: Modifier = Modifier,
    contentAlignment: Alignment = Alignment.TopStart,
    propagateMinConstraints: Boolean = false,
    content: @Composable BoxScope.() -> Unit,
) {
    emitLayout(currentComposer, BoxMeasurePolicy(contentAlignment, propagateMinConstraints), modifier) { BoxScopeInstance.content() }
}

@Composable
fun BoxWithConstraints(
    modifier: Modifier = Modifier,
    contentAlignment: Alignment = Alignment.TopStart,
    propagateMinConstraints: Boolean = false,
    content: @Composable BoxWithConstraintsScope.() -> Unit,
) {
    val configuration = LocalContext.current.resources.configuration
    val density = LocalDensity.current.density
    val widthDp = configuration.screenWidthDp.toFloat()
    val heightDp = configuration.screenHeightDp.toFloat()
    // Minimums are always 0 here, where Compose passes on the parent's incoming minimums.
    val scope = BoxWithConstraintsScopeImpl(
        Constraints(0, (widthDp * density).toInt(), 0, (heightDp * density).toInt()),
        0f, widthDp, 0f, heightDp,
    )
    emitLayout(currentComposer, BoxMeasurePolicy(contentAlignment, propagateMinConstraints), modifier) { scope.content() }
}
