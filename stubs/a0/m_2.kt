// Stand-in for Compose's Composer.Companion under the name R8 gave it here (a0.m_2): `a` = Empty.
package a0

object m_2 {
    @JvmField
    val a: X_2 = androidx.compose.runtime.Composer.Empty as X_2
}
