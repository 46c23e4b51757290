// Stand-in for Compose's Dp (value class, boxed form) under the name R8 gave it here (i1.h_2):
// `e` = the dp value. The real-named stand-in's Dp is the Float itself.
package i1

class h_2(@JvmField val e: Float) {
    override fun equals(other: Any?) = other is h_2 && other.e.compareTo(e) == 0
    override fun hashCode() = e.hashCode()
    override fun toString() = if (e.isNaN()) "Dp.Unspecified" else "$e.dp"
}
