// Stand-in for Jetpack Compose foundation's padding (androidx.compose.foundation.layout.PaddingKt:
// Modifier.padding, PaddingValues, PaddingValuesImpl). A dp is a Float here; the compiled
// default-args forms take the $default mask after the values. Padding is only a value on the
// modifier; PaddingValues answer the calculate* reads.
@file:JvmName("PaddingKt")

package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

/**
 * Negative values are kept here; Compose rejects negative padding with IllegalArgumentException.
 */
class PaddingElement(val start: Dp, val top: Dp, val end: Dp, val bottom: Dp) : Modifier.Element {
    override fun equals(other: Any?) =
        other is PaddingElement && other.start == start && other.top == top && other.end == end && other.bottom == bottom
    override fun hashCode() = listOf(start, top, end, bottom).hashCode()
    override fun toString() = "padding($start, $top, $end, $bottom)"
}

interface PaddingValues {
    fun calculateLeftPadding(layoutDirection: LayoutDirection): Dp
    fun calculateTopPadding(): Dp
    fun calculateRightPadding(layoutDirection: LayoutDirection): Dp
    fun calculateBottomPadding(): Dp
}

open class PaddingValuesImpl(val start: Dp = 0f, val top: Dp = 0f, val end: Dp = 0f, val bottom: Dp = 0f) : PaddingValues {
    override fun calculateLeftPadding(layoutDirection: LayoutDirection): Dp = if (layoutDirection == LayoutDirection.Ltr) start else end
    override fun calculateTopPadding(): Dp = top
    override fun calculateRightPadding(layoutDirection: LayoutDirection): Dp = if (layoutDirection == LayoutDirection.Ltr) end else start
    override fun calculateBottomPadding(): Dp = bottom
    override fun equals(other: Any?) =
        other is PaddingValuesImpl && other.start == start && other.top == top && other.end == end && other.bottom == bottom
    override fun hashCode() = listOf(start, top, end, bottom).hashCode()
    override fun toString() = "PaddingValues(start=$start, top=$top, end=$end, bottom=$bottom)"
}

fun PaddingValues(all: Dp): PaddingValues = PaddingValuesImpl(all, all, all, all)
fun PaddingValues(horizontal: Dp = 0f, vertical: Dp = 0f): PaddingValues = PaddingValuesImpl(horizontal, vertical, horizontal, vertical)
fun PaddingValues(start: Dp = 0f, top: Dp = 0f, end: Dp = 0f, bottom: Dp = 0f): PaddingValues = PaddingValuesImpl(start, top, end, bottom)

fun PaddingValues.calculateStartPadding(layoutDirection: LayoutDirection): Dp =
    if (layoutDirection == LayoutDirection.Ltr) calculateLeftPadding(layoutDirection) else calculateRightPadding(layoutDirection)
fun PaddingValues.calculateEndPadding(layoutDirection: LayoutDirection): Dp =
    if (layoutDirection == LayoutDirection.Ltr) calculateRightPadding(layoutDirection) else calculateLeftPadding(layoutDirection)

fun Modifier.padding(all: Dp): Modifier = this.then(PaddingElement(all, all, all, all))
fun Modifier.padding(horizontal: Dp = 0f, vertical: Dp = 0f): Modifier =
    this.then(PaddingElement(horizontal, vertical, horizontal, vertical))
fun Modifier.padding(start: Dp = 0f, top: Dp = 0f, end: Dp = 0f, bottom: Dp = 0f): Modifier =
    this.then(PaddingElement(start, top, end, bottom))
/**
 * Left and right are read once with LayoutDirection.Ltr, so start padding stays on the left even
 * right-to-left; Compose resolves them against the layout direction.
 */
fun Modifier.padding(paddingValues: PaddingValues): Modifier = this.then(
    PaddingElement(
        paddingValues.calculateLeftPadding(LayoutDirection.Ltr), paddingValues.calculateTopPadding(),
        paddingValues.calculateRightPadding(LayoutDirection.Ltr), paddingValues.calculateBottomPadding(),
    ),
)

/** Compiled default-args form as written: (horizontal, vertical, $default); a defaulted value is 0. */
fun Modifier.padding(horizontal: Float, vertical: Float, default: Int): Modifier =
    padding(if ((default and 1) != 0) 0f else horizontal, if ((default and 2) != 0) 0f else vertical)

/** Compiled default-args form as written: (start, top, end, bottom, $default). */
fun Modifier.padding(start: Float, top: Float, end: Float, bottom: Float, default: Int): Modifier = padding(
    if ((default and 1) != 0) 0f else start, if ((default and 2) != 0) 0f else top,
    if ((default and 4) != 0) 0f else end, if ((default and 8) != 0) 0f else bottom,
)

/**
 * Builds the same element as padding(start, ...), so left and right act as start and end; Compose
 * keeps absolute padding fixed whatever the direction.
 */
fun Modifier.absolutePadding(left: Dp = 0f, top: Dp = 0f, right: Dp = 0f, bottom: Dp = 0f): Modifier =
    this.then(PaddingElement(left, top, right, bottom))
