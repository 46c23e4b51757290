// Stand-in for Compose's IntOffset (value class, boxed form) under the name R8 gave it here (i1.l_2):
// `a` = the packed value, as androidx.compose.ui.unit.IntOffset packs it.
package i1

import androidx.compose.ui.unit.IntOffset

class l_2(@JvmField val a: Long) {
    override fun equals(other: Any?) = other is l_2 && other.a == a
    override fun hashCode() = a.hashCode()
    override fun toString() = IntOffset(a).toString()
}
