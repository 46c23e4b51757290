// Stand-in for Jetpack Compose's Density (androidx.compose.ui.unit.Density, Density(...)) and
// LayoutDirection: the conversions between dp (a Float here), sp (a packed Long here) and pixels
// for one density and font scale.
package androidx.compose.ui.unit

import kotlin.math.roundToInt

interface Density {
    val density: Float
    val fontScale: Float

    /** Dp.toPx(): the receiver is a Dp (Float). */
    fun Float.toPx(): Float = this * density

    /** Dp.roundToPx() */
    fun Float.roundToPx(): Int = toPx().let { if (it.isInfinite()) Int.MAX_VALUE else it.roundToInt() }

    /** TextUnit.toPx(): the receiver is a packed TextUnit (Long). */
    fun Long.toPx(): Float {
        val v = textUnitValue(this)
        // An em unit converts as 16 sp here, unlike Compose, which converts only sp to pixels.
        return if (textUnitIsEm(this)) v * 16f * fontScale * density else v * fontScale * density
    }

    /** TextUnit.roundToPx() */
    fun Long.roundToPx(): Int = toPx().roundToInt()

    /** Int pixels to Dp. */
    fun Int.toDp(): Dp = this / density

    /** Float pixels to Dp. */
    fun Float.toDp(): Dp = this / density

    /** Int pixels to sp. */
    fun Int.toSp(): TextUnit = (this / (fontScale * density)).sp

    /** Float pixels to sp. */
    fun Float.toSp(): TextUnit = (this / (fontScale * density)).sp
}

/** The form compiled callers use: `density.toPx(dp)` with the Dp as a Float. */
fun Density.toPx(dp: Float): Float = dp * density

private data class DensityImpl(override val density: Float, override val fontScale: Float) : Density, units.ScreenDensity

fun Density(density: Float, fontScale: Float = 1f): Density = DensityImpl(density, fontScale)

enum class LayoutDirection { Ltr, Rtl }
