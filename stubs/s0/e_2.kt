// Stand-in for Compose's Size (value class, boxed form) under the name R8 gave it here (s0.e_2):
// `a` = the packed value, as androidx.compose.ui.geometry.Size packs it.
package s0

import androidx.compose.ui.geometry.Size

class e_2(@JvmField val a: Long) {
    override fun equals(other: Any?) = other is e_2 && other.a == a
    override fun hashCode() = a.hashCode()
    override fun toString() = Size(a).toString()
}
