// Stand-in for Jetpack Compose's Dp (androidx.compose.ui.unit.Dp, DpKt). In the compiled form the
// decompiled UI calls, a Dp is a plain Float, and the source-level code uses `12.dp`, `Dp(x)`,
// comparisons and arithmetic; so here Dp is the Float itself (a type alias), which makes both
// forms meet: `Modifier.width(190f)` and `Modifier.width(190.dp)` are the same call.
@file:JvmName("DpKt")

package androidx.compose.ui.unit

typealias Dp = Float

fun Dp(value: Float): Dp = value

inline val Int.dp: Dp get() = this.toFloat()
inline val Double.dp: Dp get() = this.toFloat()
inline val Float.dp: Dp get() = this

/** Dp.value: the number of dps. */
inline val Float.value: Float get() = this

val Float.Companion.Hairline: Dp get() = 0f
val Float.Companion.Infinity: Dp get() = Float.POSITIVE_INFINITY
val Float.Companion.Unspecified: Dp get() = Float.NaN

inline val Float.isSpecified: Boolean get() = !isNaN()
inline val Float.isUnspecified: Boolean get() = isNaN()
