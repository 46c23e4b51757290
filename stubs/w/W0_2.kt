// Stand-in for foundation's ScrollingLogic under the name R8 gave it here (w.W0_2, WalletScreenLambda2
// kind 10): d(Float) = toOffset along the orientation, d(Offset) = toFloat, g/h = reverseIfNeeded
// (on the consumed and on the dispatched offset), k = the scope a scroll is dispatched in, and
// c(scope, delta, source) = the scroll dispatch, which hands the delta to the scrollable's consumer
// and returns the consumed part (packed Offsets).
package w

import androidx.compose.ui.geometry.Offset

class W0_2(
    private val vertical: Boolean,
    private val reverse: Boolean,
    private val consume: (Float) -> Float,
) {
    @JvmField var k: Any? = null

    fun d(value: Float): Long = (if (vertical) Offset(0f, value) else Offset(value, 0f)).packedValue
    fun d(offset: Long): Float = Offset(offset).let { if (vertical) it.y else it.x }
    fun g(offset: Long): Long = if (reverse) (Offset(offset) * -1f).packedValue else offset
    fun h(offset: Long): Long = g(offset)

    fun c(scope: Any?, delta: Long, source: Int): Long = d(consume(d(delta)))
}

/** The ScrollScope of a running scroll (w.T0_2): a = the logic it scrolls. */
class T0_2(@JvmField val a: W0_2)
