// Stand-in for Compose's IntSize (value class, boxed form) under the name R8 gave it here (i1.n_2):
// `a` = the packed value, as androidx.compose.ui.unit.IntSize packs it; static a(x, y) = equals-impl0.
package i1

import androidx.compose.ui.unit.IntSize

class n_2(@JvmField val a: Long) {
    override fun equals(other: Any?) = other is n_2 && other.a == a
    override fun hashCode() = a.hashCode()
    override fun toString() = IntSize(a).toString()

    companion object {
        @JvmStatic
        fun a(x: Long, y: Long): Boolean = x == y
    }
}
