// Stand-in for Jetpack Compose foundation's shapes (androidx.compose.foundation.shape:
// RoundedCornerShape, CircleShape, CornerSize, CornerBasedShape). A shape is only its corner sizes
// (dp as a Float, or a percent); nothing is outlined.
@file:JvmName("RoundedCornerShapeKt")

package androidx.compose.foundation.shape

import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

interface CornerSize

data class DpCornerSize(val size: Dp) : CornerSize
/**
 * Compose's PercentCornerSize throws IllegalArgumentException for a percent outside 0..100, but
 * this one accepts any value.
 */
data class PercentCornerSize(val percent: Float) : CornerSize

fun CornerSize(size: Dp): CornerSize = DpCornerSize(size)
fun CornerSize(percent: Int): CornerSize = PercentCornerSize(percent.toFloat())

abstract class CornerBasedShape(
    val topStart: CornerSize,
    val topEnd: CornerSize,
    val bottomEnd: CornerSize,
    val bottomStart: CornerSize,
) : Shape

class RoundedCornerShape(topStart: CornerSize, topEnd: CornerSize, bottomEnd: CornerSize, bottomStart: CornerSize) :
    CornerBasedShape(topStart, topEnd, bottomEnd, bottomStart) {
    fun copy(
        topStart: CornerSize = this.topStart,
        topEnd: CornerSize = this.topEnd,
        bottomEnd: CornerSize = this.bottomEnd,
        bottomStart: CornerSize = this.bottomStart,
    ) = RoundedCornerShape(topStart, topEnd, bottomEnd, bottomStart)

    override fun equals(other: Any?) = other is RoundedCornerShape && other.topStart == topStart &&
        other.topEnd == topEnd && other.bottomEnd == bottomEnd && other.bottomStart == bottomStart
    override fun hashCode() = listOf(topStart, topEnd, bottomEnd, bottomStart).hashCode()
    override fun toString() = "RoundedCornerShape($topStart, $topEnd, $bottomEnd, $bottomStart)"
}

fun RoundedCornerShape(corner: CornerSize): RoundedCornerShape = RoundedCornerShape(corner, corner, corner, corner)

/** All corners `size` dp (compiled callers pass the Float; `12.dp` is the same). */
fun RoundedCornerShape(size: Dp): RoundedCornerShape = RoundedCornerShape(CornerSize(size))

fun RoundedCornerShape(percent: Int): RoundedCornerShape = RoundedCornerShape(CornerSize(percent))

fun RoundedCornerShape(topStart: Dp = 0f, topEnd: Dp = 0f, bottomEnd: Dp = 0f, bottomStart: Dp = 0f): RoundedCornerShape =
    RoundedCornerShape(CornerSize(topStart), CornerSize(topEnd), CornerSize(bottomEnd), CornerSize(bottomStart))

val CircleShape: RoundedCornerShape = RoundedCornerShape(50)
