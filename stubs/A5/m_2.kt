// Stands in for Tink's HmacParameters.Variant under the name R8 gave it here (A5.m_2): how the key's
// output is prefixed, a..d = TINK, CRUNCHY, LEGACY, NO_PREFIX.
package A5

class m_2 private constructor(private val name: String) {
    override fun toString() = name

    companion object {
        @JvmField val a = m_2("TINK")
        @JvmField val b = m_2("CRUNCHY")
        @JvmField val c = m_2("LEGACY")
        @JvmField val d = m_2("NO_PREFIX")
    }
}
