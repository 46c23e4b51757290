// Stand-in for Compose's Offset (value class, boxed form) under the name R8 gave it here (s0.b_2):
// `a` = packed value; statics b = equals, d = minus, e = plus, a(packed, v, dflt) = copy$default
// (bit 1: x given, bit 2: y given), f(factor, packed) = times — on packed Longs.
package s0

import androidx.compose.ui.geometry.Offset

class b_2(@JvmField val a: Long) {
    override fun equals(other: Any?) = other is b_2 && other.a == a
    override fun hashCode() = a.hashCode()
    override fun toString() = Offset(a).toString()

    companion object {
        @JvmStatic fun b(x: Long, y: Long): Boolean = x == y
        @JvmStatic fun d(x: Long, y: Long): Long = (Offset(x) - Offset(y)).packedValue
        @JvmStatic fun e(x: Long, y: Long): Long = (Offset(x) + Offset(y)).packedValue
        @JvmStatic fun f(factor: Float, x: Long): Long = (Offset(x) * factor).packedValue

        @JvmStatic
        fun a(packed: Long, value: Float, default: Int): Long {
            val o = Offset(packed)
            return Offset(if (default and 1 != 0) o.x else value, if (default and 2 != 0) o.y else value).packedValue
        }
    }
}
