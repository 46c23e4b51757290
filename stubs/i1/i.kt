// Stand-in for Compose's DpOffset (value class, boxed form) under the name R8 gave it here (i1.i):
// `a` = the packed value (x in the high 32 bits, y in the low 32, as Float bits).
package i1

class i(@JvmField val a: Long) {
    override fun equals(other: Any?) = other is i && other.a == a
    override fun hashCode() = a.hashCode()
    /**
     * Unlike Compose, an unspecified offset prints as NaN parts, not DpOffset.Unspecified.
     */
    override fun toString() =
        "(${Float.fromBits((a shr 32).toInt())}.dp, ${Float.fromBits((a and 0xffffffffL).toInt())}.dp)"
}
